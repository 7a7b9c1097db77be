/*
 * Wires the settings layout's views into SettingsBinding2 without any binding expressions. The
 * constructor fills six slots, passes five views to the superclass, keeps the root, and then calls
 * invalidateAll, which sets bit 0x2 and schedules a rebind. executeBindings only clears the flags,
 * and onFieldChange always returns false because nothing is registered. setViewModel stores the
 * model without scheduling a rebind.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.joy.R;
import com.braletor.joy.controller.settings.viewmodel.SettingsViewModel;

public class SettingsBindingImpl extends SettingsBinding2  {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 1);
    // The english id fills slot 2, which is passed as englishLayout; the hindi id likewise fills
    // slot 4 for hindiLayout.
    viewsWithIds.put(R.id.english, 2);
    viewsWithIds.put(R.id.english_check, 3);
    viewsWithIds.put(R.id.hindi, 4);
    viewsWithIds.put(R.id.hindi_check, 5);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array needs 6 slots for indices 0 to 5, with the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable fields; the five views follow in the order the superclass constructor declares
    // them.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.CheckBox) bindings[5]
        , (com.braletor.joy.widget.TitleBar) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable SettingsViewModel viewModel) {
    // Only assigns the field. No flag is set and no rebind is requested, so the check boxes are
    // not driven by the model here.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}

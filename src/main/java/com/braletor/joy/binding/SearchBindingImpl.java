/*
 * Connects the search layout's views to SearchBinding without any binding expressions. The
 * constructor reads eleven slots, hands ten views to the superclass, keeps the root, and requests
 * one rebind. executeBindings only clears the dirty flags, and onFieldChange always returns false
 * because no observable is registered. setViewModel stores the model without setting flags or
 * scheduling a rebind, so bit 0x2 from invalidateAll only keeps hasPendingBindings true until the
 * next executeBindings clears it.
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
import com.braletor.joy.controller.add_friend.viewmodel.AddFriendViewModel;

public class SearchBindingImpl extends SearchBinding  {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slot 0 is not listed because the constructor reads it as the root.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.search_bar, 1);
    viewsWithIds.put(R.id.edit_text, 2);
    viewsWithIds.put(R.id.clear_edit, 3);
    viewsWithIds.put(R.id.cancel, 4);
    viewsWithIds.put(R.id.user_info, 5);
    viewsWithIds.put(R.id.avatar, 6);
    viewsWithIds.put(R.id.username, 7);
    viewsWithIds.put(R.id.action, 8);
    viewsWithIds.put(R.id.search_layout, 9);
    viewsWithIds.put(R.id.search_id, 10);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public SearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array needs 11 slots to cover indices 0 to 10; the highest, 10, belongs to search_id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
  }

  private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable fields, which matches the empty switch in onFieldChange.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[7]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 and schedules a rebind, which only clears that bit again.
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
  public void setViewModel(@Nullable AddFriendViewModel viewModel) {
    // Unlike the play and quiz bindings, this sets no dirty bit and announces no property change,
    // so a new model does not refresh any view.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no cases, because no observable is registered in any slot; every change is ignored
    // with false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only takes and clears the flags. No view is written, so the copied value is never used.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}

/*
 * Data binding for the about screen. The constructor collects the root and three tagged views into
 * an indexed array, passes the title bar, logo and version-update entry to SettingsBinding, and
 * keeps the root layout itself. The layout has no binding expressions and watches no observables,
 * so a rebind only clears the dirty flag.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.braletor.joy.R;
import com.braletor.joy.controller.settings.viewmodel.SettingsViewModel;
import com.braletor.joy.widget.MenuItemLayout;
import com.braletor.joy.widget.TitleBar;

/**
 * Binds the about screen.
 */
public class AboutSettingsBinding extends SettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, which is why
    // mapBindings is given 4 slots.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.logo, 2);
    sViewsWithIds.put(R.id.version_update, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starting at -1 sets every bit, so the binding counts as pending even before the constructor's
   * invalidateAll.
   */
  private long dirtyFlags = -1;

  public AboutSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AboutSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observable fields this binding watches.
    super(bindingComponent, root, 0
        , (TitleBar) bindings[1]
        , (View) bindings[2]
        , (MenuItemLayout) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag the layout used to mark the root for binding, so it is not left on the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so the first frame goes through
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit represents the whole binding, since no expression needs a bit of its own.
      dirtyFlags = 0x1L;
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
  public void setSettingsViewModel(@Nullable SettingsViewModel settingsViewModel) {
    // Only stores the variable: no expression of the layout reads it.
    this.settingsViewModel = settingsViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change notice ever calls for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions to evaluate, executing the bindings only resets the flags, after which
    // hasPendingBindings returns false.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}

/*
 * Binds a layout whose root is a FrameLayout and which has no ids to map. mapBindings returns one
 * slot holding that root, which goes to FrameTextBaseBinding. No expressions exist, so dirtyFlags
 * only marks that executeBindings has not run since invalidateAll.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binds the happy challenge rule dialog.
 */
public class TitleCloseBinding extends FrameTextBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because the only view passed on is the root, which mapBindings places in slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1;

  public TitleCloseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 1 sizes the array for the root alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private TitleCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable fields are tracked, so onFieldChange has nothing to report and returns false.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        );
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}

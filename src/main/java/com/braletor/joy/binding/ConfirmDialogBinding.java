/*
 * Binds the confirm dialog layout by locating its root and four text views with mapBindings and
 * handing them to the base fields. No view carries an expression, so executeBindings only clears
 * the dirty flag. The binding still goes through one scheduled pass after construction, after
 * which hasPendingBindings reports false.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braletor.joy.R;

public class ConfirmDialogBinding extends ConfirmBaseBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.ok, 3);
    sViewsWithIds.put(R.id.cancel, 4);
  }
  
  // views
  @NonNull
  private final com.braletor.joy.widget.shaped.ShapeRelativeLayout rootLayout;
  
  private long dirtyFlags = -1;
  public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameters come in field order (cancel, content, ok, title), while slots follow the id
    // table, hence indices 4, 2, 3, 1. Swapping two indices would put the wrong text view behind a
    // field without any cast error, since all four are TextViews.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (com.braletor.joy.widget.shaped.ShapeRelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it now, so several invalidations before the
    // next pass collapse into one.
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
    switch (localFieldId) {
    default: 
      return false;
    }
  }

  
  @Override
  protected void executeBindings() {
    // Only consumes the flag, because there is nothing to write to the views.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}

/*
 * Binds the task status layout. mapBindings places the root ShapeRelativeLayout in slot 0 and five
 * children in slots 1 to 5 by id, the constructor hands them to the base fields, and invalidateAll
 * schedules a pass. No expressions are bound, so executeBindings only consumes the dirty flag, and
 * hasPendingBindings turns false afterwards.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braletor.joy.R;

public class TaskStatusBinding extends TaskStatusBaseBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.status, 2);
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.completion, 4);
    sViewsWithIds.put(R.id.got_it, 5);
  }
  
  // views
  @NonNull
  private final com.braletor.joy.widget.shaped.ShapeRelativeLayout rootLayout;
  
  private long dirtyFlags = -1;
  public TaskStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TaskStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // By the id table: completion 4, description 3, got_it 5, icon 1, status 2, passed in the
    // base's field order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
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
  
  /**
   * With no observable fields registered, no id can match and every change is reported as
   * unhandled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    default: 
      return false;
    }
  }

  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The lock pairs with invalidateAll so a flag set during this pass is not overwritten.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}

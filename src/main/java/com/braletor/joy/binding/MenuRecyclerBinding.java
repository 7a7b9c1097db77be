/*
 * Binds a layout whose root view is itself the list. With no id table, mapBindings returns a
 * one-slot array holding only the root, and that view goes to RecyclerBinding as recyclerView. No
 * expressions exist, so dirtyFlags only records whether executeBindings has run since the last
 * invalidateAll.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds the bottom menu.
 */
public class MenuRecyclerBinding extends RecyclerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because the only view needed is the root, which mapBindings puts in slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1;

  public MenuRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 1 sizes the array for the root alone; any larger slot would need a larger count
    // here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private MenuRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observable fields tracked, which is why onFieldChange has nothing to
    // handle and returns false.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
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

/*
 * Binds the prize banner layout on top of BannerBinding2. mapBindings collects the root and four
 * views by id into five slots, the constructor passes three text views and an UltraViewPager to
 * the superclass, and invalidateAll schedules a pass. No expressions are bound, so that pass only
 * clears the dirty flag.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braletor.joy.R;

public class PrizeBannerBinding extends BannerBinding2 {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Slot 2 holds the view pager, and slots 1, 3 and 4 hold the title, info and button views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
    sViewsWithIds.put(R.id.info, 3);
    sViewsWithIds.put(R.id.button, 4);
  }
  
  // views
  @NonNull
  private final com.braletor.joy.widget.shaped.ShapeRelativeLayout rootLayout;
  
  private long dirtyFlags = -1;
  public PrizeBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PrizeBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are taken from slots 4, 3 and 1, then the pager from slot 2. By the id table, that
    // is button, info, title, pager.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (com.tmall.ultraviewpager.UltraViewPager) bindings[2]
        );
    // The root must be a ShapeRelativeLayout; a layout with another root type fails this cast.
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
      // Stays true until the scheduled pass zeroes the flag.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}

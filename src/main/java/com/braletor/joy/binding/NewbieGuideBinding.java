/*
 * Binds the newbie guide layout. mapBindings walks the view tree once, placing the root in slot 0
 * and fourteen children in slots 1 to 14 by id, and the constructor casts each slot into the
 * matching base field. The layout has no bound expressions, so after the pass scheduled by
 * invalidateAll the binding holds only view references.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braletor.joy.R;

public class NewbieGuideBinding extends NewbieGuideBaseBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Slot numbers run in layout order, not field order. Any id added to the layout needs a new slot
   * here and a larger count in the mapBindings call.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.skip, 2);
    sViewsWithIds.put(R.id.light_anim, 3);
    sViewsWithIds.put(R.id.icon, 4);
    sViewsWithIds.put(R.id.content, 5);
    sViewsWithIds.put(R.id.newbie, 6);
    sViewsWithIds.put(R.id.description, 7);
    sViewsWithIds.put(R.id.joy_ratio, 8);
    sViewsWithIds.put(R.id.withdraw, 9);
    sViewsWithIds.put(R.id.dash_line, 10);
    sViewsWithIds.put(R.id.button_layout, 11);
    sViewsWithIds.put(R.id.button_content, 12);
    sViewsWithIds.put(R.id.button, 13);
    sViewsWithIds.put(R.id.finger, 14);
  }
  
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  
  private long dirtyFlags = -1;
  public NewbieGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots: the root plus fourteen ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private NewbieGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument is picked by slot, matching the id table. For example, button comes from slot
    // 13 and buttonContent from slot 12. The base constructor lists fields alphabetically, so the
    // indices jump around.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[13]
        , (android.widget.FrameLayout) bindings[12]
        , (io.supercharge.shimmerlayout.ShimmerLayout) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.evlaza.common.widget.DashLineView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        );
    // The root's plain tag is cleared, then setRootTag links this binding to the view.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  /**
   * Setting 0x1 marks the single binding pass as due, and requestRebind then schedules
   * executeBindings.
   */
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
    // No observable fields were registered (count 0), so no id can match and every change is
    // reported as unhandled.
    switch (localFieldId) {
    default: 
      return false;
    }
  }

  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flag is all this pass does. Afterwards hasPendingBindings returns
    // false until invalidateAll runs again.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}

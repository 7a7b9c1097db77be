/*
 * Binds the cash reward layout. The constructor collects the root and five child views into a
 * six-slot array, passes them to the base fields, and marks everything dirty so a later pass runs
 * executeBindings. That pass writes the amount text once from a formatted resource string. Nothing
 * is observed, so the text is written again only after another invalidateAll.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braletor.joy.R;

public class CashRewardBinding extends CashRewardBaseBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, and slot 1,
   * the amount text, has no entry because it is found through its binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.light_anim, 2);
    sViewsWithIds.put(R.id.cash, 3);
    sViewsWithIds.put(R.id.content, 4);
    sViewsWithIds.put(R.id.button, 5);
  }
  
  // views
  @NonNull
  private final com.braletor.joy.widget.shaped.ShapeRelativeLayout rootLayout;
  
  /**
   * Only bit 0x1 is used. The -1 start value is overwritten by the invalidateAll call at the end
   * of the constructor, since field initializers run after the superclass constructor returns.
   */
  private long dirtyFlags = -1;
  /**
   * Six slots: the root, the amount text and the four ids in the table.
   */
  public CashRewardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CashRewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow the id table: button 5, cash 3, content 4, light_anim 2, and amount text 1. A
    // local field count of 0 means no observable objects are tracked.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        );
    // Clears the binding tag once the view is in hand, so the view's tag is free again.
    this.amountText.setTag(null);
    this.rootLayout = (com.braletor.joy.widget.shaped.ShapeRelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view so it can be looked up from that view.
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
    switch (localFieldId) {
    default: 
      return false;
    }
  }

  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so an invalidateAll that lands while views are being set
    // raises the flag again instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      if ((dirtyFlags & 0x1L) != 0) {
        // Formats the integer 1 into the rupee_formatter resource, so the amount shown is fixed
        // rather than taken from any model.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, this.amountText.getResources().getString(R.string.rupee_formatter, 1));
      }
  }
}

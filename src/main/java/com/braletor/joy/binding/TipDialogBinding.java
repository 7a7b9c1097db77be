/*
 * Binds the tip dialog. Six slots hold the root, a private message text view and the four base
 * views, and one binding pass writes the message. The text is built by inserting the
 * contest_privilege_card string and the number 3 into multiplication_formatter. It depends on
 * nothing observable, so it changes only with the resources or another invalidateAll.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braletor.joy.R;

public class TipDialogBinding extends TipDialogBaseBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Slot 1, the message view, has no id entry and is found through its binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.icon, 3);
    sViewsWithIds.put(R.id.tip, 4);
    sViewsWithIds.put(R.id.got_it, 5);
  }
  
  // views
  @NonNull
  private final com.braletor.joy.widget.shaped.ShapeRelativeLayout rootLayout;
  /**
   * Private to this binding rather than a base field, so callers cannot reach it, and
   * executeBindings is its only writer.
   */
  @NonNull
  private final android.widget.TextView message;
  
  private long dirtyFlags = -1;
  public TipDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TipDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5, 3, 4 and 2 fill gotIt, icon, tip and title.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (com.braletor.joy.widget.shaped.ShapeRelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.message = (android.widget.TextView) bindings[1];
    // Clears the message view's binding tag once it has been taken from the array.
    this.message.setTag(null);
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
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      if ((dirtyFlags & 0x1L) != 0) {
        // The inner lookup resolves contest_privilege_card first. multiplication_formatter then
        // receives that string as its first argument and 3 as its second.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.message, this.message.getResources().getString(R.string.multiplication_formatter, this.message.getResources().getString(R.string.contest_privilege_card), 3));
      }
  }
}

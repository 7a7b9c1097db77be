/*
 * Binds the privilege card dialog. The constructor gathers the root and five views into six slots,
 * fills the base fields, then schedules one binding pass. That pass writes doubleText from a
 * formatted resource, using the user's privilege card value read from the App singleton at that
 * moment. Nothing is observed, so a later change to that value shows only after invalidateAll runs
 * again.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braletor.joy.R;

public class PrivilegeCardDialogBinding extends PrivilegeCardBaseBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * doubleText, in slot 1, has no id entry and is located through its binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.use_privilege_card, 2);
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.use_card, 4);
    sViewsWithIds.put(R.id.cancel, 5);
  }
  
  // views
  @NonNull
  private final com.braletor.joy.widget.shaped.ShapeRelativeLayout rootLayout;
  
  private long dirtyFlags = -1;
  public PrivilegeCardDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PrivilegeCardDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5, 3, 1, 4 and 2 go to cancel, description, doubleText, useCard and usePrivilegeCard.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (com.braletor.joy.widget.shaped.ShapeRelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears doubleText's binding tag once the view has been found.
    this.doubleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag; setting it makes the next pass rewrite doubleText.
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
        // Requires App.getInstance() and its user property to be available when the pass runs. The
        // value returned by privilege_card() becomes the argument of double_formatter.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.doubleText, this.doubleText.getResources().getString(R.string.double_formatter, com.braletor.joy.app.App.getInstance().getUserProperty().privilege_card()));
      }
  }
}

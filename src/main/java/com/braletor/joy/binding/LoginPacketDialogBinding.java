/*
 * Binds the login packet dialog. mapBindings fills seven slots, the root RelativeLayout in slot 0
 * and six children by id, and the constructor distributes them to the base fields. No expressions
 * are bound, so the pass scheduled by invalidateAll only resets the dirty flag.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braletor.joy.R;

public class LoginPacketDialogBinding extends LoginPacketBaseBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * The open and close ids feed openButton (slot 5) and closeButton (slot 6), and the newbie
   * layout sits in slot 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.newbie_layout, 1);
    sViewsWithIds.put(R.id.login_packet, 2);
    sViewsWithIds.put(R.id.login_packet_description, 3);
    sViewsWithIds.put(R.id.login_packet_withdraw, 4);
    sViewsWithIds.put(R.id.open, 5);
    sViewsWithIds.put(R.id.close, 6);
  }
  
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  
  private long dirtyFlags = -1;
  public LoginPacketDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LoginPacketDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[5]
        );
    // The root here is a plain RelativeLayout, so this cast must match that type rather than the
    // shaped layout used by other dialogs in this package.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
      // True from construction until the first executeBindings clears the flag.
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
    // Clearing under the lock keeps hasPendingBindings consistent with threads that call
    // invalidateAll.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}

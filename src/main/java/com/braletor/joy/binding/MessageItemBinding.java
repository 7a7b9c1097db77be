/*
 * Concrete binding for the message row. mapBindings finds the five child views by id and the root
 * RelativeLayout; the five children go to the base class and the root is kept privately. It
 * declares no variables or expressions, so a binding pass only clears the dirty flags.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.R;
import com.evlaza.common.widget.BadgeTextView;

public class MessageItemBinding extends MessageItemBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.avatar, 1);
    // The constructor passes these slots in base parameter order: 1 avatar, 3 badge, 5 last
    // message, 2 time, 4 username.
    sViewsWithIds.put(R.id.time, 2);
    sViewsWithIds.put(R.id.badge, 3);
    sViewsWithIds.put(R.id.username, 4);
    sViewsWithIds.put(R.id.last_message, 5);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  // variables
  private long mDirtyFlags = -1L;

  public MessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (BadgeTextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because nothing is bound; after the constructor's call,
        // hasPendingBindings stays true until the first pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}

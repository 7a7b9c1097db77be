/*
 * Connects the login reward dialog's layout to ShimmerBaseBinding. The public constructor has
 * mapBindings collect the root and three views found by id into a four-slot array. The private
 * constructor passes slots 1 to 3 to the superclass and keeps slot 0 as the root. The layout has
 * no binding expressions, so dirtyFlags only records whether a rebind is pending: invalidateAll
 * sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braletor.joy.R;
import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Binds the login reward dialog.
 */
public class LoginRewardBinding2 extends ShimmerBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each value is the slot that view takes in the array mapBindings returns; slot 0 holds the
    // root, so ids start at 1.
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.remind, 2);
    sViewsWithIds.put(R.id.shimmer_layout, 3);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true even before the constructor's
   * invalidateAll sets the flag to 1.
   */
  private long dirtyFlags = -1;

  public LoginRewardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LoginRewardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (TextView) bindings[2]
        , (ShimmerLayout) bindings[3]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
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

/*
 * Wires the add friend layout to AddFriendBinding. The public constructor has mapBindings scan the
 * root into a four-slot array; the private one casts each slot into the base fields, then marks
 * the binding dirty and schedules a rebind. dirtyFlags is the only state and is guarded by this
 * object's lock: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * it. No view takes a bound value, so a rebind only clears the flag.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.braletor.joy.R;
import com.braletor.joy.controller.add_friend.viewmodel.AddFriendViewModel;
import com.braletor.joy.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the add friend screen.
 */
public class AddFriendListBinding extends AddFriendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each number is an index into the array mapBindings returns. Slot 0 is kept for the root
    // layout, so three ids need an array of 4.
    sViewsWithIds.put(R.id.refresh_view, 1);
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll lowers it to 1 before the
   * constructor returns.
   */
  private long dirtyFlags = -1;

  public AddFriendListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AddFriendListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SmartRefreshLayout) bindings[1]
        , (TitleBar) bindings[2]
        , (RecyclerView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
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
   * Neither notifies listeners nor requests a rebind, so setting a new view model schedules no
   * work.
   */
  @Override
  public void setAddFriendViewModel(@Nullable AddFriendViewModel addFriendViewModel) {
    // Only stores the variable: no expression of the layout reads it.
    this.addFriendViewModel = addFriendViewModel;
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

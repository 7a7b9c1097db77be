/*
 * Holds the add friend screen's refresh layout, title bar and list as final fields, each handed in
 * once through the constructor. It also holds the view model variable, which a subclass stores
 * through setAddFriendViewModel. A concrete binding finds the views and passes them up, so these
 * fields are set before any subclass code runs.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.braletor.joy.controller.add_friend.viewmodel.AddFriendViewModel;
import com.braletor.joy.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Views of the add friend screen, and its view model.
 */
public abstract class AddFriendBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * Assigned by the subclass's setAddFriendViewModel; null is accepted.
   */
  @Bindable
  protected AddFriendViewModel addFriendViewModel;

  protected AddFriendBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , SmartRefreshLayout refreshLayout
      , TitleBar titleBar
      , RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }

  public abstract void setAddFriendViewModel(@Nullable AddFriendViewModel addFriendViewModel);
}

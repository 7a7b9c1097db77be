/*
 * Holds typed references to the main screen: a controller container, a bottom bar with four tab
 * images and a badge text view, plus a bindable MainViewModel. The subclass maps the views and
 * implements setViewModel.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.braletor.joy.widget.BottomShapedBar;
import com.evlaza.common.widget.BadgeTextView;

public abstract class MainBinding2 extends ViewDataBinding {
  @NonNull
  public final BadgeTextView tabBadgeView;

  @NonNull
  public final BottomShapedBar bottomBar;

  @NonNull
  public final ImageView contestTab;

  @NonNull
  public final ImageView chatTab;

  @NonNull
  public final FrameLayout controllerLayout;

  @NonNull
  public final ImageView homeTab;

  @NonNull
  public final ImageView selfTab;

  /**
   * Bindable model whose observable counters drive the badge count and the indicator in the
   * subclass.
   */
  @Bindable
  protected MainViewModel viewModel;

  /**
   * Parameter and field names differ: championTabView is stored as contestTab and gameTabView as
   * homeTab. The subclass must pass the views in this parameter order.
   */
  protected MainBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      BadgeTextView tabBadgeView, BottomShapedBar bottomBar, ImageView championTabView,
      ImageView chatTabView, FrameLayout controllerLayout, ImageView gameTabView,
      ImageView selfTabView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabBadgeView = tabBadgeView;
    this.bottomBar = bottomBar;
    this.contestTab = championTabView;
    this.chatTab = chatTabView;
    this.controllerLayout = controllerLayout;
    this.homeTab = gameTabView;
    this.selfTab = selfTabView;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

}

/*
 * Holds typed references to a screen built from MenuItemLayout rows and a TitleBar, plus a
 * bindable GodViewViewModel. A subclass looks up the views, passes them to the constructor in its
 * declared order and implements setViewModel.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.controller.god_view.viewmodel.GodViewViewModel;
import com.braletor.joy.widget.MenuItemLayout;
import com.braletor.joy.widget.TitleBar;

public abstract class GodViewBinding extends ViewDataBinding {
  @NonNull
  public final MenuItemLayout aaidItem;

  @NonNull
  public final MenuItemLayout adTestItem;

  @NonNull
  public final MenuItemLayout userItem;

  @NonNull
  public final MenuItemLayout localGameItem;

  @NonNull
  public final MenuItemLayout pushTokenItem;

  @NonNull
  public final MenuItemLayout actionItem;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final MenuItemLayout appVersionItem;

  @NonNull
  public final MenuItemLayout versionInfoItem;

  /**
   * Bindable model that the subclass reads during binding and click handling; it stays null until
   * setViewModel is given a model.
   */
  @Bindable
  protected GodViewViewModel viewModel;

  /**
   * Stores each view once in a final field after passing the component, root and observed-field
   * count to ViewDataBinding; the argument order must match what the subclass passes.
   */
  protected GodViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MenuItemLayout aaidItem, MenuItemLayout adTestItem, MenuItemLayout userItem,
      MenuItemLayout localGameItem, MenuItemLayout pushTokenItem, MenuItemLayout actionItem,
      TitleBar toolbar, MenuItemLayout appVersionItem, MenuItemLayout versionInfoItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aaidItem = aaidItem;
    this.adTestItem = adTestItem;
    this.userItem = userItem;
    this.localGameItem = localGameItem;
    this.pushTokenItem = pushTokenItem;
    this.actionItem = actionItem;
    this.toolbar = toolbar;
    this.appVersionItem = appVersionItem;
    this.versionInfoItem = versionInfoItem;
  }

  public abstract void setViewModel(@Nullable GodViewViewModel viewModel);

}

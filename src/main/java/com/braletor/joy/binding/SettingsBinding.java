/*
 * Declares the about screen's title bar, logo and one menu item as public final fields, plus a
 * bindable SettingsViewModel. A subclass passes the views in and implements setSettingsViewModel.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.braletor.joy.controller.settings.viewmodel.SettingsViewModel;
import com.braletor.joy.widget.MenuItemLayout;
import com.braletor.joy.widget.TitleBar;

/**
 * Views of the about screen, and its settings view model.
 */
public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;
  /**
   * A plain View, so callers reach only generic view methods on the logo.
   */
  @NonNull
  public final View logoView;
  @NonNull
  public final MenuItemLayout menuItem;
  @Bindable
  protected SettingsViewModel settingsViewModel;

  protected SettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TitleBar titleBar
      , View logoView
      , MenuItemLayout menuItem) {
    super(bindingComponent, root, localFieldCount);
    this.titleBar = titleBar;
    this.logoView = logoView;
    this.menuItem = menuItem;
  }

  public abstract void setSettingsViewModel(@Nullable SettingsViewModel settingsViewModel);
}

/*
 * Abstract base for a more-menu binding. It keeps the FlexLayout menu container and a LinearLayout
 * as public final fields, plus a bindable ActivityNavigator that each subclass must accept through
 * setActions. Subclasses supply the views and decide how the navigator is used.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mmin18.widget.FlexLayout;
import com.braletor.joy.widget.ActivityNavigator;

public abstract class MoreMenuBaseBinding extends ViewDataBinding {
  @NonNull
  public final FlexLayout menuContainer;
  @NonNull
  public final LinearLayout moreLayout;

  protected MoreMenuBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , FlexLayout menuContainer
      , LinearLayout moreLayout
      ) {
    super(bindingComponent, root, localFieldCount);
    this.menuContainer = menuContainer;
    this.moreLayout = moreLayout;
  }
  @Bindable
  protected ActivityNavigator actions;

  public abstract void setActions(@Nullable ActivityNavigator actions);

}

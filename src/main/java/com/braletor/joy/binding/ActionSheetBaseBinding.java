/*
 * Abstract data-binding base for an action sheet layout. It holds the FlexboxLayout view handed
 * over by a concrete subclass, plus a bindable ActivityNavigator that each subclass must accept
 * through setActions and apply in its own binding pass.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.braletor.joy.widget.ActivityNavigator;

public abstract class ActionSheetBaseBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout container;

  protected ActionSheetBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , FlexboxLayout container
      ) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
  }
  @Bindable
  protected ActivityNavigator actions;

  public abstract void setActions(@Nullable ActivityNavigator actions);

}

/*
 * Declares no views beyond the root, only a bindable LoginViewModel that a concrete binding stores
 * through setLoginViewModel. The constructor passes localFieldCount straight to ViewDataBinding.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;

/**
 * The account kit login screen, and its login view model.
 */
public abstract class LoginBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass's setLoginViewModel; may be null.
   */
  @Bindable
  protected LoginViewModel loginViewModel;

  protected LoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);
}

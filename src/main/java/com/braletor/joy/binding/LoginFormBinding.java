/*
 * Binds the login layout, whose root FrameLayout is the only mapped view: with no ids to look up,
 * mapBindings returns a single slot, and the base LoginBinding takes no views. The binding
 * attaches itself to the root and schedules a rebind. Its only state is dirtyFlags under this
 * object's lock, which executeBindings clears without touching any view.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;

/**
 * Binds the account kit login screen.
 */
public class LoginFormBinding extends LoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final FrameLayout rootLayout;

  private long dirtyFlags = -1;

  public LoginFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 1 covers just slot 0, the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (FrameLayout) bindings[0];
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
   * Neither notifies listeners nor requests a rebind, so a new view model changes no view.
   */
  @Override
  public void setLoginViewModel(@Nullable LoginViewModel loginViewModel) {
    // Only stores the variable: no expression of the layout reads it.
    this.loginViewModel = loginViewModel;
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

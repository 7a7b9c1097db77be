/*
 * Declares a binding for the splash screen whose only content is a bindable SplashViewModel. It
 * has no view fields, and a subclass supplies setViewModel.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class SplashBinding extends ViewDataBinding {
    
    // variables
    @Bindable
    protected com.braletor.joy.controller.splash.SplashViewModel viewModel;
    
    protected SplashBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.braletor.joy.controller.splash.SplashViewModel ViewModel);
}

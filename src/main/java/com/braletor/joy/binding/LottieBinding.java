/*
 * Holds a Lottie animation view, a text view and a linear layout as public final fields set once
 * by the constructor, for subclasses that capture them from the inflated layout. No bindable
 * variables are declared, and localFieldCount goes straight to ViewDataBinding.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout container;


    protected LottieBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LottieAnimationView animationView, TextView textView, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);

        this.animationView = animationView;
        this.textView = textView;
        this.container = container;
    }

}

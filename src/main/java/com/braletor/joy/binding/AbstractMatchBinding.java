/*
 * Declares the six typed view references and the bindable match view model that match-screen
 * bindings share, and leaves the binding logic to a concrete subclass. The subclass finds the
 * views in the inflated layout, passes them to this constructor, and implements setViewModel. The
 * views are public final fields, so screen code can reach them directly once the binding exists.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class AbstractMatchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.braletor.joy.widget.HorizontalProgressView progressBar;
    @NonNull
    public final android.widget.FrameLayout overlay;
    // variables
    @Bindable
    protected com.braletor.joy.controller.match.viewmodel.MatchViewModel mViewModel;
    
    protected AbstractMatchBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , android.widget.RelativeLayout container
        , android.widget.TextView titleText
        , com.braletor.joy.widget.HorizontalProgressView progressBar
        , android.widget.FrameLayout overlay
    ) {
        // localFieldCount is the number of observable slots the subclass may register for change
        // tracking; MatchWebViewBinding passes 0 because it observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.overlay = overlay;
    }
    /**
     * Implementations decide whether a new model causes a rebind; MatchWebViewBinding only stores
     * it.
     */
    public abstract void setViewModel(@Nullable com.braletor.joy.controller.match.viewmodel.MatchViewModel ViewModel);
}

/*
 * Holds the views of a play-game layout and the PlayGameViewModel slot, and leaves view lookup and
 * binding to a subclass. The subclass passes the views to the constructor in parameter order and
 * implements setViewModel to store the model and schedule a rebind.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.controller.play_game.viewmodel.PlayGameViewModel;

public abstract class PlayGameBinding2 extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView centerIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.braletor.joy.widget.HorizontalProgressView progressView;
    @NonNull
    public final android.widget.FrameLayout closeLayout;
    // variables
    @Bindable
    protected PlayGameViewModel viewModel;

    /**
     * Views are assigned by position, so a subclass must pass them in exactly this order.
     * localFieldCount is forwarded unchanged to the base binding.
     */
    protected PlayGameBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView leftIcon
        , android.widget.ImageView centerIcon
        , android.widget.ImageView rightIcon
        , android.widget.RelativeLayout rootLayout
        , android.widget.TextView titleText
        , com.braletor.joy.widget.HorizontalProgressView progressView
        , android.widget.FrameLayout closeLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.progressView = progressView;
        this.closeLayout = closeLayout;
    }
    /**
     * The annotation allows null.
     */
    public abstract void setViewModel(@Nullable PlayGameViewModel viewModel);

}

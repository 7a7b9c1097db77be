/*
 * Declares the view references and the view-model slot for a match screen layout, and leaves the
 * binding logic to subclasses. A subclass finds each view in its inflated layout and passes them
 * to the constructor in the fixed parameter order. It also implements setViewModel, which stores a
 * MatchViewModel in mViewModel and schedules a rebind. Every view field is final and set once
 * during construction, so callers can read the fields directly after inflation.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.controller.match.viewmodel.MatchViewModel;

/**
 * Abstract, so it can only be instantiated through a subclass that maps a concrete layout.
 */
public abstract class MatchContentBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextSwitcher battleCountdown;
    @NonNull
    public final android.widget.TextView cancelButton;
    @NonNull
    public final android.widget.TextView countdownText;
    @NonNull
    public final android.widget.TextView entranceFeeText;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView selfAvatar;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.FrameLayout randomGameLayout;
    @NonNull
    public final android.widget.FrameLayout progressLayout;
    @NonNull
    public final com.evlaza.common.widget.recyclerview.AutoScrollRecyclerView recyclerView;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    @NonNull
    public final android.widget.TextView selfNameText;
    @NonNull
    public final android.widget.TextSwitcher textSwitcher;
    @NonNull
    public final android.widget.TextView tipsText;
    @NonNull
    public final android.widget.TextView trainingText;
    // variables
    @Bindable
    protected MatchViewModel mViewModel;

    /**
     * Arguments are assigned by position, so a subclass must pass the views in exactly this order.
     * localFieldCount tells the base binding how many observable slots the subclass will register.
     */
    protected MatchContentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextSwitcher battleCountdown
        , android.widget.TextView cancelButton
        , android.widget.TextView countdownText
        , android.widget.TextView entranceFeeText
        , com.facebook.drawee.view.SimpleDraweeView selfAvatar
        , android.widget.TextView nameText
        , android.widget.FrameLayout randomGameLayout
        , android.widget.FrameLayout progressLayout
        , com.evlaza.common.widget.recyclerview.AutoScrollRecyclerView recyclerView
        , com.facebook.drawee.view.SimpleDraweeView avatarView
        , android.widget.TextView selfNameText
        , android.widget.TextSwitcher textSwitcher
        , android.widget.TextView tipsText
        , android.widget.TextView trainingText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.battleCountdown = battleCountdown;
        this.cancelButton = cancelButton;
        this.countdownText = countdownText;
        this.entranceFeeText = entranceFeeText;
        this.selfAvatar = selfAvatar;
        this.nameText = nameText;
        this.randomGameLayout = randomGameLayout;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.avatarView = avatarView;
        this.selfNameText = selfNameText;
        this.textSwitcher = textSwitcher;
        this.tipsText = tipsText;
        this.trainingText = trainingText;
    }
    /**
     * Implementations store the model in mViewModel, mark it dirty and request a rebind. The
     * annotation allows null.
     */
    public abstract void setViewModel(@Nullable MatchViewModel viewModel);

}

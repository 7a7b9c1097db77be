/*
 * Declares the views, one included ActionSheetBaseBinding and the MultiplayerContestViewModel slot
 * for a multiplayer contest layout, and leaves view lookup and binding to a subclass. The subclass
 * passes the views to the constructor in its parameter order and implements setViewModel. The
 * constructor links the included binding so that it takes part in this binding's rebind cycle.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel;

/**
 * Abstract, so only a subclass tied to a concrete layout is instantiated.
 */
public abstract class MultiplayerContestBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final android.widget.TextView againText;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    @NonNull
    public final android.widget.ImageView backView;
    @NonNull
    public final ActionSheetBaseBinding actionSheet;
    @NonNull
    public final android.widget.TextView entranceFeeText;
    @NonNull
    public final com.braletor.joy.widget.shaped.ShapeRelativeLayout shapeContentLayout;
    @NonNull
    public final android.widget.TextView gameResultText;
    @NonNull
    public final android.widget.FrameLayout gameResultBgLayout;
    @NonNull
    public final android.widget.TextView actionView;
    @NonNull
    public final android.widget.ImageView reportView;
    @NonNull
    public final android.widget.TextView rewardText;
    @NonNull
    public final android.widget.RelativeLayout topBarLayout;
    @NonNull
    public final android.widget.TextView winAmountText;
    // variables
    @Bindable
    protected MultiplayerContestViewModel viewModel;

    /**
     * Parameters are taken by position, and their order differs from the field order:
     * shapeContentLayout comes before actionSheet. A subclass must follow this parameter list, not
     * the field list.
     */
    protected MultiplayerContestBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView againText
        , com.facebook.drawee.view.SimpleDraweeView avatarView
        , android.widget.ImageView backView
        , com.braletor.joy.widget.shaped.ShapeRelativeLayout shapeContentLayout
        , ActionSheetBaseBinding actionSheet
        , android.widget.TextView entranceFeeText
        , android.widget.TextView gameResultText
        , android.widget.FrameLayout gameResultBgLayout
        , android.widget.TextView actionView
        , android.widget.ImageView reportView
        , android.widget.TextView rewardText
        , android.widget.RelativeLayout topBarLayout
        , android.widget.TextView winAmountText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.againText = againText;
        this.avatarView = avatarView;
        this.backView = backView;
        this.shapeContentLayout = shapeContentLayout;
        this.actionSheet = actionSheet;
        // Registers actionSheet as contained in this binding, so its rebind requests go through
        // this one. The subclass can then run it with executeBindingsOn.
        setContainedBinding(this.actionSheet);
        this.entranceFeeText = entranceFeeText;
        this.gameResultText = gameResultText;
        this.gameResultBgLayout = gameResultBgLayout;
        this.actionView = actionView;
        this.reportView = reportView;
        this.rewardText = rewardText;
        this.topBarLayout = topBarLayout;
        this.winAmountText = winAmountText;
    }
    /**
     * Implementations store the model in viewModel and request a rebind. The annotation allows
     * null.
     */
    public abstract void setViewModel(@Nullable MultiplayerContestViewModel viewModel);

}

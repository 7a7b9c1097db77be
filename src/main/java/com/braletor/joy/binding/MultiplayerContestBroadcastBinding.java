/*
 * Holds the views, an included MoreMenuBaseBinding and the MultiplayerContestViewModel slot for a
 * multiplayer contest screen, and leaves view lookup and binding to a subclass. The subclass
 * passes the views to the constructor by position and implements setViewModel. The constructor
 * links moreMenu so it rebinds together with this binding.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel;

/**
 * Abstract, so it is instantiated only through a subclass for a concrete layout.
 */
public abstract class MultiplayerContestBroadcastBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView backView;
    @NonNull
    public final android.widget.Space centerView;
    @NonNull
    public final android.widget.TextView championshipView;
    @NonNull
    public final com.anbetter.danmuku.DanMuView danmakuView;
    @NonNull
    public final android.widget.TextView entranceFeeText;
    @NonNull
    public final MoreMenuBaseBinding moreMenu;
    @NonNull
    public final android.widget.TextView prizeText;
    @NonNull
    public final android.widget.TextView walletView;
    @NonNull
    public final com.evlaza.common.widget.AspectRatioLayout joyContestLayout;
    @NonNull
    public final android.widget.TextView moreChampionTitle;
    @NonNull
    public final android.widget.TextView titleLabel;
    @NonNull
    public final android.widget.RelativeLayout topBarLayout;
    @NonNull
    public final android.widget.ImageView winJoyIcon;
    @NonNull
    public final android.widget.ImageView winJoyRankIcon;
    // variables
    @Bindable
    protected MultiplayerContestViewModel viewModel;

    /**
     * The danMuView argument is stored in the danmakuView field. moreMenu comes before
     * entranceFeeText in the parameters but after it in the fields, so a subclass must follow this
     * parameter order.
     */
    protected MultiplayerContestBroadcastBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView backView
        , android.widget.Space centerView
        , android.widget.TextView championshipView
        , com.anbetter.danmuku.DanMuView danMuView
        , MoreMenuBaseBinding moreMenu
        , android.widget.TextView entranceFeeText
        , android.widget.TextView prizeText
        , android.widget.TextView walletView
        , com.evlaza.common.widget.AspectRatioLayout joyContestLayout
        , android.widget.TextView moreChampionTitle
        , android.widget.TextView titleLabel
        , android.widget.RelativeLayout topBarLayout
        , android.widget.ImageView winJoyIcon
        , android.widget.ImageView winJoyRankIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backView = backView;
        this.centerView = centerView;
        this.championshipView = championshipView;
        this.danmakuView = danMuView;
        this.moreMenu = moreMenu;
        // Routes moreMenu's rebind requests to this binding. The subclass then refreshes it with
        // executeBindingsOn during its own pass.
        setContainedBinding(this.moreMenu);
        this.entranceFeeText = entranceFeeText;
        this.prizeText = prizeText;
        this.walletView = walletView;
        this.joyContestLayout = joyContestLayout;
        this.moreChampionTitle = moreChampionTitle;
        this.titleLabel = titleLabel;
        this.topBarLayout = topBarLayout;
        this.winJoyIcon = winJoyIcon;
        this.winJoyRankIcon = winJoyRankIcon;
    }
    /**
     * Implementations store the model in viewModel and schedule a rebind. The annotation permits
     * null.
     */
    public abstract void setViewModel(@Nullable MultiplayerContestViewModel viewModel);

}

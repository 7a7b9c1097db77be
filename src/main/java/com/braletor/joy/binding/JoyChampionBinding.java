/*
 * Holds twenty-one view references and the bindable view model for the champion screen. A subclass
 * finds the views in the inflated layout and passes them through the protected constructor. The
 * constructor stores each argument in the final field at the matching position and passes
 * bindingComponent, root and localFieldCount to the base class, so the argument order is a
 * contract that the subclass must keep. The view model field is only declared here; setting it is
 * left to the subclass's setViewModel.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anbetter.danmuku.DanMuView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.controller.joy_champion.viewmodel.JoyChampionViewModel;
import com.braletor.joy.widget.RandomAvatarListView;

public abstract class JoyChampionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout buttonMenuLayout;
    @NonNull
    public final RelativeLayout championLayout;
    @NonNull
    public final LinearLayout championRewardLayout;
    @NonNull
    public final TextView contentJoinText;
    @NonNull
    public final SimpleDraweeView currentGameImage;
    @NonNull
    public final DanMuView danMuView;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final LinearLayout endTimeLayout;
    @NonNull
    public final LinearLayout gameLayout;
    @NonNull
    public final TextView gameNameText;
    @NonNull
    public final ImageView helpButton;
    @NonNull
    public final FrameLayout joinAvatarLayout;
    /**
     * Filled from slot 1 in the subclass, one of the three views whose text the subclass sets on
     * each full binding pass.
     */
    @NonNull
    public final TextView coinText;
    @NonNull
    public final SimpleDraweeView previousGameImage;
    /**
     * Filled from the constructor parameter drawee2, not from a parameter with the same name.
     */
    @NonNull
    public final RandomAvatarListView randomAvatarList;
    @NonNull
    public final TextView rankButton;
    @NonNull
    public final TextView recordButton;
    /**
     * Filled from slot 2 in the subclass; its text also comes from a resource string set on a full
     * pass.
     */
    @NonNull
    public final TextView joinText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout topBar;
    /**
     * Annotated as bindable, but any change notification for it is up to the subclass.
     */
    @Bindable
    protected JoyChampionViewModel viewModel;

    /**
     * Each view argument is stored without a null check. If a subclass swaps two arguments of the
     * same type, such as two TextViews, the code still compiles but the fields point at the wrong
     * views.
     */
    protected JoyChampionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView backButton, LinearLayout buttonMenuLayout, RelativeLayout championLayout, LinearLayout championRewardLayout, TextView contentJoinText, SimpleDraweeView currentGameImage, DanMuView danMuView, TextView endTimeText, LinearLayout endTimeLayout, LinearLayout gameLayout, TextView gameNameText, ImageView helpButton, FrameLayout joinAvatarLayout, TextView coinText, SimpleDraweeView previousGameImage, RandomAvatarListView drawee2, TextView rankButton, TextView recordButton, TextView joinText, TextView titleText, RelativeLayout topBar) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.buttonMenuLayout = buttonMenuLayout;
        this.championLayout = championLayout;
        this.championRewardLayout = championRewardLayout;
        this.contentJoinText = contentJoinText;
        this.currentGameImage = currentGameImage;
        this.danMuView = danMuView;
        this.endTimeText = endTimeText;
        this.endTimeLayout = endTimeLayout;
        this.gameLayout = gameLayout;
        this.gameNameText = gameNameText;
        this.helpButton = helpButton;
        this.joinAvatarLayout = joinAvatarLayout;
        this.coinText = coinText;
        this.previousGameImage = previousGameImage;
        this.randomAvatarList = drawee2;
        this.rankButton = rankButton;
        this.recordButton = recordButton;
        this.joinText = joinText;
        this.titleText = titleText;
        this.topBar = topBar;
    }

    public abstract void setViewModel(@Nullable JoyChampionViewModel viewModel);

}

/*
 * Declares typed references to the views of a training screen together with two bindable inputs, a
 * TrainingViewModel and a FusionGame. A subclass resolves every view from the inflated tree and
 * passes it to the single constructor, which stores each one in a public final field so callers
 * reach it without lookups. How the view model and the game feed the views is left to the subclass
 * through the two abstract setters. Because the constructor matches views by position, the
 * subclass must supply them in exactly the declared parameter order.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.controller.training.viewmodel.TrainingViewModel;
import com.braletor.joy.widget.RandomAvatarListView;
import com.braletor.joy.widget.TitleBar;
import com.evlaza.model.game.types.FusionGame;

import io.supercharge.shimmerlayout.ShimmerLayout;

public abstract class TrainingBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ShimmerLayout shimmerLayout;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final SimpleDraweeView coverImage;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final RandomAvatarListView avatarList;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout playersContainer;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView rewardText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final TitleBar toolbar;
    /**
     * Written through setViewModel in the subclass; declared here so the subclass can read it when
     * it rebinds.
     */
    @Bindable
    protected TrainingViewModel mViewModel;
    /**
     * A second bindable input, independent of the view model, set through setFusionGame.
     */
    @Bindable
    protected FusionGame mFusionGame;

    /**
     * Views arrive in a long positional list, and each is assigned to the field of the same name,
     * so a subclass that reorders arguments of the same type would compile but wire the wrong view
     * to a field.
     */
    protected TrainingBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView titleText, ShimmerLayout shimmerLayout, SimpleDraweeView avatarView, LinearLayout infoContainer, TextView nameText, RelativeLayout headerLayout, TextView levelText, SimpleDraweeView coverImage, ImageView closeButton, TextView scoreText, TextView rankText, TextView timeText, LinearLayout bottomContainer, TextView statusText, RandomAvatarListView avatarList, TextView countText, TextView hintText, LinearLayout playersContainer, RelativeLayout contentLayout, TextView rewardText, TextView priceText, LinearLayout buttonContainer, TitleBar toolbar) {
        // The base class receives the subclass's count of local fields it observes; this type
        // registers none itself.
        super(bindingComponent, root_, localFieldCount);
        this.titleText = titleText;
        this.shimmerLayout = shimmerLayout;
        this.avatarView = avatarView;
        this.infoContainer = infoContainer;
        this.nameText = nameText;
        this.headerLayout = headerLayout;
        this.levelText = levelText;
        this.coverImage = coverImage;
        this.closeButton = closeButton;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.timeText = timeText;
        this.bottomContainer = bottomContainer;
        this.statusText = statusText;
        this.avatarList = avatarList;
        this.countText = countText;
        this.hintText = hintText;
        this.playersContainer = playersContainer;
        this.contentLayout = contentLayout;
        this.rewardText = rewardText;
        this.priceText = priceText;
        this.buttonContainer = buttonContainer;
        this.toolbar = toolbar;
    }

    /**
     * Implemented by the subclass, which decides whether a new view model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable TrainingViewModel viewModel);

    /**
     * Implemented by the subclass; it sets the game independently of the view model, so either may
     * be null while the other is present.
     */
    public abstract void setFusionGame(@Nullable FusionGame fusionGame);
}

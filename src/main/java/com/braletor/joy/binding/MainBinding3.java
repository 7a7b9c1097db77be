/*
 * Holds final references to twenty-six views. They include an avatar with name and cash texts, a
 * BubbleLayout, several AspectRatioLayout tiles and a DanMuView inside a DanMuParentView. They
 * also include a three-place ranking where each place has a SimpleDraweeView avatar, a name text
 * and a cash text. The class also keeps a bindable MainViewModel. The constructor stores the views
 * and does nothing else; MainBindingImpl2 finds them in the inflated layout, passes them in
 * constructor order and implements setViewModel to refresh a subset of them.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anbetter.danmuku.DanMuParentView;
import com.anbetter.danmuku.DanMuView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.evlaza.common.widget.AspectRatioLayout;
import com.evlaza.common.widget.bubble.BubbleLayout;

public abstract class MainBinding3 extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final AspectRatioLayout championLayout;

    @NonNull
    public final TextView contestTitle;
    @NonNull
    public final DanMuView danMuView;
    @NonNull
    public final DanMuParentView danMuParent;

    @NonNull
    public final TextView userCountText;
    @NonNull
    public final AspectRatioLayout multiContestLayout;
    @NonNull
    public final AspectRatioLayout quizContestLayout;
    @NonNull
    public final TextView cashText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final BubbleLayout bubbleLayout;
    @NonNull
    public final AspectRatioLayout quizButton;

    @NonNull
    public final TextView rank1CashText;
    @NonNull
    public final TextView rank1NameText;

    @NonNull
    public final TextView rank2CashText;
    @NonNull
    public final TextView rank2NameText;

    @NonNull
    public final TextView rank3CashText;
    @NonNull
    public final TextView rank3NameText;

    @NonNull
    public final TextView rankMoreText;
    @NonNull
    public final TextView rankTitleText;

    /**
     * Declared among the view fields but not a view: the model that MainBindingImpl2 stores in
     * setViewModel and reads on each rebind and click.
     */
    @Bindable
    protected MainViewModel viewModel;

    @NonNull
    public final AspectRatioLayout rankLayout;
    @NonNull
    public final RelativeLayout topBar;


    @NonNull
    public final SimpleDraweeView rank1Avatar;

    @NonNull
    public final SimpleDraweeView rank2Avatar;

    @NonNull
    public final SimpleDraweeView rank3Avatar;
    @NonNull
    public final AspectRatioLayout contestLayoutK;
    protected MainBinding3(DataBindingComponent bindingComponent, View root, int localFieldCount
                                , SimpleDraweeView avatar
                                , AspectRatioLayout quizButton
                                , AspectRatioLayout championLayout
                                , TextView contestTitle
                                , DanMuView danMuView
                                , DanMuParentView danMuParent
                                , TextView userCountText
                                , AspectRatioLayout multiContestLayout
                                , AspectRatioLayout contestLayoutK
                                , TextView cashText
                                , TextView nameText
                                , BubbleLayout bubbleLayout
                                , AspectRatioLayout quizContestLayout
                                , SimpleDraweeView rank1Avatar
                                , TextView rank1CashText
                                , TextView rank1NameText
                                , SimpleDraweeView rank2Avatar
                                , TextView rank2CashText
                                , TextView rank2NameText
                                , SimpleDraweeView rank3Avatar
                                , TextView rank3CashText
                                , TextView rank3NameText
                                , AspectRatioLayout rankLayout
                                , TextView rankMoreText
                                , TextView rankTitleText
                                , RelativeLayout topBar
                                ) {
        // localFieldCount goes to ViewDataBinding as the number of observable slots;
        // MainBindingImpl2 passes 3.
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.quizButton = quizButton;
        this.championLayout = championLayout;
        this.contestTitle = contestTitle;
        this.danMuView = danMuView;
        this.danMuParent = danMuParent;
        this.userCountText = userCountText;
        this.multiContestLayout = multiContestLayout;
        this.contestLayoutK = contestLayoutK;
        this.cashText = cashText;
        this.nameText = nameText;
        this.bubbleLayout = bubbleLayout;
        this.quizContestLayout = quizContestLayout;
        this.rank1Avatar = rank1Avatar;
        this.rank1CashText = rank1CashText;
        this.rank1NameText = rank1NameText;
        this.rank2Avatar = rank2Avatar;
        this.rank2CashText = rank2CashText;
        this.rank2NameText = rank2NameText;
        this.rank3Avatar = rank3Avatar;
        this.rank3CashText = rank3CashText;
        this.rank3NameText = rank3NameText;
        this.rankLayout = rankLayout;
        this.rankMoreText = rankMoreText;
        this.rankTitleText = rankTitleText;
        this.topBar = topBar;
    }
    /**
     * Accepts null. In MainBindingImpl2 a null model leaves the card count and balance at 0 and
     * unregisters the user cache.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);
}

/*
 * Declares the view references and the bindable ChampionshipViewModel for the championship
 * screen's binding. The constructor only stores the views it is given. setViewModel is left to the
 * subclass, which decides whether a new model marks anything dirty or requests a rebind.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anbetter.danmuku.DanMuView;
import com.braletor.joy.controller.championship.viewmodel.ChampionshipViewModel;
import com.evlaza.common.widget.AspectRationImageView;

/**
 * The fields are public and final, so callers can reach these views directly, but each reference
 * is fixed once the constructor has run.
 */
public abstract class ChampionshipBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AspectRationImageView firstImage;
    @NonNull
    public final AspectRationImageView secondImage;
    @NonNull
    public final AspectRationImageView thirdImage;
    @NonNull
    public final DanMuView danMuView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Written only through the subclass's setViewModel. The subclass also reads it when a click
     * arrives.
     */
    @Bindable
    protected ChampionshipViewModel viewModel;

    /**
     * localFieldCount is passed straight to ViewDataBinding and sets how many observables the
     * subclass may register. Each view argument is stored exactly as given, with no null check, so
     * the subclass must pass them in this order.
     */
    protected ChampionshipBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView backImage
        , TextView titleText
        , AspectRationImageView firstImage
        , AspectRationImageView secondImage
        , AspectRationImageView thirdImage
        , DanMuView danMuView
        , TextView primaryText
        , TextView secondaryText
        , TextView thirdText
        , TextView fourthText
        , RelativeLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.titleText = titleText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.danMuView = danMuView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.rootLayout = rootLayout;
    }
    /**
     * Implementations decide how a new model is tracked. A null model is allowed by the
     * annotation.
     */
    public abstract void setViewModel(@Nullable ChampionshipViewModel viewModel);

}

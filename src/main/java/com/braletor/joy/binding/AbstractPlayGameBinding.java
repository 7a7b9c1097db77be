/*
 * Holds the typed views of the game-playing screen and a bindable PlayGameViewModel. The views are
 * an overlay, two SonicView volume displays, an icon and a speaker icon. A concrete subclass
 * resolves these views from the layout, hands them to the constructor by position, and implements
 * setViewModel.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class AbstractPlayGameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout overlay;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final com.braletor.joy.widget.SonicView volumeOpponent;
    @NonNull
    public final com.braletor.joy.widget.SonicView volumeSelf;
    @NonNull
    public final android.widget.ImageView speakerIcon;
    // variables
    @Bindable
    protected com.braletor.joy.controller.play_game.viewmodel.PlayGameViewModel mViewModel;
    
    protected AbstractPlayGameBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout overlay
        , android.widget.ImageView icon
        , com.braletor.joy.widget.SonicView volumeOpponent
        , com.braletor.joy.widget.SonicView volumeSelf
        , android.widget.ImageView speakerIcon
    ) {
        // localFieldCount is 0 in PlayGameBinding, which registers no observables.
        super(bindingComponent, root, localFieldCount);
        this.overlay = overlay;
        this.icon = icon;
        this.volumeOpponent = volumeOpponent;
        this.volumeSelf = volumeSelf;
        this.speakerIcon = speakerIcon;
    }
    /**
     * PlayGameBinding implements this by storing the model only, without a dirty bit or a rebind
     * request.
     */
    public abstract void setViewModel(@Nullable com.braletor.joy.controller.play_game.viewmodel.PlayGameViewModel ViewModel);
}

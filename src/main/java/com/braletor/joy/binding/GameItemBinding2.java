/*
 * Declares a game row's views (root layout, cover image, title, subtitle and a ShapeTextView
 * action) together with a bindable Game. Concrete subclasses implement setGame. getGame returns
 * whatever was last stored, or null if nothing has been set.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.widget.shaped.ShapeTextView;
import com.evlaza.model.db.game.Game;

public abstract class GameItemBinding2 extends ViewDataBinding {

    /**
     * Protected so that subclasses can assign it in setGame and read it when binding.
     */
    @Bindable
    protected Game game;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final SimpleDraweeView coverView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ShapeTextView actionView;
    /**
     * The views arrive already located by the subclass; this constructor only keeps the
     * references.
     */
    protected GameItemBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
         ,LinearLayout rootView,SimpleDraweeView coverView,TextView titleView,TextView subtitleView,ShapeTextView actionView) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.coverView = coverView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }
    public abstract void setGame(@Nullable Game game);

    @Nullable
    public Game getGame() {
        return game;
    }

}

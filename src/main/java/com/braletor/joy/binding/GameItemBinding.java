/*
 * Gives a game list item typed access to its bottom row, icon and name views, and holds the
 * bindable Game whose name the subclass writes into the name text. The subclass implements setGame
 * and schedules the refresh. getGame returns whatever was last set, which is null before any call
 * or after setGame(null).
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
import com.evlaza.model.db.game.Game;

public abstract class GameItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final SimpleDraweeView iconView;
    @NonNull
    public final TextView nameText;
    @Bindable
    protected Game game;

    /**
     * Parameters arrive in the same order as the fields; the layout root is passed separately as
     * root_ and is not one of them.
     */
    protected GameItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout rootLayout
        , SimpleDraweeView iconView
        , TextView nameText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.nameText = nameText;
    }
    public abstract void setGame(@Nullable Game game);

    @Nullable
    public Game getGame() {
        return game;
    }

}

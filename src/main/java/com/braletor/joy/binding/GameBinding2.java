/*
 * Abstract binding base with no view fields. It only holds a @Bindable Game and leaves setGame to
 * subclasses, so how changes are stored and announced depends on each subclass.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.evlaza.model.db.game.Game;

public abstract class GameBinding2 extends ViewDataBinding {

    @Bindable
    protected Game game;

    protected GameBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setGame(@Nullable Game game);

}

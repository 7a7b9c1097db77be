/*
 * Abstract base for a local-game row. It keeps the CheckBox and SimpleDraweeView as public final
 * fields and holds a @Bindable LocalGame. setLocalGame is left to the subclass that reads the
 * model and updates the views.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.controller.god_view.types.LocalGame;

public abstract class LocalGameBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final SimpleDraweeView icon;

    /**
     * This may be null; LocalGameItemBindingImpl then binds every view from default values.
     */
    @Bindable
    protected LocalGame localGame;

    protected LocalGameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CheckBox checkBox, SimpleDraweeView icon) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
    }

    public abstract void setLocalGame(@Nullable LocalGame localGame);

}

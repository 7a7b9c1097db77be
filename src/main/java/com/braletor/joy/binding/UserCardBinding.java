/*
 * Declares the views of a user card: name, avatar, level, a divider, an option layout and win,
 * lose and vs text views, plus a bindable User. Subclasses locate the views, pass them in this
 * order, and implement setUser to store the user and schedule a rebind.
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
import com.evlaza.model.db.user.User;

public abstract class UserCardBinding extends ViewDataBinding {

    /**
     * Assigned through setUser in subclasses and may be null.
     */
    @Bindable
    protected User user;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final TextView levelView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout optionLayout;
    @NonNull
    public final TextView winView;
    @NonNull
    public final TextView loseView;
    @NonNull
    public final TextView vsView;
    /**
     * Takes eight views in a fixed parameter order; a subclass that passes them out of order puts
     * views into the wrong fields.
     */
    protected UserCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
         ,TextView nameView,SimpleDraweeView avatarView,TextView levelView,View dividerView,LinearLayout optionLayout,TextView winView,TextView loseView,TextView vsView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.levelView = levelView;
        this.dividerView = dividerView;
        this.optionLayout = optionLayout;
        this.winView = winView;
        this.loseView = loseView;
        this.vsView = vsView;
    }
    public abstract void setUser(@Nullable User user);

}

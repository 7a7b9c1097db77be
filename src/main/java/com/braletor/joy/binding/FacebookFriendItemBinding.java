/*
 * Declares the views and the bindable FacebookFriend of a friend row: name, avatar, subtitle and
 * action views, set once in the constructor. Concrete bindings implement the abstract setFriend to
 * store the friend and schedule a rebind.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlaza.model.user_info.types.facebook.FacebookFriend;

public abstract class FacebookFriendItemBinding extends ViewDataBinding {

    /**
     * Assigned only through setFriend in subclasses, which read it in executeBindings; it may be
     * null.
     */
    @Bindable
    protected FacebookFriend friend;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView actionView;
    /**
     * The subclass locates the views and passes them in this parameter order; this constructor
     * only keeps the references.
     */
    protected FacebookFriendItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
         ,TextView nameView,SimpleDraweeView avatarView,TextView subtitleView,TextView actionView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    public abstract void setFriend(@Nullable FacebookFriend friend);

}

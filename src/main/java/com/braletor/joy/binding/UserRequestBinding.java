/*
 * Declares the views of a user request row (name, avatar, channel and action) plus a bindable
 * UserRequest. Subclasses locate the views, pass them in this order, and implement setUserRequest
 * to store the request and schedule a rebind.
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
import com.evlaza.model.user_info.types.UserRequest;

public abstract class UserRequestBinding extends ViewDataBinding {

    /**
     * Assigned only through setUserRequest in subclasses; it may be null.
     */
    @Bindable
    protected UserRequest userRequest;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final TextView channelView;
    @NonNull
    public final TextView actionView;
    /**
     * Keeps the references in parameter order; the subclass decides which layout view fills each
     * field.
     */
    protected UserRequestBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
         ,TextView nameView,SimpleDraweeView avatarView,TextView channelView,TextView actionView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.channelView = channelView;
        this.actionView = actionView;
    }
    public abstract void setUserRequest(@Nullable UserRequest userRequest);

}

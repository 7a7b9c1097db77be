/*
 * Declares an avatar image view, a name text view and a bindable User for layouts that show a
 * user. Subclasses implement setUser to store the user and schedule a rebind that fills the views.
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
import com.evlaza.model.db.user.User;

public abstract class UserAvatarBinding extends ViewDataBinding {

    /**
     * May be null; subclasses then bind null values into the views.
     */
    @Bindable
    protected User user;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final TextView nameView;
    protected UserAvatarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
         ,SimpleDraweeView avatarView,TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
    }
    public abstract void setUser(@Nullable User user);

}

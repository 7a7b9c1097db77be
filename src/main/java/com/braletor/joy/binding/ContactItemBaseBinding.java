/*
 * Abstract data-binding base for a contact row. It exposes the avatar image, the selection
 * CheckBox and the option, phone and username text views as public final fields, set once by the
 * subclass constructor. It declares no bindable variable, so no binding pass writes to these
 * views.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ContactItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatar;
    @NonNull
    public final CheckBox checked;
    @NonNull
    public final TextView option;
    @NonNull
    public final TextView phone;
    @NonNull
    public final TextView username;

    protected ContactItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SimpleDraweeView avatar
        , CheckBox checked
        , TextView option
        , TextView phone
        , TextView username
        ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.checked = checked;
        this.option = option;
        this.phone = phone;
        this.username = username;
    }

}

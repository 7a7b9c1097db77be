/*
 * Holds final references to five views: a FloatingActionButton, a TextInputLayout, an EditText, a
 * TextView and a TitleBar. It also keeps a bindable InviteViewModel. The constructor only stores
 * the views it is given, so a concrete subclass must find them and pass them in this parameter
 * order.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braletor.joy.controller.invite.viewmodel.InviteViewModel;
import com.braletor.joy.widget.TitleBar;

public abstract class InviteBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final EditText inviteInput;
    @NonNull
    public final TextView inviteHint;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Protected, so only subclasses assign it; the abstract setViewModel is their entry point.
     */
    @Bindable
    protected InviteViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
     * register.
     */
    protected InviteBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                                , FloatingActionButton fab
                                , TextInputLayout inputLayout
                                , EditText inviteInput
                                , TextView inviteHint
                                , TitleBar titleBar
                                ) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.inputLayout = inputLayout;
        this.inviteInput = inviteInput;
        this.inviteHint = inviteHint;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(@Nullable InviteViewModel viewModel);
}

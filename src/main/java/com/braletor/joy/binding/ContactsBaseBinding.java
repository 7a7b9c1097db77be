/*
 * Declares the back button, title, contact list and title-bar references and the bindable
 * ContactsViewModel for the contacts screen's binding. Views are stored as passed, and
 * setViewModel is left to the subclass.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.controller.contacts.viewmodel.ContactsViewModel;

public abstract class ContactsBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView contactList;
    @NonNull
    public final RelativeLayout rootLayout;
    @Bindable
    protected ContactsViewModel viewModel;

    protected ContactsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView backImage
        , TextView titleText
        , RecyclerView contactList
        , RelativeLayout rootLayout
    ) {
        // Every argument is kept exactly as given, with no null check. localFieldCount goes
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.titleText = titleText;
        this.contactList = contactList;
        this.rootLayout = rootLayout;
    }
    /**
     * A null model is allowed. Whether it triggers a rebind is up to the implementation.
     */
    public abstract void setViewModel(@Nullable ContactsViewModel viewModel);

}

/*
 * Declares the typed RecyclerView and TitleBar references and a bindable view model slot for a
 * list screen, leaving setViewModel to a subclass. The subclass resolves both views from the
 * inflated tree and passes them to the constructor, which fixes them as public final fields.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braletor.joy.controller.facebook.viewmodel.FacebookViewModel;
import com.braletor.joy.widget.TitleBar;

public abstract class FacebookBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar toolbar;
    /**
     * Filled by the subclass's setViewModel; this type never reads it.
     */
    @Bindable
    protected FacebookViewModel viewModel;

    protected FacebookBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RecyclerView recyclerView, TitleBar toolbar) {
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable FacebookViewModel viewModel);
}

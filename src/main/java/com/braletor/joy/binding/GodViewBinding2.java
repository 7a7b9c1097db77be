/*
 * Holds the view references and the bindable view model for a screen made of a title bar and a
 * list. A concrete subclass finds the two views in the inflated layout, passes them to the
 * protected constructor, and implements setViewModel.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braletor.joy.controller.god_view.viewmodel.GodViewViewModel;
import com.braletor.joy.widget.TitleBar;

public abstract class GodViewBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    protected GodViewViewModel viewModel;

    /**
     * localFieldCount goes straight to the base class; the subclass in this package passes 0
     * because it observes no fields.
     */
    protected GodViewBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable GodViewViewModel viewModel);

}

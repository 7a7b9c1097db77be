/*
 * Declares the chat screen's typed view references and a bindable view model slot, and leaves
 * setViewModel to a subclass. The subclass resolves the RecyclerView and SmartRefreshLayout from
 * the inflated tree and passes them to the constructor, which fixes them as public final fields so
 * callers reach them without lookups.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braletor.joy.controller.main.viewmodel.ChatViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ChatBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Written only by the subclass's setViewModel; nothing in this type reads it.
     */
    @Bindable
    protected ChatViewModel viewModel;

    protected ChatBinding2(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable ChatViewModel viewModel);
}

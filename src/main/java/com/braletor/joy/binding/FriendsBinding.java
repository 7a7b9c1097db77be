/*
 * Declares the friends list screen's typed references to its RecyclerView, SmartRefreshLayout and
 * TitleBar, together with a bindable view model slot. A subclass finds the views in the inflated
 * tree, passes them to the constructor in this parameter order and implements setViewModel. Each
 * view is kept as a public final field for direct access by callers.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braletor.joy.controller.friends.viewmodel.FriendsViewModel;
import com.braletor.joy.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FriendsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TitleBar toolbar;
    /**
     * Assigned by the subclass's setViewModel; no code in this type reads it.
     */
    @Bindable
    protected FriendsViewModel viewModel;

    protected FriendsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar toolbar) {
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable FriendsViewModel viewModel);
}

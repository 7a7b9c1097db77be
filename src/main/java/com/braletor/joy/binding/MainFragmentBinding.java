/*
 * Abstract view holder for the main screen. It keeps non-null references to the avatar image, two
 * text views, the list, the refresh layout and a top RelativeLayout, plus a bindable
 * MainViewModel. The subclass maps the views, passes them in and implements setViewModel so that a
 * new model triggers a rebind.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.controller.main.viewmodel.MainViewModel;

public abstract class MainFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * Model whose fields the subclass reads and observes during binding.
     */
    @Bindable
    protected MainViewModel mViewModel;

    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView distanceText;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    /**
     * localFieldCount is the number of observable slots the subclass may register, and it passes
     * 2. Each view is stored once in its final field.
     */
    protected MainFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
        com.facebook.drawee.view.SimpleDraweeView avatarView, android.widget.TextView nameText,
        android.widget.TextView distanceText, android.support.v7.widget.RecyclerView recyclerView,
        com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
        android.widget.RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.distanceText = distanceText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
    }

    /**
     * Implemented by the subclass, which marks the model bit dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

}

/*
 * Declares the RecyclerView and SmartRefreshLayout references and the bindable ChatViewModel for
 * the chat screen's binding. The subclass supplies the views and implements setViewModel.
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

public abstract class ChatBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Bindable
    protected ChatViewModel viewModel;

    protected ChatBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        // Stores both views as given. localFieldCount tells ViewDataBinding how many observables
        // the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    /**
     * A null model is allowed by the annotation. What happens on assignment depends on the
     * implementation.
     */
    public abstract void setViewModel(@Nullable ChatViewModel viewModel);

}

/*
 * Holds the location picker's title bar and list views plus a bindable view model. A subclass
 * finds the views, passes them through the protected constructor with the list first and the title
 * bar second, and implements setViewModel.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braletor.joy.controller.location_select.viewmodel.LocationSelectViewModel;
import com.braletor.joy.widget.TitleBar;

public abstract class LocationSelectBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    protected LocationSelectViewModel viewModel;

    /**
     * Both views are stored as given; the base class receives only the component, the root and the
     * field count.
     */
    protected LocationSelectBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable LocationSelectViewModel viewModel);

}

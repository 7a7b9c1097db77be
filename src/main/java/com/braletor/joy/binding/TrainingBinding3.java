/*
 * Declares typed access to a training screen's toolbar, back button, titles and list, plus a
 * bindable TrainingViewModel set through setViewModel. The constructor takes the views in a
 * different order from the field declarations: back button, title text, list, toolbar title,
 * toolbar. The subclass passes its collected views in that parameter order.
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

import com.braletor.joy.controller.training.viewmodel.TrainingViewModel;

public abstract class TrainingBinding3 extends ViewDataBinding {
    @Bindable
    protected TrainingViewModel viewModel;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * titleText and toolbarTitle are both TextViews, so swapping them compiles and shows up only
     * on screen; keep the parameter order when passing them.
     */
    protected TrainingBinding3(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView backButton
        , TextView titleText
        , RecyclerView recyclerView
        , TextView toolbarTitle
        , RelativeLayout toolbar
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.toolbarTitle = toolbarTitle;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable TrainingViewModel viewModel);

}

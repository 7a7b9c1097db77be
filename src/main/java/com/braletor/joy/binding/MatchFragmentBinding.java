/*
 * Abstract view holder for the match screen. It keeps non-null references to a container, three
 * images and two SonicView widgets, plus a bindable MatchViewModel. A concrete subclass is
 * expected to fill these through the constructor and implement setViewModel.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.controller.match.viewmodel.MatchViewModel;

public abstract class MatchFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * This field is named viewModel rather than mViewModel, so any subclass code must use that
     * name.
     */
    @Bindable
    protected MatchViewModel viewModel;

    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.ImageView leftImage;
    @NonNull
    public final android.widget.ImageView rightImage;
    @NonNull
    public final com.braletor.joy.widget.SonicView leftSonic;
    @NonNull
    public final com.braletor.joy.widget.SonicView rightSonic;
    @NonNull
    public final android.widget.ImageView centerImage;

    /**
     * localFieldCount goes to ViewDataBinding. The six views are assigned once to their final
     * fields in the same order as the parameters.
     */
    protected MatchFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.widget.FrameLayout container, android.widget.ImageView leftImage,
        android.widget.ImageView rightImage, com.braletor.joy.widget.SonicView leftSonic,
        com.braletor.joy.widget.SonicView rightSonic, android.widget.ImageView centerImage) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftSonic = leftSonic;
        this.rightSonic = rightSonic;
        this.centerImage = centerImage;
    }

    /**
     * The implementer decides whether a new model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable MatchViewModel viewModel);

}

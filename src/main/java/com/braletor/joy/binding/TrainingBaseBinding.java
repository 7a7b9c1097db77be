/*
 * Base for training layouts: it exposes the title TextView as a public field and holds a
 * TrainingViewModel in a @Bindable field. TrainingBinding4 implements setViewModel by storing the
 * model and scheduling a rebind, and its click handler reads the model when a click happens.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.braletor.joy.controller.training.viewmodel.TrainingViewModel;

public abstract class TrainingBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @Bindable
    protected TrainingViewModel viewModel;

    protected TrainingBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable TrainingViewModel viewModel);

}

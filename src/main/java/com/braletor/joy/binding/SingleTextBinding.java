/*
 * Declares a layout with a single text view, titleView, which a subclass constructor sets once; no
 * variables or binding logic live here.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    protected SingleTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
         ,TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

}

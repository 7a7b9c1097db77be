/*
 * Holds the views of a shaped frame layout as public final fields set once by the constructor: an
 * outer frame, a shaped relative layout, an image and two text views. Subclasses capture these
 * views from the inflated layout and pass them in. No bindable variables are declared, and
 * localFieldCount goes straight to ViewDataBinding to size its observable slots.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braletor.joy.widget.shaped.ShapeRelativeLayout;

public abstract class FrameShapeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ShapeRelativeLayout shapeLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    protected FrameShapeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout frameLayout, ShapeRelativeLayout shapeLayout, ImageView imageView,
            TextView firstText, TextView secondText) {
        super(bindingComponent, root, localFieldCount);

        this.frameLayout = frameLayout;
        this.shapeLayout = shapeLayout;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}

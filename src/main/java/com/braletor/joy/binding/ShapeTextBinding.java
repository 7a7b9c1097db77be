/*
 * Abstract base for a layout whose single view, a ShapeTextView, is exposed as shapeText. It adds
 * no bindable variables.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.braletor.joy.widget.shaped.ShapeTextView;

public abstract class ShapeTextBinding extends ViewDataBinding {

    @NonNull
    public final ShapeTextView shapeText;

    protected ShapeTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ShapeTextView shapeText) {
        super(bindingComponent, root, localFieldCount);
        this.shapeText = shapeText;
    }

}

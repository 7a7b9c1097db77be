/*
 * Abstract base that holds a chip item's button, text and icon views as public final references,
 * assigned once from the subclass's mapped views.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braletor.joy.widget.shaped.ShapeTextView;

public abstract class ChipItemBinding extends ViewDataBinding {

    @NonNull
    public final ShapeTextView button;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView icon;

    /**
     * localFieldCount goes to ViewDataBinding, and the three views are stored unchanged.
     */
    protected ChipItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ShapeTextView button, TextView content, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.content = content;
        this.icon = icon;
    }

}

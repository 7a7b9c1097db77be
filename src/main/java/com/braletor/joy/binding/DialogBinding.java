/*
 * Holds typed references to the five views of a dialog layout so callers can reach them without
 * looking them up. It declares no bindable variables, so the binding never pushes data into these
 * views. The concrete subclass finds each view and hands it to the constructor, which stores it
 * once the base class is set up.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;

public abstract class DialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final SimpleDraweeView iconView;
    @NonNull
    public final ShapeRelativeLayout rootLayout;
    @NonNull
    public final TextView titleView;

    /**
     * localFieldCount is passed to the base class as the number of observed fields; the subclass
     * passes 0.
     */
    protected DialogBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView closeButton
        , TextView contentView
        , SimpleDraweeView iconView
        , ShapeRelativeLayout rootLayout
        , TextView titleView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.closeButton = closeButton;
        this.contentView = contentView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

}

/*
 * Abstract base for a four-view widget layout. It exposes title, subtitle and footer TextViews
 * plus a FrameLayout container, and keeps a @Bindable NavigationHelper that
 * ActionButtonsBindingImpl reads when a click arrives.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braletor.joy.widget.NavigationHelper;

public abstract class WidgetBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView footerText;

    /**
     * This is set through setNavigationHelper and may be null, in which case
     * ActionButtonsBindingImpl ignores clicks.
     */
    @Bindable
    protected NavigationHelper widget;

    /**
     * The views are stored in the order given, so a subclass must pass them as title, subtitle,
     * container and then footer.
     */
    protected WidgetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, FrameLayout container, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.footerText = footerText;
    }

    public abstract void setNavigationHelper(@Nullable NavigationHelper widget);

}

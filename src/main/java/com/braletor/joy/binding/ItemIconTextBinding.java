/*
 * Declares an item with a title text view, an icon image view and a subtitle text view. A subclass
 * locates all three and passes them in; this class adds no data variables or binding logic.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemIconTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Keeps the three references in parameter order; the subclass decides which layout view goes
     * to which field.
     */
    protected ItemIconTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
         ,TextView titleView,ImageView iconView,TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

}

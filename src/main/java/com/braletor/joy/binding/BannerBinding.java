/*
 * Holds a title text view and an UltraViewPager banner as public final fields; it has no variables
 * and no binding logic, which are left to subclasses.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.tmall.ultraviewpager.UltraViewPager;

public abstract class BannerBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final UltraViewPager bannerView;
    /**
     * localFieldCount goes straight to ViewDataBinding; subclasses pass in the two views already
     * located in the layout.
     */
    protected BannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
         ,TextView titleView,UltraViewPager bannerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.bannerView = bannerView;
    }

}

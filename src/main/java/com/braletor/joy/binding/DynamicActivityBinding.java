/*
 * Exposes the image view of an activity banner layout and its single bindable value, an activity
 * info whose image string the subclass loads into that view. Callers set the value through
 * setActivityInfo, which the subclass implements to mark the binding dirty and schedule a rebind.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlaza.model.common.types.DynamicActivityInfo;

public abstract class DynamicActivityBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView imageView;
    @Bindable
    protected DynamicActivityInfo activityInfo;

    protected DynamicActivityBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , SimpleDraweeView imageView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setActivityInfo(@Nullable DynamicActivityInfo activityInfo);

}

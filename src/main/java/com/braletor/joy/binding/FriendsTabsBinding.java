/*
 * Declares typed references for a tabbed friends screen, namely a MagicIndicator, a TitleBar and a
 * ViewPager, plus a bindable FriendsViewModel slot. A subclass resolves the three views from the
 * inflated tree, hands them to the constructor in this parameter order and implements
 * setViewModel. Callers reach each view directly through its public final field.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.braletor.joy.controller.friends.viewmodel.FriendsViewModel;
import com.braletor.joy.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FriendsTabsBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final TitleBar toolbar;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Set by the subclass's setViewModel; nothing in this type uses it.
     */
    @Bindable
    protected FriendsViewModel viewModel;

    protected FriendsTabsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , MagicIndicator magicIndicator, TitleBar toolbar, ViewPager viewPager) {
        super(bindingComponent, root_, localFieldCount);
        this.magicIndicator = magicIndicator;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable FriendsViewModel viewModel);
}

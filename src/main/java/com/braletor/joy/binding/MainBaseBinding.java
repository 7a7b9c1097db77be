/*
 * Declares the avatar, badge, tab indicator, top bar and ViewPager references and the bindable
 * MainViewModel for the main screen's binding. The constructor stores the views unchanged, and the
 * subclass implements setViewModel.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.evlaza.common.widget.BadgeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MainBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final BadgeTextView badgeText;
    @NonNull
    public final MagicIndicator tabIndicator;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Read by the subclass in executeBindings to find the observable friend-request count.
     */
    @Bindable
    protected MainViewModel viewModel;

    protected MainBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView avatarImage
        , BadgeTextView badgeText
        , MagicIndicator tabIndicator
        , RelativeLayout rootLayout
        , ViewPager viewPager
    ) {
        // localFieldCount is passed straight to ViewDataBinding, and the view references are
        // stored in the order given, with no null check.
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.badgeText = badgeText;
        this.tabIndicator = tabIndicator;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

}

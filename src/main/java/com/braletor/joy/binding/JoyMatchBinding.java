/*
 * Holds the match screen's view references, an included menu binding, and two bindable objects, a
 * view model and a fragment, for a subclass that supplies them through the protected constructor.
 * The constructor stores each view and registers includeLayout with setContainedBinding, so the
 * base class treats that binding as a child of this one. The subclass's slot order decides which
 * view stands behind each field, so a field's name need not describe its view.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anbetter.danmuku.DanMuView;
import com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment;
import com.braletor.joy.controller.joy_match.viewmodel.JoyMatchViewModel;
import com.braletor.joy.widget.JoyContestItem;

public abstract class JoyMatchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final DanMuView danMuView;
    @NonNull
    public final MoreMenuBaseBinding includeLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final JoyContestItem contestItem;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RelativeLayout rootLayout;
    @Bindable
    protected JoyMatchViewModel viewModel;
    /**
     * The subclass reads this when a level item is clicked, to start a match with it.
     */
    @Bindable
    protected JoyMatchFragment fragment;

    protected JoyMatchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView backImage, TextView titleText, DanMuView danMuView, MoreMenuBaseBinding includeLayout, TextView subtitleText, TextView bottomText, JoyContestItem contestItem, TextView hintText, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.titleText = titleText;
        this.danMuView = danMuView;
        this.includeLayout = includeLayout;
        // Must come after the assignment above, because it registers the value the field holds at
        // that point.
        setContainedBinding(this.includeLayout);
        this.subtitleText = subtitleText;
        this.bottomText = bottomText;
        this.contestItem = contestItem;
        this.hintText = hintText;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable JoyMatchViewModel viewModel);

    public abstract void setFragment(@Nullable JoyMatchFragment fragment);

}

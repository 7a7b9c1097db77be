/*
 * Holds typed references to the edit-profile views and a bindable view model, and leaves
 * setViewModel to a subclass. The constructor takes the views in a fixed parameter order and
 * stores each one in a public final field, so a subclass must pass them in exactly that order.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.controller.edit_profile.viewmodel.EditProfileViewModel;
import com.braletor.joy.widget.MenuItemLayout;
import com.braletor.joy.widget.TitleBar;

public abstract class EditProfileBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final MenuItemLayout birthdayItem;
    @NonNull
    public final MenuItemLayout phoneItem;
    @NonNull
    public final RelativeLayout profileHeader;
    @NonNull
    public final MenuItemLayout locationItem;
    @NonNull
    public final MenuItemLayout nicknameItem;
    @NonNull
    public final MenuItemLayout genderItem;
    @NonNull
    public final MenuItemLayout facebookItem;
    @NonNull
    public final ImageView enterButton;
    @NonNull
    public final TitleBar toolbar;
    /**
     * Read by the subclass while it rebinds; the subclass's setViewModel writes it and schedules
     * the rebind.
     */
    @Bindable
    protected EditProfileViewModel viewModel;

    /**
     * Parameters are matched by position, and some parameter names differ from the fields they
     * fill.
     */
    protected EditProfileBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , SimpleDraweeView avatarView, MenuItemLayout birthdayItem, MenuItemLayout introItem, RelativeLayout profileHeader, MenuItemLayout locationItem, MenuItemLayout nicknameItem, MenuItemLayout genderItem, MenuItemLayout cityItem, ImageView enterButton, TitleBar toolbar) {
        super(bindingComponent, root_, localFieldCount);
        this.avatarView = avatarView;
        this.birthdayItem = birthdayItem;
        // The argument named introItem is stored as phoneItem.
        this.phoneItem = introItem;
        this.profileHeader = profileHeader;
        this.locationItem = locationItem;
        this.nicknameItem = nicknameItem;
        this.genderItem = genderItem;
        // The argument named cityItem is stored as facebookItem.
        this.facebookItem = cityItem;
        this.enterButton = enterButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);
}

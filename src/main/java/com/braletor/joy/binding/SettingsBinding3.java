/*
 * Declares the settings screen's view references and the bindable SettingsViewModel.
 * SettingsBindingImpl2 resolves each view, passes them all once to the constructor, and implements
 * setViewModel to bind the model's values onto them.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.controller.settings.viewmodel.SettingsViewModel;
import com.braletor.joy.widget.MenuItemLayout;
import com.braletor.joy.widget.NoEventSwitch;
import com.braletor.joy.widget.TitleBar;

/**
 * The view fields are public and final, so callers can reach any view directly but cannot replace
 * one after construction.
 */
public abstract class SettingsBinding3 extends ViewDataBinding {

    @NonNull
    public final MenuItemLayout aboutMenu;

    @NonNull
    public final TextView calendarAttendanceText;

    @NonNull
    public final RelativeLayout calendarRemindLayout;

    @NonNull
    public final TextView calendarRemindMenuText;

    @NonNull
    public final NoEventSwitch calendarSwitch;

    @NonNull
    public final MenuItemLayout floatWindowMenu;

    @NonNull
    public final RelativeLayout floatWindowLayout;

    @NonNull
    public final TextView floatWindowAttendanceText;

    @NonNull
    public final NoEventSwitch floatWindowSwitch;

    @NonNull
    public final Button logoutButton;

    @NonNull
    public final MenuItemLayout nicknameMenu;

    @NonNull
    public final TitleBar toolbar;

    @NonNull
    public final MenuItemLayout userServiceMenu;

    /**
     * Read by subclasses while binding; it stays null until a subclass sets it.
     */
    @Bindable
    protected SettingsViewModel viewModel;

    /**
     * localFieldCount is forwarded to ViewDataBinding as the number of observable slots the
     * subclass registers; the views are stored exactly as given, with no null checks.
     */
    protected SettingsBinding3(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , MenuItemLayout aboutMenu
            , TextView calendarAttendanceText
            , RelativeLayout calendarRemindLayout
            , TextView calendarRemindMenuText
            , NoEventSwitch calendarSwitch
            , MenuItemLayout floatWindowMenu
            , RelativeLayout floatWindowLayout
            , TextView floatWindowAttendanceText
            , NoEventSwitch floatWindowSwitch
            , Button logoutButton
            , MenuItemLayout nicknameMenu
            , TitleBar toolbar
            , MenuItemLayout userServiceMenu
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.aboutMenu = aboutMenu;
        this.calendarAttendanceText = calendarAttendanceText;
        this.calendarRemindLayout = calendarRemindLayout;
        this.calendarRemindMenuText = calendarRemindMenuText;
        this.calendarSwitch = calendarSwitch;
        this.floatWindowMenu = floatWindowMenu;
        this.floatWindowLayout = floatWindowLayout;
        this.floatWindowAttendanceText = floatWindowAttendanceText;
        this.floatWindowSwitch = floatWindowSwitch;
        this.logoutButton = logoutButton;
        this.nicknameMenu = nicknameMenu;
        this.toolbar = toolbar;
        this.userServiceMenu = userServiceMenu;
    }

    /**
     * SettingsBindingImpl2 implements this by storing the model, marking its dirty bit and
     * requesting a rebind.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);
}

/*
 * Abstract view holder for the login screen. It keeps non-null references to the social icons,
 * divider, login button row, content area, "or" row, phone button and agreement text, plus two
 * bindable inputs: the hosting LoginFragment and a LoginViewModel. The subclass maps the views,
 * passes them to this constructor and implements both setters.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.braletor.joy.controller.login.fragment.LoginFragment;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;

public abstract class LoginFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * Fragment the layout calls back into. The subclass reads it when a click arrives.
     */
    @Bindable
    protected LoginFragment mFragment;
    /**
     * Model for the layout. The subclass assigns it through setViewModel.
     */
    @Bindable
    protected LoginViewModel mViewModel;

    @NonNull
    public final android.widget.ImageView facebookIcon;
    @NonNull
    public final android.widget.ImageView googleIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final android.widget.LinearLayout loginButton;
    @NonNull
    public final android.widget.RelativeLayout loginContent;
    @NonNull
    public final android.widget.LinearLayout orLayout;
    @NonNull
    public final android.widget.Button phoneButton;
    @NonNull
    public final TextView userAgreement;

    /**
     * localFieldCount goes to ViewDataBinding. The eight views are stored in the same order as
     * they are passed, so argument order must match the subclass's casts.
     */
    protected LoginFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.widget.ImageView facebookIcon, android.widget.ImageView googleIcon, View divider,
        android.widget.LinearLayout loginButton, android.widget.RelativeLayout loginContent,
        android.widget.LinearLayout orLayout, android.widget.Button phoneButton,
        TextView userAgreement) {
        super(bindingComponent, root, localFieldCount);
        this.facebookIcon = facebookIcon;
        this.googleIcon = googleIcon;
        this.divider = divider;
        this.loginButton = loginButton;
        this.loginContent = loginContent;
        this.orLayout = orLayout;
        this.phoneButton = phoneButton;
        this.userAgreement = userAgreement;
    }

    /**
     * The subclass decides how a new fragment marks the binding dirty.
     */
    public abstract void setFragment(@Nullable LoginFragment fragment);

    /**
     * The subclass decides how a new model marks the binding dirty.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

}

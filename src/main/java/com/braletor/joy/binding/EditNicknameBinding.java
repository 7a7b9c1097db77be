/*
 * Abstract view holder for the nickname and gender screen. It keeps one final, non-null reference
 * to each of the layout's views: the nickname field, its input layout, the gender labels, the
 * floating button and the title bar. It also keeps a bindable LoginViewModel. The subclass finds
 * the views and passes them to the constructor, which stores each one once, and it must supply
 * setViewModel.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.braletor.joy.controller.login.viewmodel.LoginViewModel;

public abstract class EditNicknameBinding extends android.databinding.ViewDataBinding {

    /**
     * Model the layout can read from. It is protected so that the subclass's setViewModel can
     * assign it directly.
     */
    @Bindable
    protected LoginViewModel mViewModel;

    @NonNull
    public final android.widget.EditText nicknameEdit;
    @NonNull
    public final android.widget.TextView genderText;
    @NonNull
    public final android.support.design.widget.FloatingActionButton floatButton;
    @NonNull
    public final TextView maleText;
    @NonNull
    public final android.support.design.widget.TextInputLayout inputLayout;
    @NonNull
    public final TextView femaleText;
    @NonNull
    public final com.braletor.joy.widget.TitleBar toolbar;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
     * subclass may register. Each view argument is copied into the public field of the same name.
     */
    protected EditNicknameBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.widget.EditText nicknameEdit, android.widget.TextView genderText,
        android.support.design.widget.FloatingActionButton floatButton, TextView maleText,
        android.support.design.widget.TextInputLayout inputLayout, TextView femaleText,
        com.braletor.joy.widget.TitleBar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.nicknameEdit = nicknameEdit;
        this.genderText = genderText;
        this.floatButton = floatButton;
        this.maleText = maleText;
        this.inputLayout = inputLayout;
        this.femaleText = femaleText;
        this.toolbar = toolbar;
    }

    /**
     * Implemented by the subclass, which decides whether a new model marks anything dirty.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

}

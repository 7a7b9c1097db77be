/*
 * Abstract view holder for the code-verification screen. It keeps non-null references to the
 * submit text, the code field, the floating button, the input layout and the title bar, plus a
 * bindable LoginViewModel. The subclass maps the views into this constructor and implements
 * setViewModel to rebind the submit text from the model.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.controller.login.viewmodel.LoginViewModel;

public abstract class VerifyCodeBinding extends android.databinding.ViewDataBinding {

    /**
     * Model whose resend text and enabled state the subclass binds to submitText.
     */
    @Bindable
    protected LoginViewModel mViewModel;

    @NonNull
    public final android.widget.TextView submitText;
    @NonNull
    public final android.widget.EditText editCode;
    @NonNull
    public final android.support.design.widget.FloatingActionButton floatButton;
    @NonNull
    public final android.support.design.widget.TextInputLayout inputLayout;
    @NonNull
    public final com.braletor.joy.widget.TitleBar toolbar;

    /**
     * localFieldCount is the number of observable slots. The subclass passes 2, for the text and
     * enabled fields.
     */
    protected VerifyCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.widget.TextView submitText, android.widget.EditText editCode,
        android.support.design.widget.FloatingActionButton floatButton,
        android.support.design.widget.TextInputLayout inputLayout,
        com.braletor.joy.widget.TitleBar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.submitText = submitText;
        this.editCode = editCode;
        this.floatButton = floatButton;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }

    /**
     * Implemented so that a new model marks the text and enabled bindings dirty.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

}

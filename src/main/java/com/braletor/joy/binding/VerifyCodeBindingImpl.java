/*
 * Concrete binding for the verification screen. It drives submitText from two observables on the
 * model: resendText, an ObservableField of String, and resendEnabled, an ObservableBoolean,
 * registered in slots 0 and 1. The change callbacks and setViewModel set dirty bits, and
 * executeBindings uses two masks to refresh only the text, only the enabled state, or both. Bits:
 * 0x1 text changed, 0x2 enabled changed, 0x4 model replaced, 0x8 full refresh.
 */
package com.braletor.joy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;

public class VerifyCodeBindingImpl extends VerifyCodeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The table starts at 2 because slot 0 is the root and slot 1, submitText, is found
        // through its binding tag.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.input_layout, 3);
        sViewsWithIds.put(R.id.edit_code, 4);
        sViewsWithIds.put(R.id.float_button, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;

    public VerifyCodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus views 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VerifyCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the two observables registered in executeBindings. Trace:
        // bindings[1] becomes submitText and bindings[4], edit_code, becomes editCode.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.support.design.widget.FloatingActionButton) bindings[5]
            , (android.support.design.widget.TextInputLayout) bindings[3]
            , (com.braletor.joy.widget.TitleBar) bindings[2]
            );
        // Clears the tags of the tag-mapped submitText and the root after mapping.
        this.submitText.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in both masks, so a full refresh sets both the text and the
                // enabled state.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // The model is stored before the bit is set, so the scheduled bind reads it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new model re-registers and refreshes both values.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property id 21 to observers of this binding before requesting a rebind.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number matches the index passed to updateRegistration. Any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                // The cast is unchecked. Slot 0 is only ever registered with the ObservableField
                // read from resendText.
                return onChangeCodeText((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCodeText(android.databinding.ObservableField<String> CodeText, int fieldId) {
        // Only whole-value changes are recognised, and they set bit 0x1 for the text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(android.databinding.ObservableBoolean Enabled, int fieldId) {
        // Sets bit 0x2 for the enabled state. Other property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The lock ensures that bits set by a callback during this pass are kept for the next
            // one.
            mDirtyFlags = 0;
        }
        // Defaults that apply when the model or a field is missing: a null text and a disabled
        // view.
        java.lang.String viewModelCodeTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCodeText = null;
        boolean viewModelEnabledGet = false;
        com.braletor.joy.controller.login.viewmodel.LoginViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelEnabled = null;

        // 0xf covers every input bit. If none is set, nothing is read or applied.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines 0x1, 0x4 and 0x8. An enabled-only change (0x2) skips reading the text.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.codeText
                    viewModelCodeText = viewModel.resendText;
                }
                    // Runs even when the model is null. Registering null leaves slot 0 with
                    // nothing to observe.
                    updateRegistration(0, viewModelCodeText);
                if (viewModelCodeText != null) {
                    // read viewModel.codeText.get()
                    viewModelCodeTextGet = viewModelCodeText.get();
                }
            }
            // 0xe combines 0x2, 0x4 and 0x8. Trace: toggling resendEnabled sets only 0x2, which
            // passes here but fails 0xd, so only setEnabled runs.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.resendEnabled;
                }
                    // Re-registers slot 1 with the current field, or with null when there is no
                    // model.
                    updateRegistration(1, viewModelEnabled);
                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The same 0xd test as the read above, so a value is only applied in the pass where it
            // was read.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.submitText, viewModelCodeTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Without a model or field this applies false and disables submitText.
            this.submitText.setEnabled(viewModelEnabledGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

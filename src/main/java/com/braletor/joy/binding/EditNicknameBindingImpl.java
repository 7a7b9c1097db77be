/*
 * Concrete binding for the nickname layout. The static table gives seven view ids slots 1 to 7,
 * and mapBindings fills an eight-slot array from the inflated root, with slot 0 as the root
 * RelativeLayout. The private constructor casts each slot into the parent's fields and then
 * invalidates everything. No observable is registered and no view takes a bound value, so a rebind
 * only clears the dirty bits. setViewModel just stores the model.
 */
package com.braletor.joy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;

public class EditNicknameBindingImpl extends EditNicknameBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the array that mapBindings returns, and slot 0 belongs to
        // the root. If a number here changes, the matching cast index in the private constructor
        // must change with it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.input_layout, 2);
        sViewsWithIds.put(R.id.edit_nickname, 3);
        sViewsWithIds.put(R.id.gender, 4);
        sViewsWithIds.put(R.id.male, 5);
        sViewsWithIds.put(R.id.female, 6);
        sViewsWithIds.put(R.id.float_button, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;

    public EditNicknameBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root at 0 and the highest listed slot, 7. The public constructor
        // delegates so that the mapped array exists before the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EditNicknameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing here is observed. Trace: bindings[3] is the edit_nickname
        // view and becomes nicknameEdit, and bindings[6], the female view, becomes femaleText.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (TextView) bindings[6]
            , (android.support.design.widget.FloatingActionButton) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.support.design.widget.TextInputLayout) bindings[2]
            , (TextView) bindings[5]
            , (com.braletor.joy.widget.TitleBar) bindings[1]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any earlier bits are replaced by the single
                // full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set. The field starts with every bit set, and
            // executeBindings resets it to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Only stores the model. No bit is set and no rebind is requested, so the next bind
        // happens only through another trigger.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, every change report falls through and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the bind sets
            // fresh bits for the next pass. The copy is not read afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

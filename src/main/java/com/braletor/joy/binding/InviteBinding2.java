/*
 * Binds the invite screen layout to its parent binding. The constructor maps a six-slot view
 * array, passes the five views found by id to the parent in the parent's parameter order, and
 * requests a first binding pass. invalidateAll sets the dirty bit 0x2 and executeBindings clears
 * it without applying anything to the views, so the only visible effect of a pass is that
 * hasPendingBindings turns false. Setting the view model stores it and raises no bit.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.joy.R;
import com.braletor.joy.controller.invite.viewmodel.InviteViewModel;

public class InviteBinding2 extends InviteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The slot numbers are indices into the array that mapBindings returns; slot 0 is left for
        // the root layout.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.input_layout, 2);
        viewsWithIds.put(R.id.invite_code, 3);
        viewsWithIds.put(R.id.skip, 4);
        viewsWithIds.put(R.id.float_button, 5);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public InviteBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private InviteBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the floating button, input layout, edit text, text view and title bar
        // in that order, so slots 5, 2, 3, 4 and 1 are passed in that sequence.
        super(bindingComponent, root, 0
                , (android.support.design.widget.FloatingActionButton) bindings[5]
                , (android.support.design.widget.TextInputLayout) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (com.braletor.joy.widget.TitleBar) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InviteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = -1;
}

/*
 * Binds a layout made of a root RelativeLayout and one text view found by id, which is exposed as
 * titleView. It holds no data variables, so executeBindings has nothing to write and only clears
 * the dirty flags. The flags still let hasPendingBindings report true until the first bind has
 * run.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.R;

public class InviteFacebookBinding extends SingleTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array is the view with id invite_facebook, which becomes
        // titleView.
        sViewsWithIds.put(R.id.invite_facebook, 1);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public InviteFacebookBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 holds the root layout and slot 1 the text view mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private InviteFacebookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              ,(TextView) bindings[1]
                );
        rootLayout = (RelativeLayout) bindings[0];
        // Only the root has a binding tag to clear, because the text view was found by id.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit 0x1 is enough because no variable bits exist.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

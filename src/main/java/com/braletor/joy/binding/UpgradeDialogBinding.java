/*
 * Binds the upgrade dialog layout. mapBindings fills ten slots: the root RelativeLayout at 0 and
 * nine views found by id at 1 to 9, all passed to the ItemBinding superclass. No data is bound, so
 * executeBindings only clears the dirty flags.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.R;

public class UpgradeDialogBinding extends ItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id's slot number is the index the constructor casts; for example, app_size maps to
        // slot 4, which is passed first, and version_info maps to slot 5, which is passed last.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.version, 3);
        sViewsWithIds.put(R.id.app_size, 4);
        sViewsWithIds.put(R.id.version_info, 5);
        sViewsWithIds.put(R.id.button_layout, 6);
        sViewsWithIds.put(R.id.later, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.upgrade, 9);
    }
    // variables
    private long mDirtyFlags = -1L;

    public UpgradeDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UpgradeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow ItemBinding's constructor parameter order, not slot order, so these
        // casts must stay in step with that signature.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (LinearLayout) bindings[6]
            , (View) bindings[8]
            , (ImageView) bindings[1]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // Only the root's tag is cleared, since every other view was located by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, and hasPendingBindings reports true from construction
                // until the first pass consumes it.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Consuming the flags is the entire pass; with no expressions, there is nothing else
            // to update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

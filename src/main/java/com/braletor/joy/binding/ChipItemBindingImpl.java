/*
 * Binds a chip item layout with a ShapeRelativeLayout root and no variables. Three views found by
 * id fill the ChipItemBinding fields, and a rebind only resets the dirty flags.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;
import com.braletor.joy.widget.shaped.ShapeTextView;

public class ChipItemBindingImpl extends ChipItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The icon, content and button ids map to slots 1 to 3, leaving slot 0 for the root. The
        // constructor reads these same indices in reverse order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.button, 3);
    }

    @NonNull
    private final ShapeRelativeLayout mRoot;
    private long mDirtyFlags = -1L;

    public ChipItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChipItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShapeTextView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.mRoot = (ShapeRelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.setRootTag(root);
        // This schedules one rebind, which changes no view state because executeBindings has no
        // expressions to evaluate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        long dirtyFlags = 0L;
        synchronized (this) {
            // The lock keeps hasPendingBindings from reading the flags while they are being
            // cleared.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

/*
 * Binds a layout with a ShapeLinearLayout root and three RecyclerViews, with no variables or
 * observable fields. The only dirty bit, 0x1, is set by invalidateAll, which the constructor
 * calls, so the first binding pass calls setHasFixedSize(true) on each list. That step repeats
 * only when invalidateAll is called again.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.braletor.joy.widget.shaped.ShapeLinearLayout;

public class TripleRecyclerLayoutBinding extends TripleRecyclerBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;

    @NonNull
    private final ShapeLinearLayout rootLayout;

    public TripleRecyclerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged slots: index 0 is the root and 1 to 3 are the three lists in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private TripleRecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (RecyclerView) bindings[2],
                (RecyclerView) bindings[3]);

        rootLayout = (ShapeLinearLayout) bindings[0];
        rootLayout.setTag(null);
        firstList.setTag(null);
        secondList.setTag(null);
        thirdList.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so an invalidateAll arriving during this pass
            // triggers another pass rather than being lost.
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // Tells each RecyclerView that changes to its adapter's content do not change its own
            // size, so it can skip re-measuring itself when items change.
            firstList.setHasFixedSize(true);
            secondList.setHasFixedSize(true);
            thirdList.setHasFixedSize(true);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

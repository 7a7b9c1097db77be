/*
 * Binds the list screen layout. The constructor resolves the views into a three-slot array, hands
 * the list and title bar to the parent, and schedules a first binding pass. invalidateAll sets the
 * one dirty bit, 0x2, and executeBindings consumes it to mark the list as fixed-size. Setting the
 * view model sets no bit, so it causes no view update.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.braletor.joy.R;
import com.braletor.joy.controller.god_view.viewmodel.GodViewViewModel;

public class GodViewImplBinding extends GodViewBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 2 is the view with id toolbar, slot 0 is the root, and slot 1 is the tagged list
        // view, which is why its tag is cleared below.
        viewsWithIds.put(R.id.toolbar, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public GodViewImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array with 3 slots, one for each view this binding keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private GodViewImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (com.braletor.joy.widget.TitleBar) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x2 is the only bit this binding reads.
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
    public void setViewModel(@Nullable GodViewViewModel viewModel) {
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
            // The flags are taken and cleared under the lock, so a change flagged during the pass
            // is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs once for each full rebind, because only invalidateAll sets bit 0x2.
            this.recyclerView.setHasFixedSize(true);
        }
    }
    // dirty flag
    private long dirtyFlags = -1;
}

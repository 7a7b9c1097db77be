/*
 * Binds the friends list layout by taking its root, list, title bar and refresh layout from the
 * inflated tree and passing three of them to the abstract base. The constructor then requests a
 * full rebind. The only thing a pass applies is the RecyclerView's fixed-size flag, and only when
 * the invalidate-all bit is set. The view model is stored but never read, and no observables are
 * registered.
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
import com.braletor.joy.controller.friends.viewmodel.FriendsViewModel;

public class FriendsBindingImpl extends FriendsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar goes to slot 2 and refresh_view to slot 3; the list in slot 1 is located
        // through its binding tag.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.refresh_view, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Begins with every bit set, then invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FriendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root RelativeLayout, 1 the RecyclerView, 2 the TitleBar, 3 the refresh
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in constructor-parameter order, so the refresh layout in slot 3
        // precedes the toolbar in slot 2.
        super(bindingComponent, root, 0,
            (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.braletor.joy.widget.TitleBar) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags on the two views located by tag.
        this.recyclerView.setTag(null);
        setRootTag(root);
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

    public void setViewModel(@Nullable FriendsViewModel viewModel) {

        // Only assigns the field; no dirty bit is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so this returns false and nothing is rebound.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the mask in one locked step keeps a concurrent change from being
            // dropped.
            mDirtyFlags = 0;
        }
        // 0x2 is set only by invalidateAll, so this runs on the first pass and after each later
        // full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.recyclerView.setHasFixedSize(true);
        }
    }
}

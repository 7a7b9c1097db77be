/*
 * Ties the tabbed friends layout to its typed fields: the constructor takes the root, the title
 * bar, the indicator and the pager from the inflated tree and passes the latter three to the
 * abstract base. It then invalidates the binding. No pass writes anything to the views;
 * executeBindings only consumes the pending flags. The view model is stored but not read, and no
 * observables are registered.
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

public class FriendsTabsBindingImpl extends FriendsTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Every bound view is found by id: toolbar in slot 1, magic_indicator in 2 and view_pager
        // in 3.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.magic_indicator, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * All ones before the constructor calls invalidateAll, which sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FriendsTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root RelativeLayout, then the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FriendsTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in constructor-parameter order, so slot 2 comes before slot 1.
        super(bindingComponent, root, 0,
            (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (com.braletor.joy.widget.TitleBar) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root's binding tag is cleared; the other views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is set here but no check in executeBindings reads it; it only makes
                // hasPendingBindings report true until the next pass.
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

        // Stores the reference without marking anything dirty or requesting a rebind.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so every change is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the pending flags under the lock; with no view updates, this is the pass's only
        // effect.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

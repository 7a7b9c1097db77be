/*
 * Binds a banner layout with a RelativeLayout root, an UltraViewPager and a TextView found by id,
 * and passes both views to BannerBinding. There are no variables or expressions, so the dirty flag
 * only records a pending full rebind.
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
import com.tmall.ultraviewpager.UltraViewPager;

public class ViewPagerBindingImpl extends BannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // view_pager fills slot 1 and button fills slot 2; the constructor passes slot 2 before
        // slot 1.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.button, 2);
    }

    @NonNull
    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1L;

    public ViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (UltraViewPager) bindings[1]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the full-rebind bit here, since there is no variable bit.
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
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever triggers a rebind.
        return false;
    }

}

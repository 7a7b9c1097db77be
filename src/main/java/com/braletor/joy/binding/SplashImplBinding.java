/*
 * Binds the splash layout, which has only its root view. mapBindings fills a single slot with no
 * id map and no includes, and the parent receives no views. executeBindings clears the dirty bit
 * 0x2 set by invalidateAll without changing any view, and setViewModel stores the model without
 * raising a bit.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.braletor.joy.controller.splash.SplashViewModel;

public class SplashImplBinding extends SplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final FrameLayout rootLayout;

    public SplashImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, index 0, holds the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private SplashImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (FrameLayout) bindings[0];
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
        // Reports pending work from the constructor's invalidateAll until the first pass clears
        // the flag.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to any view, so the pass only clears the flags.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = -1;
}

/*
 * Builds the web page binding from a seven-slot array whose slot 0, the root, becomes
 * toolbarLayout, and wraps the error ViewStub in a proxy tied to this binding. The view model is
 * stored without a rebind being scheduled. Each executeBindings pass clears the flags and, if the
 * stub has been inflated into a bound layout, forwards to that layout's binding.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braletor.joy.R;
import com.braletor.joy.controller.web_view.viewmodel.WebViewViewModel;

public class WebViewBindingImpl extends WebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The six ids take slots 1 to 6 in the order listed; slot 0 is the root, which gives the
        // size of 7.
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.refresh_view, 2);
        viewIdMap.put(R.id.web_view, 3);
        viewIdMap.put(R.id.error_stub, 4);
        viewIdMap.put(R.id.back, 5);
        viewIdMap.put(R.id.progress, 6);
    }
    // 0x2: rebind everything
    private long dirtyFlags = -1L;

    public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 7, includes, viewIdMap));
    }
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
            , (android.widget.ImageView) bindings[5]
            , new ViewStubProxy((android.view.ViewStub) bindings[4])
            , (android.widget.ProgressBar) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.braletor.joy.widget.TitleBar) bindings[1]
            , (com.braletor.joy.widget.webview.SystemWebView) bindings[3]
        );
        // Linking the proxy to this binding lets the stub's inflated layout be bound with this
        // binding's component.
        this.errorStub.setContainingBinding(this);
        this.toolbarLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WebViewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, and also when the inflated layout has
        // no binding, so this guard keeps executeBindingsOn from being called with null.
        if (this.errorStub.getBinding() != null) {
            executeBindingsOn(this.errorStub.getBinding());
        }
    }
}

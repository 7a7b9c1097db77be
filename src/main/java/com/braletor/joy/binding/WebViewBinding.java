/*
 * Declares typed access to a web page screen's title bar, refresh container, web view, progress
 * bar, back button and a lazily inflated error view, plus a bindable WebViewViewModel. The error
 * view is held as a ViewStubProxy, so until the stub is inflated only the proxy exists and there
 * is no binding for the inflated view. The constructor stores the views in its parameter order,
 * which differs from the field declaration order.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.braletor.joy.controller.web_view.viewmodel.WebViewViewModel;
import com.braletor.joy.widget.TitleBar;
import com.braletor.joy.widget.webview.SystemWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class WebViewBinding extends ViewDataBinding {
    @Bindable
    protected WebViewViewModel viewModel;
    @NonNull
    public final ImageView backButton;
    /**
     * Check the proxy for inflation before touching the error view; once inflated, the stub itself
     * is replaced in the hierarchy.
     */
    @NonNull
    public final ViewStubProxy errorStub;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SystemWebView webView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final TitleBar titleBar;

    /**
     * The toolbarLayout argument is the layout root in the subclass, not a nested toolbar.
     */
    protected WebViewBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView backButton
        , ViewStubProxy errorStub
        , ProgressBar progressBar
        , SmartRefreshLayout refreshLayout
        , RelativeLayout toolbarLayout
        , TitleBar titleBar
        , SystemWebView webView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.backButton = backButton;
        this.errorStub = errorStub;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.toolbarLayout = toolbarLayout;
        this.titleBar = titleBar;
        this.webView = webView;
    }
    public abstract void setViewModel(@Nullable WebViewViewModel viewModel);

}

package com.evlaza.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView set up for the app's web pages (JavaScript, DOM storage, wide viewport, media without
 * a gesture), whose clients come from createWebViewClient / createWebChromeClient and whose user agent
 * ends in getUserAgentSuffix.
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initSettings();
        WebSettings settings = getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + getUserAgentSuffix());
        setWebViewClient(createWebViewClient());
        setWebChromeClient(createWebChromeClient());
    }

    /**
     * The settings every page gets; subclasses may narrow them after calling super.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Appended to the platform's user agent, so the server can tell the app's pages apart.
     */
    protected String getUserAgentSuffix() {
        return "";
    }

    protected WebViewClient createWebViewClient() {
        return new BaseWebViewClient();
    }

    protected WebChromeClient createWebChromeClient() {
        return new BaseWebChromeClient();
    }

    /**
     * Keeps every page load inside this view.
     */
    public static class BaseWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    public static class BaseWebChromeClient extends WebChromeClient {
    }

    @Override
    public void destroy() {
        stopLoading();
        setWebChromeClient(null);
        super.destroy();
    }
}

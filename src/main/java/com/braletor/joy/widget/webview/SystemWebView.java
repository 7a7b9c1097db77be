package com.braletor.joy.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.evlaza.common.widget.BaseWebView;

/**
 * The plain web page view of the web-view screen's layout: the app's common WebView setup, with
 * no game bridge or local server.
 */
public class SystemWebView extends BaseWebView {

  public SystemWebView(Context context) {
    super(context);
  }

  public SystemWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

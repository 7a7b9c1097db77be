/*
 * WebView that turns JS prompt() calls into JsEvent objects for a registered consumer and serves
 * page resources from local sources. A request for a .js file is matched by file name against the
 * app's native_js assets first, then tried on the local server set up by initLocalServer, then
 * left to the base client. The consumer and the server are both cleared on detach and on destroy.
 * After that, prompts and requests get the base behaviour.
 */
package com.braletor.joy.widget.webview;

import android.content.Context;
import android.annotation.TargetApi;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braletor.joy.app.App;
import com.evlaza.common.widget.BaseWebView;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsWebView extends BaseWebView {

  /**
   * 为 true 时 cocos2d 脚本不使用本地 native js 替换
   */
  boolean nativeJsEnabled;

  /**
   * Set by initLocalServer and nulled on detach or destroy. While it is null, every intercept path
   * falls through to the base client.
   */
  com.tongzhuo.webviewlocalserver.LocalServer localServer;

  Consumer<JsEvent> jsBridgeAction;

  public JsWebView(Context context) {
    super(context);
  }

  @Override
  protected void onDetachedFromWindow() {
    this.jsBridgeAction = null;
    this.localServer = null;
    super.onDetachedFromWindow();
  }

  @Override
  public void destroy() {
    this.jsBridgeAction = null;
    this.localServer = null;
    super.destroy();
  }

  @Override
  protected WebChromeClient createWebChromeClient() {
    return new BaseWebChromeClient() {

      @Override
      public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // A non-empty message with a consumer present is confirmed and consumed here. The message
        // becomes the event key and defaultValue becomes its value. Exceptions from the consumer
        // are caught and printed, so they never leave this callback.
        if (!TextUtils.isEmpty(message) && jsBridgeAction != null) {
          result.confirm();

          //将 js prompt 转换成事件交给 jsBridgeAction
          try {
            jsBridgeAction.accept(JsEvent.create(message, defaultValue));
          } catch (Exception e) {
            e.printStackTrace();
          }

          return true;

        } else {
          return super.onJsPrompt(view, url, message, defaultValue, result);
        }

      }

    };
  }

  @Override
  protected WebViewClient createWebViewClient() {
    return new BaseWebViewClient() {

      private List<String> nativeJsList;

      @Override
      @TargetApi(21)
      public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Requests whose path ends in index.html are never replaced and go straight to the base
        // client.
        if (!TextUtils.isEmpty(request.getUrl().getPath())
            && request.getUrl().getPath().endsWith("index.html")) {
          return super.shouldInterceptRequest(view, request);
        }

        String requestUrl = request.getUrl().toString();
        Timber.d("shouldInterceptRequest url : %s ", requestUrl);
        if (TextUtils.isEmpty(requestUrl)) {
          return interceptLocalServer(view, request);
        }

        // .js 文件优先加载本地
        if (requestUrl.endsWith(".js")) {
          return interceptNativeJs(view, request);
        } else {
          return interceptLocalServer(view, request);
        }
      }

      private WebResourceResponse interceptNativeJs(WebView view, WebResourceRequest request) {
        if (localServer == null) {
          return super.shouldInterceptRequest(view, request);
        }
        String requestUrl = request.getUrl().toString();
        // Only the last path segment is used. For a URL ending in /lib/foo.js the name is foo.js,
        // so native_js/foo.js is served whatever the host or directory.
        String fileName = requestUrl.substring(requestUrl.lastIndexOf('/') + 1);
        // The asset folder listing is read lazily on the first .js request and then cached for the
        // life of this client.
        if (nativeJsList == null) {
          loadNativeJsList();
        }
        //相同名字（忽略路径匹配），并且不命中cocos2dJs判断开关规则，才使用native版本
        if (nativeJsList.contains(fileName) && (!isCocos2dScript(requestUrl) || !nativeJsEnabled)) {
          try {
            // A bundle.min.js from any URL other than the single fixed URL checked below skips the
            // asset and goes to the local server.
            if (TextUtils.equals("bundle.min.js", fileName) && !TextUtils.equals(requestUrl, "https://browser.sentry-cdn.com/4.0.6/bundle.min.js")) {
              return interceptLocalServer(view, request);
            }
            Map<String, String> headerMap = request.getRequestHeaders();
            // Only for that fixed URL is an access-control-allow-origin entry of * added to the
            // map that becomes the response headers.
            if (TextUtils.equals(requestUrl, "https://browser.sentry-cdn.com/4.0.6/bundle.min.js")) {
              if (headerMap == null) {
                headerMap = new HashMap<>();
              }
              headerMap.put("access-control-allow-origin", "*");
            }
            // The asset stream is passed into the response without being closed here. A missing
            // asset raises IOException, which is logged, and the request then falls through to the
            // local server.
            InputStream inputStream = getContext().getAssets().open("native_js/" + fileName);
            String contentType = URLConnection.guessContentTypeFromStream(inputStream);
            Timber.i("replace local js success, filename : %s", fileName);
            return new WebResourceResponse(contentType, "utf-8", 200,
                "OK", headerMap, inputStream);
          } catch (IOException e) {
            Timber.i(e, "local js can not find, filename : %s", fileName);
          }
        }
        return interceptLocalServer(view, request);
      }

      private WebResourceResponse interceptLocalServer(WebView view, WebResourceRequest request) {
        // The field is copied to a local first, so a concurrent detach or destroy setting it to
        // null cannot strike between the check and the call.
        com.tongzhuo.webviewlocalserver.LocalServer server = localServer;
        if (server != null) {
          // Try to fetch the file from local server
          WebResourceResponse localServerResponse = server.shouldInterceptRequest(request);
          // A null response means the server does not host this URL, so the base client handles
          // it.
          if (localServerResponse != null) {
            Timber.i("local server host url : " + request.getUrl().toString());
            return localServerResponse;
          } else {
            Timber.w("local server host error : " + request.getUrl().toString());
            return super.shouldInterceptRequest(view, request);
          }
        } else {
          return super.shouldInterceptRequest(view, request);
        }
      }

      private void loadNativeJsList() {
        if (nativeJsList == null) {
          // The list is checked again inside the lock so that concurrent first requests read the
          // folder only once. Any failure stores an empty list, which means no script is replaced.
          synchronized (this) {
            if (nativeJsList == null) {
              try {
                nativeJsList = Arrays.asList(getResources().getAssets().list("native_js"));
              } catch (Exception e) {
                nativeJsList = Collections.emptyList();
              }
            }
          }
        }
      }
    };
  }

  @Override
  protected void initSettings() {
    super.initSettings();
    //禁用file协议加载本地JS
    getSettings().setAllowFileAccessFromFileURLs(false);
    getSettings().setAllowUniversalAccessFromFileURLs(false);
    getSettings().setAllowFileAccess(false);
    getSettings().setAllowContentAccess(false);
    getSettings().setAppCacheEnabled(false);
  }

  @Override
  protected String getUserAgentSuffix() {
    // Adds the app's channel and a fixed production environment tag to the user agent.
    return " channel/" + App.getInstance().getChannel() + " environment/production";
  }

  public void setJsBridgeAction(Consumer<JsEvent> action) {
    jsBridgeAction = action;
  }

  /**
   * Replaces any earlier server. domain and profile go to hostAssets. A true flag keeps
   * cocos2d-js-min.js out of native_js replacement.
   */
  public void initLocalServer(String domain, String assetRootFolder, String profile, boolean nativeJsEnabled) {
    Timber.d("initLocalServer: %s, %s", domain, profile);
    this.nativeJsEnabled = nativeJsEnabled;

    // 添加本地文件
    localServer = new com.tongzhuo.webviewlocalserver.LocalServer(getContext(), assetRootFolder);
    localServer.hostAssets(domain, profile);
  }

  final boolean isCocos2dScript(String url) {
    // Matching is by suffix only, so any URL ending in cocos2d-js-min.js counts.
    return !TextUtils.isEmpty(url) && url.endsWith("cocos2d-js-min.js");
  }

}

/*
 * Static setters that Dagger's component calls while injecting App, each writing one of App's
 * injected fields. They work only because they live in App's package and the fields are
 * package-private. Every value passed in except ViewModelFactory is a dagger.Lazy, so injection
 * stores wrappers and builds none of the wrapped objects.
 */
package com.braletor.joy.app;

import com.braletor.joy.im.IMManager;
import com.braletor.joy.utils.LogoutHelper;
import com.braletor.joy.widget.live.WidgetManager;
import com.evlaza.common.di.module.ViewModelFactory;
import com.evlaza.common.utils.net.AuthInterceptor;
import com.google.gson.Gson;

import dagger.Lazy;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets App's injected members; the component calls these once, from inject(App).
 */
public final class AppMembersInjector {

  /**
   * Only the static methods are used; the class cannot be instantiated.
   */
  private AppMembersInjector() {
  }

  /**
   * The ViewModelFactory is the only member injected directly rather than as a Lazy, so it is
   * built during injection.
   */
  public static void injectCommonComponent(App instance, ViewModelFactory commonComponent) {
    instance.commonComponent = commonComponent;
  }

  public static void injectEventBus(App instance, Lazy<EventBus> eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectOkHttpClient(App instance, Lazy<OkHttpClient> okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectApiClient(App instance, Lazy<AuthInterceptor> apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectGson(App instance, Lazy<Gson> gson) {
    instance.gson = gson;
  }

  public static void injectTracker(App instance, Lazy<LogoutHelper> tracker) {
    instance.tracker = tracker;
  }

  public static void injectWidgetManager(App instance, Lazy<WidgetManager> widgetManager) {
    instance.widgetManager = widgetManager;
  }

  public static void injectRongIm(App instance, Lazy<IMManager> rongIm) {
    instance.rongIm = rongIm;
  }
}

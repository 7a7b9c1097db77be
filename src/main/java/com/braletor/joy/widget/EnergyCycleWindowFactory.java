/*
 * Creates EnergyCycleWindow instances for dependency injection. get and createWindow each
 * construct a new window from the current values of the three providers, read in the order api,
 * context, event bus. The static create method only wraps the providers and reads none of them.
 */
package com.braletor.joy.widget;

import android.content.Context;

import com.evlaza.model.common.CommonApi;

import javax.inject.Provider;

public final class EnergyCycleWindowFactory implements dagger.internal.Factory {
  private final Provider<CommonApi> apiProvider;
  private final Provider<Context> contextProvider;
  private final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

  public EnergyCycleWindowFactory(Provider<CommonApi> apiProvider,
                                  Provider<Context> contextProvider,
                                  Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public Object get() {
    return createWindow();
  }

  public EnergyCycleWindow createWindow() {
    // Each call yields a separate instance, since this factory keeps no cached window.
    return new EnergyCycleWindow(apiProvider.get(), contextProvider.get(), eventBusProvider.get());
  }

  public static EnergyCycleWindowFactory create(Provider<CommonApi> apiProvider,
                                                Provider<Context> contextProvider,
                                                Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
    return new EnergyCycleWindowFactory(apiProvider, contextProvider, eventBusProvider);
  }
}

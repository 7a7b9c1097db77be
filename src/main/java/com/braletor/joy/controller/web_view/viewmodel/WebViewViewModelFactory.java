/*
 * Dagger factory that builds a WebViewViewModel from six providers. get and createViewModel both
 * construct a new instance on every call, taking a value from each provider at that moment. The
 * static create method is the entry point that wires the providers in.
 */
package com.braletor.joy.controller.web_view.viewmodel;

import android.content.Context;

import com.google.gson.Gson;
import com.braletor.joy.im.IMManager;
import com.evlaza.model.contact.ContactRepository;
import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewViewModelFactory implements Factory<WebViewViewModel> {
  private final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;
  private final Provider<IMManager> imClientProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ContactRepository> contactRepositoryProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * Providers are stored without being called, so dependencies are resolved only when a view model
   * is built.
   */
  public WebViewViewModelFactory(
      Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      Provider<IMManager> imClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.eventBusProvider = eventBusProvider;
    this.imClientProvider = imClientProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextProvider = contextProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WebViewViewModel get() {
    // Delegates so that injection and direct callers share one construction path.
    return createViewModel();
  }

  public WebViewViewModel createViewModel() {
    // Argument order must match the WebViewViewModel constructor, where context comes before
    // contactRepository. Each construction registers on the event bus, so every call yields a
    // separately registered instance.
    return new WebViewViewModel(eventBusProvider.get(),
        imClientProvider.get(),
        userRepositoryProvider.get(),
        contextProvider.get(),
        contactRepositoryProvider.get(),
        gsonProvider.get());
  }

  public static WebViewViewModelFactory create(
      Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      Provider<IMManager> imClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new WebViewViewModelFactory(eventBusProvider,
        imClientProvider,
        userRepositoryProvider,
        contextProvider,
        contactRepositoryProvider,
        gsonProvider);
  }
}

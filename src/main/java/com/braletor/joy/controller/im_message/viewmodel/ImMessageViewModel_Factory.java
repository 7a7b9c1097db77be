/*
 * Dagger factory that builds ImMessageViewModel from eight providers, one for each constructor
 * argument. The constructor stores the providers without resolving them. Each get or
 * createInstance call asks every provider for a value and constructs a new view model, so any
 * reuse of dependencies comes from how the supplied providers behave, not from this class. The
 * static create method is a shortcut to the constructor that the injection graph can call.
 */
package com.braletor.joy.controller.im_message.viewmodel;

import android.content.Context;

import com.google.gson.Gson;
import com.braletor.joy.im.IMMessageMapper;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.utils.OnlineManager;
import com.evlaza.model.contest.ContestApi;
import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImMessageViewModel_Factory implements Factory<ImMessageViewModel> {
  private final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IMManager> imClientProvider;

  private final Provider<IMMessageMapper> imManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OnlineManager> onlineCacheProvider;

  private final Provider<ContestApi> contestApiProvider;

  public ImMessageViewModel_Factory(
      Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IMManager> imClientProvider,
      Provider<IMMessageMapper> imManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<OnlineManager> onlineCacheProvider,
      Provider<ContestApi> contestApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.imClientProvider = imClientProvider;
    this.imManagerProvider = imManagerProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.onlineCacheProvider = onlineCacheProvider;
    this.contestApiProvider = contestApiProvider;
  }

  /**
   * Delegates to createInstance, so the graph and direct callers share one construction path.
   */
  @Override
  public ImMessageViewModel get() {
    return createInstance();
  }

  /**
   * Arguments follow the view model constructor's parameter order; all eight types differ, so a
   * misplaced provider fails to compile.
   */
  public ImMessageViewModel createInstance() {
    return new ImMessageViewModel(
        eventBusProvider.get(),
        userRepositoryProvider.get(),
        imClientProvider.get(),
        imManagerProvider.get(),
        gsonProvider.get(),
        contextProvider.get(),
        onlineCacheProvider.get(),
        contestApiProvider.get());
  }

  public static ImMessageViewModel_Factory create(
      Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IMManager> imClientProvider,
      Provider<IMMessageMapper> imManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<OnlineManager> onlineCacheProvider,
      Provider<ContestApi> contestApiProvider) {
    return new ImMessageViewModel_Factory(
        eventBusProvider,
        userRepositoryProvider,
        imClientProvider,
        imManagerProvider,
        gsonProvider,
        contextProvider,
        onlineCacheProvider,
        contestApiProvider);
  }
}

/*
 * Builds LoginViewModel instances for Dagger from five Providers, one for each constructor
 * argument. The providers are stored as given and are only queried when get() or createViewModel()
 * runs, so each call pulls dependencies from them and returns a new view model. create() is a
 * static shortcut to the constructor.
 */
package com.braletor.joy.controller.login.viewmodel;

import android.content.Context;

import com.evlaza.model.auth.AuthRepository;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoginViewModelFactory(
      Provider<EventBus> eventBusProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.commonApiProvider = commonApiProvider;
    this.contextProvider = contextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // No caching happens here: every call returns a new LoginViewModel.
    return createViewModel();
  }

  public static LoginViewModelFactory create(
      Provider<EventBus> eventBusProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginViewModelFactory(
        eventBusProvider,
        commonApiProvider,
        contextProvider,
        authRepositoryProvider,
        userRepositoryProvider);
  }

  public LoginViewModel createViewModel() {
    // Arguments follow the constructor's order: event bus, common API, context, auth repository,
    // user repository.
    return new LoginViewModel(
        eventBusProvider.get(),
        commonApiProvider.get(),
        contextProvider.get(),
        authRepositoryProvider.get(),
        userRepositoryProvider.get());
  }
}

/*
 * Dagger factory that builds AddFriendViewModel from four providers. Each get() or newInstance()
 * call creates a new view model and reads a fresh value from every provider, so any scoping comes
 * from the providers and not from this class. The static create method only wraps the constructor.
 */
package com.braletor.joy.controller.add_friend.viewmodel;

import android.content.Context;

import com.braletor.joy.im.IMManager;
import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFriendViewModelFactory implements Factory {
  private final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<IMManager> imManagerProvider;
  private final Provider<Context> contextProvider;

  public AddFriendViewModelFactory(Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
                                   Provider<UserRepository> userRepositoryProvider,
                                   Provider<IMManager> imManagerProvider,
                                   Provider<Context> contextProvider) {
    this.eventBusProvider = eventBusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.imManagerProvider = imManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Factory is used as a raw type, so get returns Object; callers that need the typed result can
   * call newInstance.
   */
  @Override
  public Object get() {
    return newInstance();
  }

  /**
   * Each provider is called once per instance, in the order of the view model's constructor
   * parameters.
   */
  public AddFriendViewModel newInstance() {
    return new AddFriendViewModel(
        eventBusProvider.get(),
        userRepositoryProvider.get(),
        imManagerProvider.get(),
        contextProvider.get()
    );
  }

  public static AddFriendViewModelFactory create(
      Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IMManager> imManagerProvider,
      Provider<Context> contextProvider) {
    return new AddFriendViewModelFactory(eventBusProvider, userRepositoryProvider, imManagerProvider, contextProvider);
  }
}

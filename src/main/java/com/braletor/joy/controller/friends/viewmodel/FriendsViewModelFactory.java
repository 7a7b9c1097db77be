/*
 * Builds FriendsViewModel instances for Dagger from six providers, one per constructor dependency.
 * Whether the view models share dependencies depends on what those providers return.
 */
package com.braletor.joy.controller.friends.viewmodel;

import com.evlaza.model.cash_fights.CashFightsApi;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.joy_fights.JoyFightsApi;
import com.evlaza.model.user_info.FriendRepository;
import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FriendsViewModelFactory implements Factory<FriendsViewModel> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<JoyFightsApi> joyFightsApiProvider;

  private final Provider<CashFightsApi> cashFightsApiProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  private final Provider<FriendRepository> friendRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public FriendsViewModelFactory(
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<JoyFightsApi> joyFightsApiProvider,
      Provider<CashFightsApi> cashFightsApiProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<FriendRepository> friendRepositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.joyFightsApiProvider = joyFightsApiProvider;
    this.cashFightsApiProvider = cashFightsApiProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.friendRepositoryProvider = friendRepositoryProvider;
  }

  /**
   * Each call creates a new FriendsViewModel, so the constructor's event bus registration also
   * happens on every call.
   */
  @Override
  public FriendsViewModel get() {
    // Arguments must follow the constructor's parameter order, which puts the game repository
    // before the friend repository, unlike the view model's field order.
    return new FriendsViewModel(
        eventBusProvider.get(),
        userRepositoryProvider.get(),
        joyFightsApiProvider.get(),
        cashFightsApiProvider.get(),
        gameRepositoryProvider.get(),
        friendRepositoryProvider.get());
  }

  /**
   * Static form of the constructor, taking the same providers in the same order.
   */
  public static FriendsViewModelFactory create(
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<JoyFightsApi> joyFightsApiProvider,
      Provider<CashFightsApi> cashFightsApiProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<FriendRepository> friendRepositoryProvider) {
    return new FriendsViewModelFactory(
        eventBusProvider,
        userRepositoryProvider,
        joyFightsApiProvider,
        cashFightsApiProvider,
        gameRepositoryProvider,
        friendRepositoryProvider);
  }
}

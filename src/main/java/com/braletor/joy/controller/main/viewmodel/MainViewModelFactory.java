/*
 * Dagger factory for MainViewModel. It holds seventeen Providers and, on each get(), pulls one
 * value from every provider and passes them all to a new MainViewModel. Nothing is fetched when
 * the factory is built through create or the constructor. Values are read only inside
 * createInstance, so each MainViewModel receives whatever its providers return at that moment.
 * Several field names do not match the types they provide, so the type parameter of each Provider
 * is the reliable guide when adding or moving a dependency.
 */
package com.braletor.joy.controller.main.viewmodel;

import android.content.Context;

import com.google.gson.Gson;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.utils.GameDownloader;
import com.braletor.joy.utils.OnlineManager;
import com.braletor.joy.widget.EnergyCycleWindow;
import com.braletor.joy.widget.live.WidgetManager;
import com.evlaza.model.card_balance.CardBalanceApi;
import com.evlaza.model.cash.CashApi;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.invite.InviteApi;
import com.evlaza.model.joy.JoyApi;
import com.evlaza.model.message.MessageApi;
import com.evlaza.model.task.TaskApi;
import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<InviteApi> inviteApiProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<CashApi> cashApiProvider;

  private final Provider<JoyApi> joyApiProvider;

  /**
   * Provider of an Android Context; which Context arrives is decided by the binding, not by this
   * class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MessageApi> messageApiProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  /**
   * Provides a WidgetManager, whatever the field name says; its value goes ninth in the
   * MainViewModel constructor call.
   */
  private final Provider<WidgetManager> dialogFactoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Provides the OnlineManager. ChatViewModelFactory asks for the same type, so whether both view
   * models share one online map depends on how that binding is scoped.
   */
  private final Provider<OnlineManager> userInfoCacheProvider;

  /**
   * Holds the GameDownloader provider; the field name does not reflect the type.
   */
  private final Provider<GameDownloader> sharedPrefsProvider;

  private final Provider<TaskApi> taskApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IMManager> imClientProvider;

  private final Provider<CardBalanceApi> cardBalanceApiProvider;

  /**
   * Provides the EnergyCycleWindow, which is passed last to MainViewModel.
   */
  private final Provider<EnergyCycleWindow> floatingWidgetProvider;

  /**
   * Only stores the providers. The parameter order here, in create below, and in createInstance
   * must stay in step.
   */
  public MainViewModelFactory(Provider<EventBus> eventBusProvider,
      Provider<InviteApi> inviteApiProvider, Provider<CommonApi> commonApiProvider,
      Provider<CashApi> cashApiProvider, Provider<JoyApi> joyApiProvider,
      Provider<Context> contextProvider, Provider<MessageApi> messageApiProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<WidgetManager> dialogFactoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OnlineManager> userInfoCacheProvider, Provider<GameDownloader> sharedPrefsProvider,
      Provider<TaskApi> taskApiProvider, Provider<Gson> gsonProvider,
      Provider<IMManager> imClientProvider, Provider<CardBalanceApi> cardBalanceApiProvider,
      Provider<EnergyCycleWindow> floatingWidgetProvider) {
    this.eventBusProvider = eventBusProvider;
    this.inviteApiProvider = inviteApiProvider;
    this.commonApiProvider = commonApiProvider;
    this.cashApiProvider = cashApiProvider;
    this.joyApiProvider = joyApiProvider;
    this.contextProvider = contextProvider;
    this.messageApiProvider = messageApiProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userInfoCacheProvider = userInfoCacheProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.taskApiProvider = taskApiProvider;
    this.gsonProvider = gsonProvider;
    this.imClientProvider = imClientProvider;
    this.cardBalanceApiProvider = cardBalanceApiProvider;
    this.floatingWidgetProvider = floatingWidgetProvider;
  }

  /**
   * Each call builds a separate MainViewModel; no instance is cached here.
   */
  @Override
  public MainViewModel get() {
    return createInstance();
  }

  public MainViewModel createInstance() {
    // The seventeen values are passed by position to the MainViewModel constructor. A new
    // dependency therefore needs a field, a parameter in both the constructor and create, and a
    // slot here at the matching position.
    return new MainViewModel(eventBusProvider.get(), inviteApiProvider.get(), commonApiProvider.get(), cashApiProvider.get(), joyApiProvider.get(), contextProvider.get(), messageApiProvider.get(), gameRepositoryProvider.get(), dialogFactoryProvider.get(), userRepositoryProvider.get(), userInfoCacheProvider.get(), sharedPrefsProvider.get(), taskApiProvider.get(), gsonProvider.get(), imClientProvider.get(), cardBalanceApiProvider.get(), floatingWidgetProvider.get());
  }

  /**
   * Static equivalent of the constructor; it fetches no dependency.
   */
  public static MainViewModelFactory create(Provider<EventBus> eventBusProvider,
      Provider<InviteApi> inviteApiProvider, Provider<CommonApi> commonApiProvider,
      Provider<CashApi> cashApiProvider, Provider<JoyApi> joyApiProvider,
      Provider<Context> contextProvider, Provider<MessageApi> messageApiProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<WidgetManager> dialogFactoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OnlineManager> userInfoCacheProvider, Provider<GameDownloader> sharedPrefsProvider,
      Provider<TaskApi> taskApiProvider, Provider<Gson> gsonProvider,
      Provider<IMManager> imClientProvider, Provider<CardBalanceApi> cardBalanceApiProvider,
      Provider<EnergyCycleWindow> floatingWidgetProvider) {
    return new MainViewModelFactory(eventBusProvider, inviteApiProvider, commonApiProvider, cashApiProvider, joyApiProvider, contextProvider, messageApiProvider, gameRepositoryProvider, dialogFactoryProvider, userRepositoryProvider, userInfoCacheProvider, sharedPrefsProvider, taskApiProvider, gsonProvider, imClientProvider, cardBalanceApiProvider, floatingWidgetProvider);
  }
}

/*
 * Dagger factory that builds a new CashMatchViewModel on every call, taking each of the six
 * constructor arguments from its own Provider at that moment. get() returns the same result as
 * createViewModel(), typed as Object because the raw Factory interface is used. The static create
 * only wraps the given providers and does not call them.
 */
package com.braletor.joy.controller.cash_match.viewmodel;

import android.content.Context;

import com.google.gson.Gson;
import com.evlaza.model.card_balance.CardBalanceApi;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.contest.ContestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CashMatchViewModelFactory implements Factory {
  /**
   * Providers are stored unresolved and their get() runs once per view model built, so each
   * provider decides whether instances are shared.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CardBalanceApi> cardBalanceApiProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ContestApi> contestApiProvider;

  public CashMatchViewModelFactory(
      Provider<EventBus> eventBusProvider,
      Provider<CardBalanceApi> cardBalanceApiProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<ContestApi> contestApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.cardBalanceApiProvider = cardBalanceApiProvider;
    this.commonApiProvider = commonApiProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.contestApiProvider = contestApiProvider;
  }

  @Override
  public Object get() {
    return createViewModel();
  }

  public CashMatchViewModel createViewModel() {
    // Arguments are fetched in constructor order: event bus, card balance API, common API, Gson,
    // context, contest API. Each has a distinct type, so swapping two of them fails to compile.
    return new CashMatchViewModel(
        eventBusProvider.get(),
        cardBalanceApiProvider.get(),
        commonApiProvider.get(),
        gsonProvider.get(),
        contextProvider.get(),
        contestApiProvider.get());
  }

  public static CashMatchViewModelFactory create(
      Provider<EventBus> eventBusProvider,
      Provider<CardBalanceApi> cardBalanceApiProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<ContestApi> contestApiProvider) {
    return new CashMatchViewModelFactory(
        eventBusProvider,
        cardBalanceApiProvider,
        commonApiProvider,
        gsonProvider,
        contextProvider,
        contestApiProvider);
  }
}

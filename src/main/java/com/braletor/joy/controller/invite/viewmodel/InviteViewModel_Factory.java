/*
 * Dagger factory for InviteViewModel. get builds a new view model on each call, drawing one
 * EventBus and one InviteApi from the providers in constructor order, so nothing is cached here.
 * create is the static entry point that wraps the two providers.
 */
package com.braletor.joy.controller.invite.viewmodel;

import com.evlaza.model.invite.InviteApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class InviteViewModel_Factory implements Factory<InviteViewModel> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<InviteApi> inviteApiProvider;

  public InviteViewModel_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<InviteApi> inviteApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.inviteApiProvider = inviteApiProvider;
  }

  @Override
  public InviteViewModel get() {
    return new InviteViewModel(eventBusProvider.get(), inviteApiProvider.get());
  }

  public static InviteViewModel_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<InviteApi> inviteApiProvider) {
    return new InviteViewModel_Factory(eventBusProvider, inviteApiProvider);
  }
}

/*
 * Supplies MessageParser instances for dependency injection. Both get() and provideInstance()
 * construct a new parser on each call, using whatever Gson the provider returns at that moment.
 */
package com.braletor.joy.ws;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageParser_Factory implements Factory<MessageParser> {
  private final Provider<Gson> gsonProvider;

  public MessageParser_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MessageParser get() {
    return provideInstance();
  }

  public MessageParser provideInstance() {
    return new MessageParser(gsonProvider.get());
  }

  public static MessageParser_Factory create(Provider<Gson> gsonProvider) {
    return new MessageParser_Factory(gsonProvider);
  }
}

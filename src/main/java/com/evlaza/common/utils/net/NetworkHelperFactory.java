/*
 * Dagger-style factory that builds a new NetworkHelper on each get, taking the Context from the
 * provider at that moment; create is a static shortcut for the constructor.
 */
package com.evlaza.common.utils.net;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkHelperFactory implements Factory {
  private final Provider<Context> contextProvider;

  public NetworkHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public NetworkHelper newInstance() {
    return new NetworkHelper(contextProvider.get());
  }

  public static NetworkHelperFactory create(Provider<Context> contextProvider) {
    return new NetworkHelperFactory(contextProvider);
  }
}

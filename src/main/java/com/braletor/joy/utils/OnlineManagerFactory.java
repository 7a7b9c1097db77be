/*
 * Dagger factory that builds OnlineManager from providers for the OkHttp client, Gson and
 * EventBus; create is the static constructor and get delegates to newInstance.
 */
package com.braletor.joy.utils;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OnlineManagerFactory implements Factory<OnlineManager> {
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

    public OnlineManagerFactory(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public OnlineManager get() {
        return newInstance();
    }

    /**
     * Each call builds a new manager, and each manager's constructor registers its own foreground
     * listener, so repeated calls add one listener per instance.
     */
    public OnlineManager newInstance() {
        return new OnlineManager(clientProvider.get(), gsonProvider.get(), eventBusProvider.get());
    }

    public static OnlineManagerFactory create(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
        return new OnlineManagerFactory(clientProvider, gsonProvider, eventBusProvider);
    }
}

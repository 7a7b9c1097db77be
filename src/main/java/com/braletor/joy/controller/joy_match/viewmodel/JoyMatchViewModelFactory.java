/*
 * Builds JoyMatchViewModel instances from six providers, one per constructor argument.
 * createViewModel asks every provider for a value on each call, so each call returns a new view
 * model. Whether those dependencies are shared between view models depends on the providers. get()
 * and the static create method both lead to the same construction.
 */
package com.braletor.joy.controller.joy_match.viewmodel;

import android.content.Context;

import com.google.gson.Gson;
import com.braletor.joy.repository.AdRewardRepository;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.joy.JoyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoyMatchViewModelFactory implements Factory {

    private final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;
    private final Provider<JoyApi> joyApiProvider;
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AdRewardRepository> adRewardRepositoryProvider;
    private final Provider<Context> contextProvider;


    /**
     * Only stores the providers, so no dependency is resolved until createViewModel runs.
     */
    public JoyMatchViewModelFactory(Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
                               Provider<JoyApi> joyApiProvider,
                               Provider<CommonApi> commonApiProvider,
                               Provider<Gson> gsonProvider,
                               Provider<AdRewardRepository> adRewardRepositoryProvider,
                                    Provider<Context> contextProvider) {
        this.eventBusProvider = eventBusProvider;
        this.joyApiProvider = joyApiProvider;
        this.commonApiProvider = commonApiProvider;
        this.gsonProvider = gsonProvider;
        this.adRewardRepositoryProvider = adRewardRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    public JoyMatchViewModel createViewModel() {
        // The order must match the JoyMatchViewModel constructor: event bus, joy API, common API,
        // Gson, ad reward repository, context.
        return new JoyMatchViewModel(eventBusProvider.get(),
                joyApiProvider.get(),
                commonApiProvider.get(),
                gsonProvider.get(),
                adRewardRepositoryProvider.get(),
                contextProvider.get());
    }

    /**
     * This returns Object because the implemented Factory is used without a type argument.
     */
    @Override
    public Object get() {
        return createViewModel();
    }

    public static JoyMatchViewModelFactory create(Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
                                             Provider<JoyApi> joyApiProvider,
                                             Provider<CommonApi> commonApiProvider,
                                             Provider<Gson> gsonProvider,
                                             Provider<AdRewardRepository> adRewardRepositoryProvider,
                                                  Provider<Context> contextProvider) {
        // Adds no caching, so two calls with the same providers give two independent factories.
        return new JoyMatchViewModelFactory(eventBusProvider, joyApiProvider,
                commonApiProvider, gsonProvider, adRewardRepositoryProvider, contextProvider);
    }
}

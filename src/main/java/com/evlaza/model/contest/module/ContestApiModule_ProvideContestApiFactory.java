/*
 * Dagger factory that supplies ContestApi by passing the Retrofit instance from its provider to
 * ContestApiModule.provideContestApi. Both get and the static proxy reject a null result with a
 * NullPointerException carrying the message shown.
 */
package com.evlaza.model.contest.module;

import com.evlaza.model.contest.ContestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContestApiModule_ProvideContestApiFactory implements Factory<ContestApi> {
    private final ContestApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ContestApiModule_ProvideContestApiFactory(
            ContestApiModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ContestApi get() {
        // Fetches Retrofit from the provider and calls the module on each get; no result is cached
        // here.
        return Preconditions.checkNotNull(
                module.provideContestApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContestApiModule_ProvideContestApiFactory create(ContestApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ContestApiModule_ProvideContestApiFactory(module, retrofitProvider);
    }

    /**
     * Calls the module directly with a ready Retrofit instance, skipping the provider.
     */
    public static ContestApi proxyProvideContestApi(ContestApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(
                instance.provideContestApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

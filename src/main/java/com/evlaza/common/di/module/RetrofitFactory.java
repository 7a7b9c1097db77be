/*
 * Dagger-style factory for the Retrofit instance that holds the module and one provider for each
 * of the five parameters of NetworkModule.provideRetrofit. Each get call reads all five providers
 * in parameter order and passes the values to the module, so whether the client, interceptor, Gson
 * and configs are shared depends on how those providers are scoped. A null from the module becomes
 * a NullPointerException.
 */
package com.evlaza.common.di.module;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import com.evlaza.common.di.module.config.OkHttpConfigBase;
import com.evlaza.common.di.module.config.RetrofitConfigBase;
import com.evlaza.common.utils.net.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements Factory {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<AuthInterceptor> netInterceptorProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Supplies the config that holds the API base URL; Retrofit's builder throws if that URL is
     * missing or malformed.
     */
    private final Provider<RetrofitConfigBase> baseUrlProvider;
    /**
     * Read for the logging switch that decides whether the logging interceptors are added.
     */
    private final Provider<OkHttpConfigBase> configProvider;

    public RetrofitFactory(NetworkModule module,
                           Provider<OkHttpClient> clientProvider,
                           Provider<AuthInterceptor> netInterceptorProvider,
                           Provider<Gson> gsonProvider,
                           Provider<RetrofitConfigBase> baseUrlProvider,
                           Provider<OkHttpConfigBase> configProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.netInterceptorProvider = netInterceptorProvider;
        this.gsonProvider = gsonProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return createRetrofit();
    }

    public Retrofit createRetrofit() {
        // The arguments follow provideRetrofit's parameter order, and because all five types
        // differ, the compiler checks the mapping.
        return Preconditions.checkNotNull(
                module.provideRetrofit(
                        clientProvider.get(),
                        netInterceptorProvider.get(),
                        gsonProvider.get(),
                        baseUrlProvider.get(),
                        configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RetrofitFactory create(
            NetworkModule module,
            Provider<OkHttpClient> clientProvider,
            Provider<AuthInterceptor> netInterceptorProvider,
            Provider<Gson> gsonProvider,
            Provider<RetrofitConfigBase> baseUrlProvider,
            Provider<OkHttpConfigBase> configProvider) {
        return new RetrofitFactory(
                module, clientProvider, netInterceptorProvider, gsonProvider, baseUrlProvider, configProvider);
    }
}

/*
 * Static builders give model tests the same Gson, Retrofit and database that the app's dependency
 * graph would make. They do this by calling the generated factory and proxy classes with lambdas
 * as providers. retrofit calls gson itself, so responses are parsed with the model's adapter
 * factory and date format. onWorker lets a test block on work that runs off its own thread.
 */
package com.evlaza.model;

import android.content.Context;

import com.evlaza.common.di.module.GsonFactory;
import com.evlaza.common.di.module.NetworkInterceptorFactory;
import com.evlaza.common.di.module.NetworkModule;
import com.evlaza.common.di.module.RetrofitFactory;
import com.evlaza.common.di.module.config.GsonConfigBase;
import com.evlaza.common.di.module.config.OkHttpConfigBase;
import com.evlaza.common.di.module.config.RetrofitConfigBase;
import com.evlaza.common.utils.net.AuthInterceptor;
import com.evlaza.model.db.DatabaseHelper;
import com.evlaza.model.factory.ModelAutoGsonAdapterFactory;
import com.evlaza.model.provider.ModelConfigModule;
import com.evlaza.model.provider.ModelConfigModule_ProvideDateTimeFormatterFactory;
import com.evlaza.model.provider.ModelDatabaseModule;
import com.evlaza.model.provider.ModelDatabaseModule_ProvideDatabaseHelperFactory;
import com.google.gson.Gson;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockWebServer;

import retrofit2.Retrofit;

/**
 * Builds the model's collaborators the way the app's modules do: Gson and Retrofit through
 * common's NetworkModule (with the model's adapter factory and date format), the database
 * through ModelDatabaseModule.
 */
public final class ModelTestStack {

    private ModelTestStack() {
    }

    public static Gson gson() {
        GsonConfigBase config = GsonConfigBase.builder()
                .setTypeAdapterFactories(Collections.singletonList(ModelAutoGsonAdapterFactory.create()))
                .setDateTimeFormatter(ModelConfigModule_ProvideDateTimeFormatterFactory
                        .proxyProvideDateTimeFormatter(new ModelConfigModule()))
                .build();
        // The lambda serves as the config provider that the generated GsonFactory asks for.
        return GsonFactory.create(new NetworkModule(), () -> config).createGson();
    }

    public static Retrofit retrofit(MockWebServer server) {
        NetworkModule module = new NetworkModule();
        OkHttpConfigBase okHttpConfig = OkHttpConfigBase.builder()
                .setShowLog(false)
                .setBasicAuthClientId("client")
                .setBasicAuthClientPass("pass")
                .setDeviceId("device")
                .setUserAgent("test")
                .setPinCert(false)
                .setVersion("2.1.0")
                .build();
        RetrofitConfigBase retrofitConfig = RetrofitConfigBase.builder()
                .setApiBaseUrl(server.url("/").toString())
                .build();
        // Built once, so the provider lambda hands Retrofit the same interceptor instance.
        AuthInterceptor interceptor =
                NetworkInterceptorFactory.create(module, () -> okHttpConfig).createNetInterceptor();
        Gson gson = gson();
        // OkHttpClient::new yields a plain client each time the client provider is asked; the base
        // URL is the server root with its trailing slash.
        return RetrofitFactory.create(module, OkHttpClient::new, () -> interceptor, () -> gson,
                () -> retrofitConfig, () -> okHttpConfig).createRetrofit();
    }

    public static DatabaseHelper database(Context context) {
        // Calls the module's provide method directly, outside any component.
        return ModelDatabaseModule_ProvideDatabaseHelperFactory
                .proxyProvideDatabaseHelper(new ModelDatabaseModule(), context);
    }

    /** Room refuses the main thread (the test's thread), so DAO calls run here; null stays null. */
    public static <T> T onWorker(Callable<T> call) {
        // subscribeOn moves the call to an io thread and blockingGet holds the caller until it
        // ends, rethrowing any error; a null result completes the Maybe empty.
        return Maybe.fromCallable(call).subscribeOn(Schedulers.io()).blockingGet();
    }

    public static void onWorker(Runnable run) {
        // Returns true so the Maybe emits a value; the value is discarded.
        onWorker(() -> {
            run.run();
            return true;
        });
    }
}

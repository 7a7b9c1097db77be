/*
 * Dagger module that provides the networking stack as singletons: an auth interceptor built from
 * the OkHttp config, a plain OkHttp client, a Gson configured from GsonConfigBase, and a Retrofit
 * that combines them. Retrofit gets its own client derived from the shared one, so the extra
 * interceptors apply only to Retrofit traffic.
 */
package com.evlaza.common.di.module;

import com.moczul.ok2curl.CurlInterceptor;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.threeten.bp.ZonedDateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

import com.evlaza.common.di.module.config.GsonConfigBase;
import com.evlaza.common.di.module.config.OkHttpConfigBase;
import com.evlaza.common.di.module.config.RetrofitConfigBase;
import com.evlaza.common.utils.net.ApiErrorConverterFactory;
import com.evlaza.common.utils.net.AuthInterceptor;
import com.evlaza.common.utils.net.EofTolerantConverterFactory;
import com.evlaza.common.utils.time.DateTimeAdapter;

@Module
public class NetworkModule {
    @Provides
    @Singleton
    AuthInterceptor provideNetInterceptor(OkHttpConfigBase config) {
        return new AuthInterceptor(config);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder.build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(
            OkHttpClient okHttpClient, AuthInterceptor netInterceptor, Gson gson, RetrofitConfigBase baseUrl, OkHttpConfigBase config) {
        // newBuilder shares the base client's connection pool and dispatcher but adds interceptors
        // only to the copy; the auth interceptor is added first, so the logging interceptors below
        // see requests after it has run.
        OkHttpClient.Builder builder = okHttpClient.newBuilder().addInterceptor(netInterceptor);
        // Body-level logging, curl dumps and the Stetho network interceptor are added only when
        // the config turns logging on.
        if (config.getShowLog()) {
            builder.addInterceptor(new HttpLoggingInterceptor(NetworkModule::logOkHttp).setLevel(HttpLoggingInterceptor.Level.BODY))
                    .addInterceptor(new CurlInterceptor(NetworkModule::logOk2Curl))
                    .addNetworkInterceptor(new StethoInterceptor());
        }



        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl.getApiBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(new ApiErrorConverterFactory(
                        new EofTolerantConverterFactory(
                                GsonConverterFactory.create(gson))))
                .build();
    }

    private static void logOkHttp(String message) {
        Timber.d("OkHttp: " + message);
    }

    private static void logOk2Curl(String message) {
        Timber.d("Ok2Curl: " + message);
    }

    @Provides
    @Singleton
    Gson provideGson(GsonConfigBase config) {
        // The date format applies to java.util.Date fields, and serializeNulls writes null fields
        // as JSON null instead of leaving them out.
        GsonBuilder gsonBuilder = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls();

        // 自定义TypeAdapterFactory
        for (TypeAdapterFactory factory : config.getTypeAdapterFactories()) {
            gsonBuilder.registerTypeAdapterFactory(factory);
        }

        // Threetenbp 时间类型的适配器
        gsonBuilder.registerTypeAdapter(ZonedDateTime.class, new DateTimeAdapter(config.getDateTimeFormatter()));



        return gsonBuilder.create();
    }
}

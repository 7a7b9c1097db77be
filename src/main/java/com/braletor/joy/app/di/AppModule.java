/*
 * Dagger module supplying three singleton settings objects to the shared network stack: the OkHttp
 * client identity, the Gson adapter factories and the Retrofit base URL. It also holds build
 * switches and help centre settings that App reads statically.
 */
package com.braletor.joy.app.di;

import android.content.Context;
import android.os.Build;

import com.braletor.joy.BuildConfig;
import com.braletor.joy.app.App;
import com.braletor.joy.utils.NullSafeAdapterFactory;
import com.evlaza.common.di.module.config.GsonConfigBase;
import com.evlaza.common.di.module.config.OkHttpConfigBase;
import com.evlaza.common.di.module.config.RetrofitConfigBase;
import com.evlaza.common.utils.platform.RandomStrUtils;
import com.evlaza.model.factory.ModelAutoGsonAdapterFactory;
import com.google.gson.TypeAdapterFactory;

import java.util.Arrays;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * The app's settings for the shared HTTP stack: the server's address, the client identity and
 * the JSON adapters. The server's address is the system property joy.api.url when it is set.
 */
@Module
public class AppModule {

    /**
     * This follows BuildConfig.DEBUG and is false in this build. Below, it turns HTTP logging on
     * and certificate pinning off.
     */
    public static final boolean isDebugMode = BuildConfig.DEBUG;
    /** Built by the IDE rather than the release pipeline: sign-in takes the phone form directly. */
    public static final boolean isIdeBuild = false;
    /** Built against the test environment: test remote-config keys and relaxed daily limits. */
    public static final boolean isTestBuild = false;

    /**
     * provideRetrofitConfig reads this system property once and uses DEFAULT_API_URL when the
     * property is unset.
     */
    public static final String API_URL_PROPERTY = "joy.api.url";
    public static final String DEFAULT_API_URL = "https://api.site.example/";

    /**
     * Basic-auth client credentials that the HTTP stack receives through the OkHttp settings.
     */
    static final String BASIC_AUTH_CLIENT_ID = "joy_android";
    static final String BASIC_AUTH_CLIENT_PASS = "joy_android_secret";

    /**
     * Used only by App.initZendesk.
     */
    public static final String ZENDESK_URL = "https://support.site.example";
    public static final String ZENDESK_APP_ID = "joy_android";
    public static final String ZENDESK_CLIENT_ID = "mobile_sdk_client_joy";

    @Provides
    @Singleton
    OkHttpConfigBase provideOkHttpConfig(Context context) {
        // With VERSION_NAME 2.1.0 and channel googleplay, the agent ends in "/2.1.0 (Android
        // <release>; <model>) channel/googleplay environment/production". The cast requires the
        // application to be App; any other class throws ClassCastException.
        String userAgent = "Joy/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE
                + "; " + Build.MODEL + ") channel/" + ((App) context.getApplicationContext()).getChannel()
                + " environment/production";
        return OkHttpConfigBase.builder()
                .setShowLog(isDebugMode)
                .setBasicAuthClientId(BASIC_AUTH_CLIENT_ID)
                .setBasicAuthClientPass(BASIC_AUTH_CLIENT_PASS)
                .setDeviceId(RandomStrUtils.getDeviceId())
                .setUserAgent(userAgent)
                .setPinCert(!isDebugMode)
                .setVersion(BuildConfig.VERSION_NAME)
                .build();
    }

    @Provides
    @Singleton
    GsonConfigBase provideGsonConfig(DateTimeFormatter dateTimeFormatter) {
        // Both the model adapters and the null-safe factory go to the Gson settings, along with
        // the injected formatter.
        return GsonConfigBase.builder()
                .setTypeAdapterFactories(Arrays.<TypeAdapterFactory>asList(
                        ModelAutoGsonAdapterFactory.create(),
                        NullSafeAdapterFactory.getNullSafeFactory()))
                .setDateTimeFormatter(dateTimeFormatter)
                .build();
    }

    @Provides
    @Singleton
    RetrofitConfigBase provideRetrofitConfig() {
        // Being a singleton, the base URL is fixed when this first runs, so joy.api.url must be
        // set before then.
        return RetrofitConfigBase.builder()
                .setApiBaseUrl(System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL))
                .build();
    }
}

/*
 * Builds the app's Gson, OkHttp client, interceptor and Retrofit through NetworkModule's provide
 * methods, with Retrofit pointed at a local MockWebServer. It then reads two queued responses
 * through the same call. MockWebServer answers in enqueue order, so the first call gets the error
 * body and the second gets the card body.
 */
package com.evlaza.common.di.module;

import static org.junit.Assert.assertEquals;

import com.evlaza.common.di.module.config.GsonConfigBase;
import com.evlaza.common.di.module.config.OkHttpConfigBase;
import com.evlaza.common.di.module.config.RetrofitConfigBase;
import com.evlaza.common.utils.net.ApiError;
import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * The app's Retrofit reads a body with a positive errcode as an ApiError and any other body as
 * the declared type, dates through the configured formatter.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {

    /**
     * The relative path is resolved against the server root passed as the base URL.
     */
    interface CardApi {
        @GET("card")
        Observable<Card> card();
    }

    /**
     * Field names match the JSON keys; expire_at is read through the date formatter given to
     * provideGson.
     */
    static class Card {
        int count;
        ZonedDateTime expire_at;
    }

    private final MockWebServer server = new MockWebServer();
    private CardApi api;

    @Before
    public void setUp() throws Exception {
        server.start();
        NetworkModule module = new NetworkModule();
        OkHttpConfigBase okHttpConfig = OkHttpConfigBase.builder()
                .setShowLog(false).setBasicAuthClientId("client").setBasicAuthClientPass("secret")
                .setDeviceId("device-1").setUserAgent("Joy").setPinCert(false).setVersion("2.1.0").build();
        // ISO_OFFSET_DATE_TIME reads offsets such as +05:30, as in the second response; no extra
        // adapter factories are registered.
        Gson gson = module.provideGson(GsonConfigBase.builder()
                .setTypeAdapterFactories(Collections.<TypeAdapterFactory>emptyList())
                .setDateTimeFormatter(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                .build());
        // server.url("/") ends in a slash, which Retrofit requires of a base URL that relative
        // paths like card are resolved against.
        Retrofit retrofit = module.provideRetrofit(module.provideOkHttpClient(), module.provideNetInterceptor(okHttpConfig),
                gson, RetrofitConfigBase.builder().setApiBaseUrl(server.url("/").toString()).build(), okHttpConfig);
        api = retrofit.create(CardApi.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void errorBodyBecomesApiErrorAndOtherBodiesTheDeclaredType() throws Exception {
        // MockResponse defaults to HTTP 200, so the ApiError comes from the body alone; the
        // observer terminates through onError carrying the body's code and message.
        server.enqueue(new MockResponse().setBody("{\"errcode\":20601,\"errmsg\":\"no privilege card\"}"));
        TestObserver<Card> failed = api.card().test();
        failed.awaitTerminalEvent();
        failed.assertError(ApiError.class);
        ApiError error = (ApiError) failed.errors().get(0);
        assertEquals(20601, error.getErrcode());
        assertEquals("no privilege card", error.getErrmsg());

        // This body has no errcode, so it is read as a Card; the parsed date is compared by
        // ZonedDateTime equality, which includes the offset.
        server.enqueue(new MockResponse().setBody("{\"count\":3,\"expire_at\":\"2019-05-27T10:00:00+05:30\"}"));
        TestObserver<Card> ok = api.card().test();
        ok.awaitTerminalEvent();
        ok.assertNoErrors();
        Card card = ok.values().get(0);
        assertEquals(3, card.count);
        assertEquals(ZonedDateTime.parse("2019-05-27T10:00:00+05:30"), card.expire_at);
    }
}

/*
 * Sends requests through an OkHttp client whose only interceptor is AuthInterceptor to a
 * MockWebServer, and inspects the query and headers the server recorded. The Auth-Type header on
 * the outgoing request picks the signing mode and is absent from what arrives; with no header,
 * token mode is used. The timestamp differs per request, so each test recomputes the expected mac
 * with sha1Hex from the timestamp found in the recorded URL.
 */
package com.evlaza.common.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.evlaza.common.di.module.config.OkHttpConfigBase;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every request the app sends is signed: a mac over token, timestamp and random string with the
 * user's mac key (Token), or with the client id and password (Basic, Statistic), plus the common
 * query parameters and the User-Agent.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest {

    private final MockWebServer server = new MockWebServer();
    private AuthInterceptor interceptor;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The device id also serves as random_str in every mode checked here.
        OkHttpConfigBase config = OkHttpConfigBase.builder()
                .setShowLog(false)
                .setBasicAuthClientId("client")
                .setBasicAuthClientPass("secret")
                .setDeviceId("device-1")
                .setUserAgent("Joy/2.1.0 channel/googleplay environment/production")
                .setPinCert(false)
                .setVersion("2.1.0")
                .build();
        interceptor = new AuthInterceptor(config);
        interceptor.setToken("tok", "key");
        interceptor.setUid(42L);
        interceptor.setAppChannel("googleplay");
        // The locale's country IN arrives lower-cased as device_country, and its language as
        // device_language.
        interceptor.setLanguage("en", new Locale("en", "IN"));
        client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queues one empty JSON reply, closes the response to release the connection, and takes the
     * request the server recorded; a null authType sends no Auth-Type header.
     */
    private RecordedRequest send(String authType) throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        Request.Builder request = new Request.Builder().url(server.url("/api/user"));
        if (authType != null) {
            request.header("Auth-Type", authType);
        }
        client.newCall(request.build()).execute().close();
        return server.takeRequest();
    }

    /**
     * SHA-1 of the UTF-8 bytes as lowercase hex, two digits per byte; masking with 0xff gives 0 to
     * 255, so byte -1 prints as ff.
     */
    private static String sha1Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    @Test
    public void tokenRequestCarriesTokenMacAndCommonParameters() throws Exception {
        RecordedRequest recorded = send(null);
        HttpUrl url = recorded.getRequestUrl();

        String timestamp = url.queryParameter("timestamp");
        assertNotNull(timestamp);
        assertEquals("device-1", url.queryParameter("random_str"));
        // Token mode signs the pairs in this fixed order with no separators, ending with the
        // user's mac key.
        assertEquals(sha1Hex("token=tok" + "timestamp=" + timestamp + "random_str=device-1" + "mac_key=key"),
                url.queryParameter("mac"));
        assertEquals("tok", url.queryParameter("token"));
        assertEquals("2.1.0", url.queryParameter("app_version"));
        assertEquals("25", url.queryParameter("app_version_code"));
        assertEquals("en", url.queryParameter("app_language"));
        assertEquals("en", url.queryParameter("device_language"));
        assertEquals("in", url.queryParameter("device_country"));
        assertEquals("device-1", url.queryParameter("device_id"));
        assertEquals("googleplay", url.queryParameter("app_channel"));
        assertNotNull(url.queryParameter("shumei_device_id"));
        assertEquals("Joy/2.1.0 channel/googleplay environment/production", recorded.getHeader("User-Agent"));
        assertNull(recorded.getHeader("Authorization"));
        assertNull(recorded.getHeader("Auth-Type"));
    }

    @Test
    public void basicAndStatisticRequestsAreSignedWithTheClientSecret() throws Exception {
        // Basic credentials are id:secret in Base64 without line wraps; the mac key is the SHA-1
        // hex of the id and secret joined with nothing between them.
        String basic = "Basic " + Base64.encodeToString("client:secret".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String clientKey = sha1Hex("clientsecret");

        RecordedRequest recorded = send("Basic");
        HttpUrl url = recorded.getRequestUrl();
        assertEquals(basic, recorded.getHeader("Authorization"));
        assertEquals(sha1Hex("timestamp=" + url.queryParameter("timestamp") + "random_str=device-1" + "mac_key=" + clientKey),
                url.queryParameter("mac"));
        // Basic mode leaves the token out of both the query and the signed string.
        assertNull(url.queryParameter("token"));
        assertNull(recorded.getHeader("Auth-Type"));

        recorded = send("Statistic");
        url = recorded.getRequestUrl();
        assertEquals(basic, recorded.getHeader("Authorization"));
        assertEquals(sha1Hex("timestamp=" + url.queryParameter("timestamp") + "random_str=device-1" + "mac_key=" + clientKey),
                url.queryParameter("mac"));
        // Statistic shares Basic's header and mac but adds uid and app_platform and drops
        // device_id.
        assertEquals("42", url.queryParameter("uid"));
        assertEquals("android", url.queryParameter("app_platform"));
        assertNull(url.queryParameter("device_id"));
    }
}

/*
 * Drives AuthRepository over a real Retrofit stack aimed at a MockWebServer. DefaultPrefs is
 * cleared before each test, so the cached-token case and the fetch case start from a known state.
 * Robolectric runs it under a plain Application rather than the one the manifest names.
 */
package com.evlaza.model.auth;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.model.ModelTestStack;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthRepositoryTest {

    private MockWebServer server;
    private AuthRepository repository;

    @Before
    public void setUp() throws Exception {
        DefaultPrefs.setContext(RuntimeEnvironment.getApplication());
        // setContext must come first, since clearAll works on the file it binds.
        DefaultPrefs.clearAll();
        server = new MockWebServer();
        server.start();
        repository = new AuthRepository(ModelTestStack.retrofit(server).create(TokenApi.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void imTokenUsesTheCachedToken() {
        DefaultPrefs.putString("rong_client_token", "cached-token");

        // The timeout makes a hang fail after 5 s; no request reached the server, so the stored
        // token was used.
        assertEquals("cached-token", repository.imToken().timeout(5, TimeUnit.SECONDS).blockingGet());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void imTokenFetchesAndStoresTheTokenWhenNoneIsCached() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"token\":\"fresh-token\"}"));

        assertEquals("fresh-token", repository.imToken().timeout(5, TimeUnit.SECONDS).blockingGet());

        // takeRequest returns the one call imToken made; its token is then found under the same
        // key the first test seeded.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/im/tokens", request.getRequestUrl().encodedPath());
        assertEquals("fresh-token", DefaultPrefs.getString("rong_client_token", ""));
    }
}

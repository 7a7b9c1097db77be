/*
 * Checks end to end that a game fetched by GameDownloader is then served locally to JsWebView. The
 * game record is built from JSON pointing at the running GameServer; the test starts the download,
 * polls until the downloader reports it done while idling the main looper, then hands the game's
 * folder, the page's host and the page's directory to the web view. Its client is then asked
 * directly for a script and for the page, and the script's bytes are compared with what the server
 * hosts over HTTP.
 */
package com.braletor.joy.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.braletor.joy.SignedInApp;
import com.braletor.joy.app.App;
import com.braletor.joy.widget.webview.JsWebView;
import com.evlaza.model.db.game.Game;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.GameServer;

/**
 * A game as the match screen plays it: GameDownloader fetches the game's zip and unpacks it into
 * the game's folder; JsWebView, given that folder under the game page's host and path, answers
 * the page's files from it (the page itself, index.html, is left to the network).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class GameDownloaderTest {

    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        SignedInApp.savedSelf = null; // nobody signed in: the download needs no account
        server = new GameServer().start().applySettings();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void downloadedGameIsServedToTheGameView() throws Exception {
        App app = App.getInstance();
        // Gson fills just the id and the two URLs; both point at the running server, so the zip is
        // fetched from it and the page path ends in /games/pong_duel/index.html.
        Game game = new Gson().fromJson("{\"id\":\"pong_duel\",\"html_url\":\"" + server.url()
                + "games/pong_duel/index.html\",\"zip_url\":\"" + server.url() + "games/pong_duel.zip\"}", Game.class);
        GameDownloader downloader = new GameDownloader(app);
        // A fresh application has no game folder yet, so the check starts false; otherwise the
        // wait below would prove nothing.
        assertFalse(downloader.isGameDownloaded(game));

        downloader.downloadGame(game);
        // Robolectric runs main-looper work only when idle() is called, so each turn sleeps 20 ms
        // and idles, giving up after 500 turns (about 10 seconds) and leaving the assert to report
        // the failure.
        for (int i = 0; i < 500 && !downloader.isGameDownloaded(game); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(downloader.isGameDownloaded(game));

        JsWebView webView = new JsWebView(app);
        Uri page = Uri.parse(game.getHtml_url());
        // The third argument is the page's directory: for the path /games/pong_duel/index.html,
        // lastIndexOf('/') cuts it to /games/pong_duel, so requests under that host and directory
        // are matched to files in the game folder.
        webView.initLocalServer(page.getAuthority(), downloader.getGameDir(game),
                page.getPath().substring(0, page.getPath().lastIndexOf('/')), downloader.isGameReady(game));
        // The shadow exposes the client that initLocalServer installed, so requests can be fed to
        // it without loading any page.
        WebViewClient client = shadowOf(webView).getWebViewClient();

        String script = server.url() + "games/pong_duel/game.js";
        // A non-null response means the view answered game.js from the unpacked folder instead of
        // the network.
        WebResourceResponse served = client.shouldInterceptRequest(webView, get(script));
        assertNotNull(served);
        assertArrayEquals(fetch(script), read(served.getData()));
        // A null response tells the WebView to load the request itself, so index.html still comes
        // from the server.
        assertNull(client.shouldInterceptRequest(webView, get(game.getHtml_url())));
    }

    private static WebResourceRequest get(String url) {
        // A minimal GET carrying only a URL: not the main frame, no redirect, no gesture and no
        // headers.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** The file as the server hosts it. */
    private static byte[] fetch(String url) throws IOException {
        // Runs synchronously on the test thread; try-with-resources closes the response and its
        // body.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies 4 KB at a time until read reports the end of the stream with -1.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}

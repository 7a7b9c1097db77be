/*
 * Robolectric tests of the JavaScript bridge in WebViewFragment inside WebViewActivity, run
 * against a GameServer. startServer signs up two users and makes them friends by having each send
 * a friendship request to the other. open() runs before each test: it loads wheel.html from the
 * server and checks that the fragment is registered as TzAndroid. Each test calls a bridge method
 * directly, as the page would, and checks the outcome: a "javascript:TzGame..." URL loaded back
 * into the WebView, a started intent, or a toast. One test moves the page to another site and
 * checks that nothing is answered.
 */
package com.braletor.joy.controller.web_view;

import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.Waits.waitShown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.Waits;
import com.braletor.joy.controller.web_view.fragment.WebViewFragment;
import com.google.gson.JsonParser;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.tapjoy.TJPlacement;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.GameServer;

/**
 * An in-app web page: it loads its address and answers the page's calls to the app's bridge
 * (TzAndroid), calling the page back (TzGame) where the call asks for an answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, qualifiers = "w360dp-h640dp")
public class WebPageTest {

    private static GameServer server;
    /**
     * The uid of the second user, read in startServer and used as the message target in
     * messageToAFriend.
     */
    private static long friendUid;

    private final ScreenDriver driver = new ScreenDriver();
    private WebView webView;
    private WebViewFragment bridge;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500701");
        String friend = server.signUp("9876500702");
        friendUid = new JsonParser().parse(friend).getAsJsonObject().get("uid").getAsLong();
        long uid = new JsonParser().parse(SignedInApp.savedSelf).getAsJsonObject().get("uid").getAsLong();
        // One request in each direction is what makes the two users friends on the server.
        befriend(SignedInApp.savedSelf, friendUid); // asked and asked back: friends
        befriend(friend, uid);
    }

    private static void befriend(String self, long other) throws Exception {
        String token = new JsonParser().parse(self).getAsJsonObject().get("token").getAsString();
        // The response is closed right away, because only the side effect of the request matters.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "friendship/requests?token=" + token)
                .post(new FormBody.Builder().add("friend_uid", String.valueOf(other)).build()).build()).execute().close();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void open() throws Exception {
        WebViewActivity page = (WebViewActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", server.url() + "pages/wheel.html"));
        bridge = waitShown(page.getSupportFragmentManager(), WebViewFragment.class);
        webView = bridge.getView().findViewById(R.id.web_view);
        // The shadow records the last URL loaded into the WebView. Later tests compare against it
        // to see whether the bridge answered.
        assertEquals(server.url() + "pages/wheel.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(bridge, shadowOf(webView).getJavascriptInterface("TzAndroid"));
    }

    @After
    public void finish() {
        driver.finish();
    }

    @Test
    public void imeiIsAnsweredToThePage() throws Exception {
        // The phone-state permission is granted so that the bridge can read the device id set on
        // the telephony shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("356938035643809");
        bridge.getImei();
        // The answer is returned by loading a javascript: URL that calls TzGame.imei with the id
        // as JSON.
        waitFor(() -> "javascript:TzGame.imei({\"imei\":\"356938035643809\"})".equals(shadowOf(webView).getLastLoadedUrl()) ? true : null);
    }

    @Test
    public void pageOfAnotherSiteGetsNoAnswer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The WebViewClient is told that a page from another host has started, as if the WebView
        // had navigated away.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://elsewhere.example/", null);
        bridge.getImei();
        // After queued work has run, the last loaded URL is still the wheel page, which means no
        // javascript: answer was loaded.
        Waits.idle();
        assertEquals(server.url() + "pages/wheel.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void smsOpensTheMessagesApp() throws Exception {
        // The argument is JSON with the message text and a list of phone numbers.
        bridge.sendSms("{\"message\":\"Join me\",\"phones\":[\"9876500703\",\"9876500704\"]}");
        Intent sms = waitFor(() -> driver.nextStarted(100));
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The numbers are joined with ';' after smsto:, and the text goes into the sms_body extra.
        assertEquals("smsto:9876500703;9876500704", sms.getDataString());
        assertEquals("Join me", sms.getStringExtra("sms_body"));
    }

    @Test
    public void messageToAFriend() throws Exception {
        bridge.sendIMMessage("{\"target_id\":\"" + friendUid + "\",\"message\":\"See you in the contest\"}");
        // A successful send to the friend is reported only by a toast with the
        // im_send_message_success text.
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.im_send_message_success).equals(Waits.lastToast()) ? true : null);
    }

    @Test
    public void rewardVideoIsReportedToThePage() throws Exception {
        bridge.showRewardVideoAd("{\"channel\":\"web_wheel\"}");
        // Both networks' players are driven to the end and closed, so the test passes whichever
        // network the bridge picked.
        Waits.idle(); // the video of whichever ad network is ready, watched to its end
        TJPlacement.completeShowingVideo();
        TJPlacement.dismissShowing();
        MTGRewardVideoHandler.completeShowingVideo();
        MTGRewardVideoHandler.closeShowingVideo();
        // Once the video is over, the page is called back with true.
        waitFor(() -> "javascript:TzGame.showedRewardVideoAd(true)".equals(shadowOf(webView).getLastLoadedUrl()) ? true : null);
    }
}

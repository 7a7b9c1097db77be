/*
 * Covers the Facebook friends screen against a local game server. Before the tests the server gets
 * the signed-in user, a second user made through a Facebook token, and Facebook links from id 100
 * to that player and to a non-player. The single test fills in the Facebook sign-in screen the
 * fragment starts and hands its result back. It then checks the list, sends a friend request, and
 * triggers the invite once a Facebook app is installed.
 */
package com.braletor.joy.controller.facebook;

import static com.braletor.joy.Waits.shownText;
import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.Waits.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.controller.facebook.fragment.FacebookFragment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.server.GameServer;

/**
 * Facebook friends: the user signs in to Facebook on its sign-in screen, sees the Facebook friends
 * who play, asks one to be a friend, and invites others through the Facebook app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, qualifiers = "w360dp-h640dp")
public class FacebookFriendsTest {

    private static GameServer server;
    private static String playerName;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500801");
        // a Facebook friend who plays (signed up with Facebook) and one who doesn't
        String player = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "tokens/facebook")
                .post(new FormBody.Builder().add("fb_token", "200").build()).build()).execute().body().string();
        // Posting fb_token 200 to tokens/facebook signs up a second user through Facebook; its
        // username is what the friends row must show.
        playerName = new com.google.gson.JsonParser().parse(player).getAsJsonObject().get("username").getAsString();
        // Facebook id 100 is linked to 200, who plays, and to 300, who does not; the test signs in
        // to Facebook as 100.
        server.befriendOnFacebook("100", "200");
        server.befriendOnFacebook("100", "300");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @After
    public void finish() {
        driver.finish();
    }

    @Test
    public void friendsWhoPlayCanBeAskedAndOthersInvited() throws Exception {
        FacebookActivity screen = (FacebookActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), FacebookActivity.class));
        waitShown(screen.getSupportFragmentManager(), FacebookFragment.class);
        // The Facebook fragment starts its sign-in screen for a result; that request is taken from
        // the shadow activity.
        ShadowActivity.IntentForResult signIn = waitFor(() -> shadowOf(screen).getNextStartedActivityForResult());
        Activity facebook = driver.start(signIn.intent);
        // The sign-in form is read by position: child 1 is the id field and child 2 the button
        // that submits it; the sign-in screen's result is then passed back to the Facebook screen.
        ViewGroup form = (ViewGroup) ((ViewGroup) facebook.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("100");
        form.getChildAt(2).performClick();
        shadowOf(screen).receiveResult(signIn.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());

        View list = screen.getWindow().getDecorView();
        View row = (View) waitFor(() -> shownText(list, playerName)).getParent();
        // shownText answers null when no view shows the text, so user 300 must be absent from the
        // list.
        assertNull(shownText(list, "Facebook user 300")); // not a player
        row.findViewById(R.id.action).performClick();
        waitFor(() -> shownText(list, screen.getString(R.string.add_add_pending))); // asked

        // Installing a package named com.facebook.katana lets the invite button find the Facebook
        // app; the share intent is then expected to be addressed to that package with a link as
        // its text.
        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebookApp);
        list.findViewById(R.id.invite_facebook).performClick();
        Intent share = waitFor(() -> driver.nextStarted(100));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.facebook.katana", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http"));
    }
}

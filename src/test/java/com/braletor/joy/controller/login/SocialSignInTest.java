/*
 * Tests Google and Facebook sign-in on LoginActivity against one class-wide GameServer, answering
 * each provider's screen inside Robolectric. Both tests open the login form through requireLogin
 * and press the provider button. They then hand the provider's result to the login with
 * receiveResult and finish in bindPhoneAndReachInviteStep, which answers the Account Kit request
 * the same way. request finds the pending started-for-result intent, form reaches a provider
 * screen's views by child index, and answer copies a finished screen's result code and intent back
 * to the login.
 */
package com.braletor.joy.controller.login;

import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.Waits.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.view.ViewGroup;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.invite.InviteActivity;
import com.braletor.joy.controller.login.fragment.LoginFragment;
import com.facebook.FacebookActivity;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.google.android.gms.auth.api.signin.StandInGoogleAccountPicker;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.server.GameServer;

/**
 * A new user signs in with the Google or Facebook account picked on their sign-in services,
 * binds a phone through Account Kit and goes on to the invite-code step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SocialSignInTest {

    private static GameServer server;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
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
    public void google() throws Exception {
        LoginActivity login = signInScreen();
        login.findViewById(R.id.google).performClick();
        // The Google picker screen is never started; the pending SignInHubActivity request is
        // answered directly with RESULT_OK and a result built for the given email.
        shadowOf(login).receiveResult(request(login, "SignInHubActivity").intent, Activity.RESULT_OK,
                StandInGoogleAccountPicker.resultFor("asha@example.com"));

        bindPhoneAndReachInviteStep(login, "9876500101");
        // Only that some Google id was stored is checked, not its value.
        assertNotNull(App.getSelf().getGoogle_id());
    }

    @Test
    public void facebook() throws Exception {
        LoginActivity login = signInScreen();
        login.findViewById(R.id.facebook).performClick();
        // Facebook's screen is actually started: the form's second child takes the Facebook id,
        // its third child submits, and answer then passes that screen's result back to the login.
        ShadowActivity.IntentForResult request = request(login, FacebookActivity.class.getName());
        ViewGroup form = form(driver.start(request.intent));
        ((EditText) form.getChildAt(1)).setText("100200300");
        form.getChildAt(2).performClick();
        answer(login, request, form);

        bindPhoneAndReachInviteStep(login, "9876500102");
        // The id typed into the Facebook form becomes the saved self's facebook_id.
        assertEquals("100200300", App.getSelf().getFacebook_id());
    }

    private LoginActivity signInScreen() throws Exception {
        App.getInstance().requireLogin(); // a guest asks for something that needs an account
        LoginActivity login = (LoginActivity) driver.start(driver.nextStarted(3000));
        waitShown(login.getSupportFragmentManager(), LoginFragment.class);
        return login;
    }

    /** The next screen the login asked a result of, whose class name ends so. */
    private static ShadowActivity.IntentForResult request(LoginActivity login, String name) throws Exception {
        // Each poll drains the login's queue of started-for-result intents and returns the first
        // whose class name ends with name. Intents passed over are taken off the queue, so a later
        // call cannot find them.
        return waitFor(() -> {
            for (ShadowActivity.IntentForResult r = shadowOf(login).getNextStartedActivityForResult(); r != null;
                    r = shadowOf(login).getNextStartedActivityForResult()) {
                if (r.intent.getComponent().getClassName().endsWith(name)) {
                    return r;
                }
            }
            return null;
        });
    }

    /** The plain form of a stand-in's screen. */
    private static ViewGroup form(Activity screen) {
        // Returns the first child of the content frame, the root the screen set as its content;
        // callers then reach fields by child index.
        return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Hands the result of the screen the form is on to the login. */
    private static void answer(LoginActivity login, ShadowActivity.IntentForResult request, ViewGroup form) {
        // The form's context is the provider activity, which holds its result code and intent
        // after its submit; both go to the login under the original request's intent.
        Activity done = (Activity) form.getContext();
        shadowOf(login).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** A new account binds a phone on Account Kit's screen, then the invite-code step opens. */
    private void bindPhoneAndReachInviteStep(LoginActivity login, String phone) throws Exception {
        ShadowActivity.IntentForResult request = request(login, AccountKitActivity.class.getName());
        // On Account Kit's form, the first child takes the phone and the second submits.
        ViewGroup form = form(driver.start(request.intent));
        ((EditText) form.getChildAt(0)).setText(phone);
        form.getChildAt(1).performClick();
        answer(login, request, form);

        // Other started screens are passed over; the lambda yields null until the InviteActivity
        // intent appears.
        Intent invite = waitFor(() -> {
            Intent next = driver.nextStarted(100);
            return next != null && next.getComponent().getClassName().equals(InviteActivity.class.getName()) ? next : null;
        });
        assertNotNull(invite);
        // The typed ten digits are stored with +91 in front, e.g. 9876500101 becomes
        // +919876500101.
        assertEquals("+91" + phone, App.getSelf().getPhone());
    }
}

/*
 * Robolectric tests that start the app the way the system does: driver.launch plays the launcher
 * start, and each test checks where the splash screen sends the user. The guest test runs with the
 * plain App and no saved user. It goes from the home's sign-in prompt through LoginActivity, whose
 * phone check is answered by hand with the Account Kit activity's result, then the profile form
 * and the skipped invite screen, and ends on the same home showing the new nickname and balance.
 * The other two tests use SavedSessionApp, which puts a user signed up on the server into
 * preferences before the app starts.
 */
package com.braletor.joy.controller.splash;

import static com.braletor.joy.Waits.shownText;
import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.Waits.waitShown;
import static com.braletor.joy.controller.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.invite.InviteActivity;
import com.braletor.joy.controller.invite.fragment.InviteCodeFragment;
import com.braletor.joy.controller.login.LoginActivity;
import com.braletor.joy.controller.login.fragment.LoginFragment;
import com.braletor.joy.controller.login.fragment.LoginProfileFragment;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.main.fragment.NewbieDialog;
import com.braletor.joy.push.MyFirebaseMessagingService;
import com.braletor.joy.push.types.CustomPushContent;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.server.GameServer;

/**
 * The program as the system starts it: the application, then the launcher, which sends everybody
 * home, with the push that opened the app; a guest signs in over the home and ends on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SplashActivityTest {

    /**
     * Shared by all tests: started in startServer and shut down in stopServer.
     */
    private static GameServer server;

    private final ScreenDriver driver = new ScreenDriver();

    /** The app as it starts after an earlier run signed a user in on the server. */
    public static class SavedSessionApp extends App {
        /**
         * Set in startServer before any test builds the application, and read only by tests
         * configured with SavedSessionApp.
         */
        static String savedSelf;

        @Override
        public void onCreate() {
            // The saved user is written synchronously with commit and before super.onCreate, so it
            // is already in the default preferences when App's own start-up runs.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("self", savedSelf).commit();
            super.onCreate();
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SavedSessionApp.savedSelf = server.signUp("9876543210");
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
    public void guestSignsInOverTheHomeAndStaysThere() throws Exception {
        // A null intent means a plain launch, with no notification behind it, unlike
        // pushContentReachesHome.
        driver.launch(null);
        // The splash screen gets up to 3000 ms to hand over to the home.
        MainActivity home = (MainActivity) driver.start(driver.nextStarted(3000));
        // A guest's home shows NewbieDialog. Its views belong to the dialog's own window, not to
        // the activity's.
        View prompt = waitShown(home.getSupportFragmentManager(), NewbieDialog.class).getDialog().getWindow().getDecorView();
        prompt.findViewById(R.id.open).performClick(); // the home's sign-in prompt for a guest

        LoginActivity login = (LoginActivity) driver.start(waitFor(() -> driver.nextStarted(100)));
        waitShown(login.getSupportFragmentManager(), LoginFragment.class);
        login.findViewById(R.id.phone).performClick();
        // Login asks for the phone check by starting an activity for a result, and the shadow
        // records that request so the test can open it.
        ShadowActivity.IntentForResult request = waitFor(() -> shadowOf(login).getNextStartedActivityForResult());
        Activity accountKit = driver.start(request.intent);
        // The form's children are looked up by position: the first is the phone field and the
        // second is the submit button.
        ViewGroup form = (ViewGroup) ((ViewGroup) accountKit.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("98765 00131");
        form.getChildAt(1).performClick();
        // The result code and data that the Account Kit activity set are passed back to login, as
        // the system would do when that activity finishes.
        shadowOf(login).receiveResult(request.intent, shadowOf(accountKit).getResultCode(), shadowOf(accountKit).getResultIntent());

        View profile = waitShown(login.getSupportFragmentManager(), LoginProfileFragment.class).getView();
        Thread.sleep(3500); // a person takes some seconds over the form (the home syncs the account 3 s after sign-in)
        ((EditText) profile.findViewById(R.id.edit_nickname)).setText("Ravi");
        profile.findViewById(R.id.male).performClick();
        profile.findViewById(R.id.float_button).performClick();
        // Only the invite screen is accepted here. Any other intent waiting in the driver's queue,
        // such as Account Kit's, returns null, so the wait goes on.
        InviteActivity invite = (InviteActivity) driver.start(waitFor(() -> {
            Intent next = driver.nextStarted(100); // past Account Kit's screen, started before
            return next != null && next.getComponent().getClassName().equals(InviteActivity.class.getName()) ? next : null;
        }));
        click(waitShown(invite.getSupportFragmentManager(), InviteCodeFragment.class).getView().findViewById(R.id.skip));

        // Sign-in has finished once both login and invite are closing.
        waitFor(() -> login.isFinishing() && invite.isFinishing());
        // The home opened at launch must still be alive, because sign-in ran on top of it and did
        // not replace it.
        assertFalse(home.isFinishing());
        View screen = home.getWindow().getDecorView();
        waitFor(() -> shownText(screen, "Ravi"));
        // The expected text comes from the server at the time of checking, so the test does not
        // hard-code the new account's starting balance.
        waitFor(() -> shownText(screen, serverJoy())); // the new account's joy as the server holds it
    }

    /** The signed-in user's joy balance on the server. */
    private static String serverJoy() throws Exception {
        // Uses the token of the app's current self, so it has meaning only after sign-in has
        // completed.
        Request request = new Request.Builder().url(server.url() + "joy/balance?token=" + App.getSelf().getToken()).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The balance is read as a string, so it can be matched against the shown text as it
            // is.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("balance").getAsString();
        }
    }

    @Test
    @Config(application = SavedSessionApp.class)
    public void savedUserGoesHome() throws Exception {
        driver.launch(null);

        // The launcher gets up to 3000 ms to start its next screen. A null answer means nothing
        // started, which the assertion below catches.
        Intent next = driver.nextStarted(3000);

        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(application = SavedSessionApp.class)
    public void pushContentReachesHome() throws Exception {
        // FCM hands the push to the app's messaging service, which shows it as a notification
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        // The custom extra holds the push as JSON: its type, a uid, a battle amount, a redirect
        // address and a body text.
        push.putExtra("custom", "{\"type\":\"joy_battle\",\"uid\":42,\"battle_amount\":100,"
                + "\"redirect_url\":\"evlaza://friend\",\"body\":{\"content\":\"A battle for you\"}}");
        // startCommand (flags 0, start id 1) delivers the push intent to the service after
        // create(), and the service posts the notification in response.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 1001, the id this test expects the service to post
        // it under.
        Notification shown = shadowOf(notifications).getNotification(1001);
        Intent[] opened = shadowOf(shown.contentIntent).getSavedIntents();
        // A pending intent can carry a stack of intents. The last one is the activity that a tap
        // opens on top.
        Intent fromNotification = opened[opened.length - 1];

        // a tap on it opens the launcher
        driver.launch(fromNotification);
        Intent next = driver.nextStarted(3000);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The push content must travel from the notification through the launcher to the home as a
        // parcelable extra, with every field unchanged.
        CustomPushContent content = next.getParcelableExtra("push_content");
        assertEquals("joy_battle", content.type());
        assertEquals(Long.valueOf(42), content.uid());
        assertEquals(Long.valueOf(100), content.battle_amount());
        assertEquals("evlaza://friend", content.redirect_url());
    }
}

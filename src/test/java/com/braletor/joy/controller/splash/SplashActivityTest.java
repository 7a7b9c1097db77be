package com.braletor.joy.controller.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.braletor.joy.ScreenDriver;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.login.LoginActivity;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.push.MyFirebaseMessagingService;
import com.braletor.joy.push.types.CustomPushContent;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.GameServer;

/**
 * The program as the system starts it: the application, then the launcher, which sends a new
 * user to sign-in and a signed-in one home, with the push that opened the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SplashActivityTest {

    private static GameServer server;

    private final ScreenDriver driver = new ScreenDriver();

    /** The app as it starts after an earlier run signed a user in on the server. */
    public static class SavedSessionApp extends App {
        static String savedSelf;

        @Override
        public void onCreate() {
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
    public void newUserGoesToSignIn() throws Exception {
        driver.launch(null);

        Intent next = driver.nextStarted(3000);

        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(application = SavedSessionApp.class)
    public void savedUserGoesHome() throws Exception {
        driver.launch(null);

        Intent next = driver.nextStarted(3000);

        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(application = SavedSessionApp.class)
    public void pushContentReachesHome() throws Exception {
        // FCM hands the push to the app's messaging service, which shows it as a notification
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        push.putExtra("custom", "{\"type\":\"joy_battle\",\"uid\":42,\"battle_amount\":100,"
                + "\"redirect_url\":\"evlaza://friend\",\"body\":{\"content\":\"A battle for you\"}}");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(1001);
        Intent[] opened = shadowOf(shown.contentIntent).getSavedIntents();
        Intent fromNotification = opened[opened.length - 1];

        // a tap on it opens the launcher
        driver.launch(fromNotification);
        Intent next = driver.nextStarted(3000);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        CustomPushContent content = next.getParcelableExtra("push_content");
        assertEquals("joy_battle", content.type());
        assertEquals(Long.valueOf(42), content.uid());
        assertEquals(Long.valueOf(100), content.battle_amount());
        assertEquals("evlaza://friend", content.redirect_url());
    }
}

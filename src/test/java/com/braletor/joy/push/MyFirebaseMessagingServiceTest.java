package com.braletor.joy.push;

import static com.braletor.joy.controller.Screens.appGson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.settings.SettingsActivity;
import com.evlaza.common.utils.platform.ForegroundObserver;
import com.evlaza.model.user_info.types.Self;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import standin.server.GameServer;

/**
 * A push data message as FCM hands it to the app's messaging service: in the background it
 * becomes a system notification, its texts given as such or as the app's strings with arguments
 * (SplashActivityTest follows a tap on it); with a screen open, a friend's battle invitation
 * becomes the notice at the top of that screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyFirebaseMessagingServiceTest {

    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * The foreground watcher registers with the first application of the process only; each test
     * here starts a new application, as a new process would have it.
     */
    @Before
    public void watchThisApplication() throws ReflectiveOperationException {
        Field instance = ForegroundObserver.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ForegroundObserver.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void dataMessageInTheBackgroundShowsItsTextsInTheAppsLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        String custom = "{\"type\":\"bonus_pool_win\",\"title\":{\"content\":\"Bonus pool\"},"
                + "\"body\":{\"loc_key\":\"push_joy_contest\",\"loc_args\":[\"Asha\"]}}";

        deliver(custom);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1001);
        assertNotNull(notification);
        assertEquals("Bonus pool", shadowOf(notification).getContentTitle().toString());
        assertEquals("Asha invites you to a joy match", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void battleInviteWithAScreenOpenShowsTheTopNotice() throws Exception {
        Gson gson = appGson();
        App.getInstance().saveSelf(gson.fromJson(server.signUp("9200000001"), Self.class));
        Self friend = gson.fromJson(server.signUp("9200000002"), Self.class);
        ScreenDriver driver = new ScreenDriver();
        FragmentActivity screen = (FragmentActivity) driver.start(new Intent(App.getInstance(), SettingsActivity.class));

        deliver("{\"type\":\"joy_battle\",\"uid\":" + friend.getUid() + ",\"battle_amount\":20}");

        DialogFragment notice = null;
        for (int i = 0; i < 250 && notice == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            notice = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("TopNotifyFragment");
        }
        assertNotNull("no top notice", notice);
        assertEquals(screen.getString(R.string.friends_battle_notice_one, friend.getUsername()),
                text(notice, R.id.title));
        assertEquals(screen.getString(R.string.friends_battle_notice_joy, 20L), text(notice, R.id.content));
        driver.finish();
    }

    /** What FCM does with a data message: starts the service with the message's intent. */
    private static void deliver(String custom) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("google.message_id", "0:1")
                .putExtra("custom", custom);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private static String text(DialogFragment fragment, int id) {
        return ((TextView) fragment.getDialog().findViewById(id)).getText().toString();
    }
}

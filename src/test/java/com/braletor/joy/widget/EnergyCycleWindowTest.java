/*
 * Drives MainActivity with the floating window switched on and checks the bubble that FloatWindow
 * shows. Each test signs a new player up on the local server and saves it, sets the switch
 * preference and the overlay permission, and starts the home through ScreenDriver; the After hook
 * finishes the screens and resets RxJava's hooks. Time is controlled by swapping RxJava's
 * computation scheduler for a TestScheduler, so the minute of play passes on advanceTimeBy rather
 * than on the clock. The EnergyCycleWindow is taken from the activity's injected field by
 * reflection.
 */
package com.braletor.joy.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.main.MainActivity;
import com.evlaza.common.utils.config.AppPrefs;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.widget.floatwindow.FloatWindow;
import com.evlaza.model.user_info.types.Self;
import com.google.gson.Gson;
import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import dagger.Lazy;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.server.GameServer;

/**
 * The floating energy circle as the home screen shows it to a signed-in player who switched it
 * on: a 55dp bubble; each second of play fills its ring, and the full minute earns joy, shown in
 * place of the bag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class EnergyCycleWindowTest {

    private static GameServer server;

    /**
     * One driver per test instance; finish() in the After hook closes whatever it started.
     */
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
        // Removes the scheduler handler so later tests get RxJava's real schedulers again.
        RxJavaPlugins.reset();
    }

    @Test
    public void bubbleFillsWithPlayAndShowsTheJoyEarned() throws Exception {
        TestScheduler seconds = new TestScheduler();
        // Installed before the home starts: every computation scheduler requested from now on is
        // this test scheduler, so timers built on it wait for advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> seconds);
        App app = App.getInstance();
        MainActivity home = homeWithTheCircleOn("9300000001");
        // Lets the home's posted work run so the bubble is added and laid out before its size is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        FloatWindow window = FloatWindow.get();
        assertNotNull(window);
        assertTrue(window.isShowing());
        View bubble = window.getView();
        assertEquals(ScreenUtils.dpToPx(55), bubble.getWidth());
        assertEquals(ScreenUtils.dpToPx(55), bubble.getHeight());
        CircleProgressView ring = bubble.findViewById(R.id.progress);
        // Before any play the ring is hidden.
        assertEquals(View.GONE, ring.getVisibility());

        EnergyCycleWindow energy = injected(home, "floatWindow", EnergyCycleWindow.class);
        energy.startTimer();
        // Half the minute: afterwards the ring shows and runs while the bag is still visible.
        seconds.advanceTimeBy(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ring.getVisibility());
        assertTrue(ring.isRunning());
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.bag).getVisibility());

        // The balance is read before the second half so the increment is taken from the app itself
        // rather than from a fixed number.
        long joyBefore = app.getJoyAmount();
        seconds.advanceTimeBy(30, TimeUnit.SECONDS);
        TextView joy = bubble.findViewById(R.id.joy);
        // The second half only queues work; the joy text appears once main-looper work has run, so
        // the loop idles every 20 ms for up to about 5 seconds.
        for (int i = 0; i < 250 && joy.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, joy.getVisibility());
        assertEquals(View.GONE, bubble.findViewById(R.id.bag).getVisibility());
        // The text is "+" and the difference, e.g. a balance of 100 before and 110 after gives
        // "+10".
        assertEquals("+" + (app.getJoyAmount() - joyBefore), joy.getText().toString());
    }

    @Test
    public void bubbleShowsAgainWhenTheHomeIsRecreated() throws Exception {
        MainActivity home = homeWithTheCircleOn("9300000002");

        // as on rotation: the old home hides the bubble, the new one, its fragment restored, shows it
        driver.recreate(home);
        // Idles so the recreated home's own showing of the bubble runs before the check.
        shadowOf(Looper.getMainLooper()).idle();

        FloatWindow window = FloatWindow.get();
        assertNotNull(window);
        assertTrue(window.isShowing());
    }

    @Test
    public void bubbleStaysHiddenOverAnAdVideoWhenShownAgain() throws Exception {
        App app = App.getInstance();
        MainActivity home = homeWithTheCircleOn("9300000003");
        assertTrue(FloatWindow.get().isShowing());

        // Starting the ad video activity hides the bubble; calling show() directly afterwards must
        // leave it hidden while the ad is in front.
        driver.start(new Intent(app, MTGRewardVideoActivity.class));
        assertFalse(FloatWindow.get().isShowing());
        injected(home, "floatWindow", EnergyCycleWindow.class).show();
        assertFalse(FloatWindow.get().isShowing());
    }

    /** Signs a new player in, with the circle switched on and overlays allowed, and opens the home. */
    private MainActivity homeWithTheCircleOn(String phone) throws Exception {
        App app = App.getInstance();
        // The app's own injected Gson parses the sign-up reply, so the saved Self uses the same
        // field mapping as the app.
        app.saveSelf(injected(app, "gson", Gson.class).fromJson(server.signUp(phone), Self.class));
        AppPrefs.putBoolean("float_window_switch", true);
        // Both settings are made before the screen starts, as the checks right after start expect
        // the bubble already showing.
        ShadowSettings.setCanDrawOverlays(true);
        return (MainActivity) driver.start(new Intent(app, MainActivity.class));
    }

    /** A member the app injected (the field of an activity or of the application). */
    @SuppressWarnings("unchecked")
    private static <T> T injected(Object owner, String field, Class<T> type) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        Object value = f.get(owner);
        // A dagger Lazy field is unwrapped with get(); any other value is cast to the requested
        // type, which throws ClassCastException on a mismatch.
        return value instanceof Lazy ? ((Lazy<T>) value).get() : type.cast(value);
    }
}

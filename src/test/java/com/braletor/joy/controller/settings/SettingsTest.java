/*
 * Robolectric tests for the Settings screen of a signed-in app, run against a GameServer that is
 * started once for the class. startServer signs up a user and stores the answer in
 * SignedInApp.savedSelf before any test runs. open() starts SettingsActivity through the
 * ScreenDriver and keeps the SettingsFragment view, and menu() finds rows in that view by their
 * title text. Each test clicks one row or switch and checks the result: a started intent, the app
 * locale, the cache files, the floating window, or how the server answers the old token. finish()
 * closes whatever the driver started once each test ends.
 */
package com.braletor.joy.controller.settings;

import static com.braletor.joy.Waits.shownText;
import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.Waits.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.login.LoginActivity;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.settings.fragment.SelectLanguageFragment;
import com.braletor.joy.controller.settings.fragment.SettingsFragment;
import com.braletor.joy.controller.web_view.WebViewActivity;
import com.evlaza.common.widget.floatwindow.FloatWindow;
import com.google.gson.JsonParser;

import java.io.File;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import standin.server.GameServer;

/** The settings of a signed-in user: language, cache, privacy page, floating circle, sign-out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, qualifiers = "w360dp-h640dp")
public class SettingsTest {

    /**
     * Shared by every test in the class: created in startServer and shut down in stopServer.
     */
    private static GameServer server;

    /**
     * Starts activities and hands back the intents they start. Each test instance gets a new one,
     * so intents from one test never leak into the next.
     */
    private final ScreenDriver driver = new ScreenDriver();
    /**
     * Set by open(), which every test calls before it touches the screen.
     */
    private SettingsActivity settings;
    private View screen;

    @BeforeClass
    public static void startServer() throws Exception {
        // The signed-up user's JSON goes into SignedInApp.savedSelf, and the logout test later
        // reads its token from there.
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500401");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @After
    public void finish() {
        driver.finish();
    }

    private void open() throws Exception {
        settings = (SettingsActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        // waitShown blocks until the fragment is shown, so screen holds the menu's view and not
        // null.
        screen = waitShown(settings.getSupportFragmentManager(), SettingsFragment.class).getView();
    }

    /** The menu row whose title is that text. */
    private View menu(String title) {
        // shownText finds the title's text view. Its parent is the whole row, so the click reaches
        // the row's handler and not only the label.
        return (View) shownText(screen, title).getParent();
    }

    @Test
    public void hindiRestartsTheHome() throws Exception {
        open();
        menu("Language").performClick();
        View languages = waitShown(settings.getSupportFragmentManager(), SelectLanguageFragment.class).getView();
        languages.findViewById(R.id.hindi).performClick();

        // waitFor repeats the lambda until it gives a non-null value, so the test polls for the
        // next started intent in 100 ms steps.
        Intent home = waitFor(() -> driver.nextStarted(100));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Both the locale the app stores and the configuration of its resources must change, or
        // strings read from resources would stay in English.
        assertEquals("hi", App.getInstance().getLocale().getLanguage());
        assertEquals("hi", App.getInstance().getResources().getConfiguration().locale.getLanguage());
        // Starting the intent is what brings up the rebuilt home, and its text must then appear in
        // Hindi.
        MainActivity main = (MainActivity) driver.start(home);
        waitFor(() -> shownText(main.getWindow().getDecorView(), "आपके लिए सुझाए गए")); // "Recommended"
    }

    @Test
    public void clearCacheEmptiesTheCaches() throws Exception {
        // A 2048-byte file in the cache directory's image_cache folder gives the cache a known,
        // non-zero size.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_cache/1.jpg");
        cached.getParentFile().mkdirs();
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        open();
        // The test expects 2048 bytes to be shown as 2.05 kB, which is 2048 / 1000 = 2.048 rounded
        // to two places.
        waitFor(() -> shownText(screen, "2.05 kB")); // the cache's size

        menu("Clear cache").performClick();
        // Clearing has to empty both the shown size and the disk, so the file itself is checked as
        // well.
        waitFor(() -> shownText(screen, "0 B"));
        assertFalse(cached.exists());
    }

    @Test
    public void privacyPageOpensInTheWebPage() throws Exception {
        open();
        menu("Privacy Policy").performClick();

        Intent page = waitFor(() -> driver.nextStarted(100));
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the end of the address is compared, so the test does not depend on the host part of
        // the URL.
        assertTrue(page.getStringExtra("url").endsWith("/privacy.html"));
    }

    @Test
    public void floatingCircleSwitch() throws Exception {
        // The overlay permission is granted up front, so turning the switch on can go straight to
        // drawing the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        open();
        ((CompoundButton) screen.findViewById(R.id.float_window_switch)).setChecked(true);
        // The window appears after a delay, so the test waits until FloatWindow holds an instance
        // that is also showing.
        waitFor(() -> FloatWindow.get() != null && FloatWindow.get().isShowing() ? true : null);

        // it stays up over the next screen: Settings, started before the circle was built, stops after it
        menu("Privacy Policy").performClick();
        // The web page is started before Settings is paused and stopped by hand. This is the order
        // in which the circle must survive Settings going to the background.
        driver.start(waitFor(() -> driver.nextStarted(100)));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(settings);
        assertTrue("the circle shows over the web page", FloatWindow.get().isShowing());

        ((CompoundButton) screen.findViewById(R.id.float_window_switch)).setChecked(false);
        // Turning the switch off must drop the window completely, so that FloatWindow.get()
        // returns null again.
        waitFor(() -> FloatWindow.get() == null ? true : null);
    }

    @Test
    public void logoutEndsTheSessionAndSignInIsNext() throws Exception {
        // The token is read before signing out so that it can be sent to the server directly after
        // the app has dropped it.
        String token = new JsonParser().parse(SignedInApp.savedSelf).getAsJsonObject().get("token").getAsString();
        open();
        screen.findViewById(R.id.logout).performClick();
        // The confirmation dialog is the latest one shown, and the cast requires it to be a
        // MaterialDialog.
        MaterialDialog confirm = waitFor(() -> (MaterialDialog) ShadowDialog.getLatestDialog());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        // Settings finishing is the sign that the confirmed logout has run.
        waitFor(() -> settings.isFinishing() ? true : null);
        assertFalse(App.isLoggedIn());
        // The old token is sent straight to the balance endpoint, without going through the app.
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "joy/balance?token=" + token).build()).execute().body().string();
        assertTrue(answer, answer.contains("20101")); // the server no longer knows the session
        // With no session left, requireLogin has to start LoginActivity, which is checked as the
        // next started intent.
        App.getInstance().requireLogin();
        assertEquals(LoginActivity.class.getName(), waitFor(() -> driver.nextStarted(100)).getComponent().getClassName());
    }
}

/*
 * Robolectric tests of the version check in the About screen, run against a GameServer.
 * checkVersion goes from Settings to About and clicks the version_update row. upToDate expects
 * only the up-to-date toast. newerVersionOpensTheUpgradeScreen publishes 2.2.0 on the server
 * first, then expects an upgrade screen with the version, release notes and size, whose update
 * button opens the store's details link.
 */
package com.braletor.joy.controller.upgrade;

import static com.braletor.joy.Waits.shownText;
import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.Waits.waitShown;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.Waits;
import com.braletor.joy.controller.settings.SettingsActivity;
import com.braletor.joy.controller.settings.fragment.AboutFragment;
import com.braletor.joy.controller.settings.fragment.SettingsFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.GameServer;

/** About's version check: up to date it says so; a newer version opens the upgrade screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, qualifiers = "w360dp-h640dp")
public class UpgradeTest {

    /**
     * Shared by both tests: started in startServer and shut down in stopServer.
     */
    private static GameServer server;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500501");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @After
    public void finish() {
        driver.finish();
    }

    /** Settings, then About, then its version check. */
    private void checkVersion() throws Exception {
        // Each step waits for its fragment to be shown before clicking. The About row is clicked
        // through its parent, the whole row, found by the title text.
        SettingsActivity settings = (SettingsActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        View menu = waitShown(settings.getSupportFragmentManager(), SettingsFragment.class).getView();
        ((View) shownText(menu, "About").getParent()).performClick();
        View about = waitShown(settings.getSupportFragmentManager(), AboutFragment.class).getView();
        about.findViewById(R.id.version_update).performClick();
    }

    @Test
    public void upToDate() throws Exception {
        checkVersion();
        // An up-to-date build answers only with a toast, so the test waits until the last toast is
        // the setting_version_update_new text.
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.setting_version_update_new)
                .equals(Waits.lastToast()) ? true : null);
    }

    @Test
    public void newerVersionOpensTheUpgradeScreen() throws Exception {
        // The version is published before the check, so the server's answer names 2.2.0.
        server.publishVersion("2.2.0", false);
        checkVersion();
        // The version check starts the upgrade screen, which is the next intent the driver sees.
        Activity upgrade = driver.start(waitFor(() -> driver.nextStarted(100)));
        View screen = upgrade.getWindow().getDecorView();
        waitFor(() -> shownText(screen, upgrade.getString(R.string.version_update_version, "2.2.0")));
        waitFor(() -> shownText(screen, "Version 2.2.0")); // the server's release notes
        waitFor(() -> shownText(screen, upgrade.getString(R.string.version_update_size, "143 B"))); // the package's size

        screen.findViewById(R.id.title).performClick(); // update: this build's channel is the store
        Intent store = waitFor(() -> driver.nextStarted(100));
        // The store link carries the app's package id as its id parameter.
        assertEquals("market://details?id=com.braletor.joy", store.getDataString());
    }
}

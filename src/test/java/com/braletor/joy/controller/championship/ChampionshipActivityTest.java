/*
 * Drives the championship hub against a local game server: the class starts the server once and
 * signs up a user whose record becomes the app's saved self, and each test gets a fresh
 * ScreenDriver that is finished afterwards. The single test taps the hub's two entries in turn and
 * checks which activity each one asks to start.
 */
package com.braletor.joy.controller.championship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.controller.happy_challenge.HappyChallengeActivity;
import com.braletor.joy.controller.joy_champion.JoyChampionActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.GameServer;

/** The championship hub opens the joy championship and the happy challenge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class ChampionshipActivityTest {

    private static GameServer server;

    private final ScreenDriver driver = new ScreenDriver();

    /** The app as it starts with a user the server signed up. */
    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves every test in the class; stopServer shuts it down only after all of
        // them have run.
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500001");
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
    public void hubOpensJoyChampionAndHappyChallenge() throws Exception {
        ChampionshipActivity hub = (ChampionshipActivity) driver.start(
                new Intent(RuntimeEnvironment.getApplication(), ChampionshipActivity.class));

        hub.findViewById(R.id.championship_joy).performClick();
        // nextStarted hands back the intent the screen asked to start, or null if none came within
        // the given time, so the assertNotNull guards the class check that follows.
        Intent joy = driver.nextStarted(3000);
        assertNotNull(joy);
        assertEquals(JoyChampionActivity.class.getName(), joy.getComponent().getClassName());

        hub.findViewById(R.id.championship_challenge).performClick();
        Intent happy = driver.nextStarted(3000);
        assertNotNull(happy);
        assertEquals(HappyChallengeActivity.class.getName(), happy.getComponent().getClassName());
    }
}

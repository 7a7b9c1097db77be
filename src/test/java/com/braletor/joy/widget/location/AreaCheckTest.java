/*
 * Starts a cash match from the lobby twice with different device locations and checks the outcome
 * and whether the check is remembered. The class signs one player up once, adds a birth date,
 * credits cash on the server and stores the JSON for SignedInApp; the test grants permissions,
 * opens the home and the lobby, waits for the fragment and the balance, then starts a level-1
 * match. Location comes from the joy.location system property, which the After hook clears along
 * with the started screens.
 */
package com.braletor.joy.widget.location;

import static com.braletor.joy.Waits.lastToast;
import static com.braletor.joy.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.cash_match.CashMatchActivity;
import com.braletor.joy.controller.cash_match.fragment.CashMatchFragment;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.match.MatchActivity;
import com.braletor.joy.utils.DialogHelper;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.GameServer;

/**
 * The cash match's area check, through the device's location (the setting joy.location) and the
 * geocoding web API (the server's stand-in): a player in a limited state is refused, one in the
 * area the app serves gets in, and only a pass is remembered for the next half hour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class AreaCheckTest {

    private static GameServer server;

    private final ScreenDriver driver = new ScreenDriver();

    /** A signed-in adult with cash. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        JsonObject self = new JsonParser().parse(server.signUp("9876500031")).getAsJsonObject();
        // The birth date is added only to the saved copy of the player, not sent to the server.
        self.addProperty("birthday", "1990-05-20T00:00:00Z");
        // The server credit of 10000 is the balance the test waits for before starting.
        server.creditCash(self.get("uid").getAsLong(), 10000);
        SignedInApp.savedSelf = self.toString();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @After
    public void finish() {
        System.clearProperty("joy.location");
        driver.finish();
    }

    @Test
    public void refusesAPlayerInALimitedStateAndLetsOneInTheServedAreaIn() throws Exception {
        // Audio and both location permissions are granted before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        driver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        CashMatchActivity lobby = (CashMatchActivity) driver.start(
                new Intent(RuntimeEnvironment.getApplication(), CashMatchActivity.class));
        CashMatchFragment fields = waitFor(() -> lobby.findFragment(CashMatchFragment.class));
        // waitFor repeats its lambda until it returns non-null, so the condition is mapped to TRUE
        // or null; this waits until the profile shows the 10000 credited.
        waitFor(() -> App.getInstance().getUserProperty().cash_balance().balance() == 10000 ? Boolean.TRUE : null);
        // Takes earlier started intents off the queue, so later nextStarted calls see only what a
        // match start launches.
        driver.nextStarted(500); // drop what the home screen asked for

        // Hyderabad, Telangana
        System.setProperty("joy.location", "17.3850,78.4867");
        fields.startMatch(MatchConfig.cashLevel_1());
        String refused = RuntimeEnvironment.getApplication().getString(R.string.cash_match_not_support);
        waitFor(() -> refused.equals(lastToast()));
        // No screen starts within 500 ms after the refusal toast.
        assertNull(driver.nextStarted(500));
        assertTrue(DialogHelper.isCashContestLocationCheckDue()); // a refusal is not remembered

        // back at the default place, New Delhi
        System.clearProperty("joy.location");
        fields.startMatch(MatchConfig.cashLevel_1());
        // A pass starts MatchActivity; the longer wait covers the location and geocoding round
        // trips.
        Intent match = driver.nextStarted(5000);
        assertNotNull(match);
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        // Now false: the pass was stored.
        assertFalse(DialogHelper.isCashContestLocationCheckDue());
    }
}

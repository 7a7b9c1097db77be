package com.braletor.joy.controller.cash_match.fragment;

import static com.braletor.joy.Waits.idle;
import static com.braletor.joy.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.cash_match.CashMatchActivity;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.main.fragment.RewardDialogFragment;
import com.braletor.joy.controller.match.MatchActivity;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.events.AdEvent;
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
 * A cash match refuses to start while the user has no cash (the recharge dialog shows) and starts
 * once the server has credited cash and the app has refreshed its balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class CashMatchTest {

    private static GameServer server;
    private static long uid;

    private final ScreenDriver driver = new ScreenDriver();

    /** A signed-in adult (the cash field asks for a birthday and 18 years). */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        JsonObject self = new JsonParser().parse(server.signUp("9876500003")).getAsJsonObject();
        self.addProperty("birthday", "1990-05-20T00:00:00Z");
        uid = self.get("uid").getAsLong();
        SignedInApp.savedSelf = self.toString();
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
    public void refusesWithoutCashAndStartsOnceCashIsCredited() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // the area was checked a moment ago, so the entry does not look the location up again
        DialogHelper.saveCashContestLocationTime(org.threeten.bp.Instant.now().getEpochSecond());
        driver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        CashMatchActivity lobby = (CashMatchActivity) driver.start(
                new Intent(RuntimeEnvironment.getApplication(), CashMatchActivity.class));
        CashMatchFragment fields = waitFor(() -> lobby.findFragment(CashMatchFragment.class));
        driver.nextStarted(500); // drop what the home screen asked for

        fields.startMatch(MatchConfig.cashLevel_1());
        idle();
        assertNotNull(waitFor(() -> findDialog(fields)));
        assertNull(driver.nextStarted(500));

        // what the app is told after cash came in: the home screen refreshes the balance
        server.creditCash(uid, 10000);
        fields.eventBus.post(new AdEvent());
        waitFor(() -> App.getInstance().getUserProperty().cash_balance().balance() == 10000 ? Boolean.TRUE : null);

        fields.startMatch(MatchConfig.cashLevel_1());
        Intent match = driver.nextStarted(3000);
        assertNotNull(match);
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(MatchConfig.cashLevel_1(), match.getParcelableExtra("match_config"));
    }

    static RewardDialogFragment findDialog(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof RewardDialogFragment) {
                return (RewardDialogFragment) f;
            }
        }
        return null;
    }
}

package com.braletor.joy.controller.match.fragment;

import static com.braletor.joy.controller.match.fragment.JoyMatchTest.endGame;
import static com.braletor.joy.controller.Screens.asUser;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.cash_match.CashMatchActivity;
import com.braletor.joy.controller.match.MatchActivity;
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
 * A new user's cash-field reward is a privilege card; after a lost cash match of the 6-rupee tier
 * played with the card on, the result screen offers the card's red packet, which opens to give
 * the entry fee back on the server's balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class PrivilegeCardTest {

    private static GameServer server;
    private static long uid;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        JsonObject self = new JsonParser().parse(server.signUp("9876500004")).getAsJsonObject();
        self.addProperty("birthday", "1990-05-20T00:00:00Z");
        self.addProperty("is_new", true);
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
    public void lostCashMatchOffersThePrivilegeCard() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the first visit claims the newbie card, the next one counts it
        driver.start(new Intent(RuntimeEnvironment.getApplication(), CashMatchActivity.class));
        waitFor(() -> Boolean.TRUE);
        driver.finish();
        driver.start(new Intent(RuntimeEnvironment.getApplication(), CashMatchActivity.class));
        waitFor(() -> App.getInstance().getUserProperty().privilege_card() > 0 ? Boolean.TRUE : null);
        server.creditCash(uid, 10000);

        // what the lobby opens once the card is taken for the 6-rupee tier
        Intent withCard = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class)
                .putExtra("match_config", MatchConfig.cashLevel_3())
                .putExtra("privilege_card", true);
        MatchActivity match = (MatchActivity) driver.start(withCard);
        GamePlayFragment game = waitFor(() -> find(match, GamePlayFragment.class));
        game.startLoading();
        server.reportScore(game.mFightData.fight_id(), uid, -1);
        endGame(game, "-1");

        GameResultFragment result = waitFor(() -> find(match, GameResultFragment.class));
        ContestPrivilegeDialog packet = waitFor(() -> {
            for (Fragment f : result.getChildFragmentManager().getFragments()) {
                if (f instanceof ContestPrivilegeDialog) {
                    return (ContestPrivilegeDialog) f;
                }
            }
            return null;
        });

        // the packet shows "Open"; opening it gives the fee back
        TextView open = packet.getView().findViewById(R.id.first_text);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.contest_end_privilege_open), open.getText().toString());
        open.performClick();
        waitFor(() -> open.getText().toString().equals(
                RuntimeEnvironment.getApplication().getString(R.string.contest_end_privilege_open_bonus, 6)) ? Boolean.TRUE : null);
        // the balance as the server answers it to the user's session: 100 rupees credited, 6 paid, 6 back
        // (the app's own copy may be written last by a refresh that the server answered before the refund)
        assertEquals(10000, asUser(server, SignedInApp.savedSelf, "GET", "cash/balance").getAsJsonObject().get("balance").getAsLong());
    }
}

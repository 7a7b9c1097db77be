package com.braletor.joy.controller.match.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static com.braletor.joy.controller.Screens.count;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.Waits.idle;
import static com.braletor.joy.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.controller.joy_match.JoyMatchActivity;
import com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment;
import com.braletor.joy.controller.match.MatchActivity;
import com.evlaza.model.cash_fights.types.MatchConfig;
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
 * A joy match from the lobby: a tier is picked, the match socket pairs the user with the
 * server's opponent, the game is played (its page ends it with hideGame), the result shows the
 * win and its reward, and a rematch with the same opponent starts the next game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class JoyMatchTest {

    private static GameServer server;
    private static long uid;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500002");
        uid = new JsonParser().parse(SignedInApp.savedSelf).getAsJsonObject().get("uid").getAsLong();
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
    public void joyMatchPlaysShowsTheWinAndRematches() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        JoyMatchActivity lobby = (JoyMatchActivity) driver.start(
                new Intent(RuntimeEnvironment.getApplication(), JoyMatchActivity.class));
        JoyMatchFragment tiers = waitFor(() -> find(lobby, JoyMatchFragment.class));

        tiers.startMatch(MatchConfig.joyLevel_1());
        Intent match = driver.nextStarted(3000);
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        MatchActivity matchActivity = (MatchActivity) driver.start(match);

        // matched, the game carousel spins to the fight's game, then the game opens
        GamePlayFragment game = waitFor(() -> find(matchActivity, GamePlayFragment.class));
        long fightId = game.mFightData.fight_id();
        game.startLoading();
        server.reportScore(fightId, uid, 1000);
        endGame(game, "1000");

        GameResultFragment result = waitFor(() -> find(matchActivity, GameResultFragment.class));
        TextView title = waitFor(() -> result.getView().findViewById(R.id.game_result));
        waitFor(() -> title.getText().length() > 0 ? title : null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cash_match_game_over_win),
                title.getText().toString());

        // rematch: "ready" to the same opponent starts the next fight
        result.getView().findViewById(R.id.ready).performClick();
        GamePlayFragment next = waitFor(() -> {
            GamePlayFragment f = find(matchActivity, GamePlayFragment.class);
            return f != null && f.mFightData.fight_id() != fightId ? f : null;
        });
        assertNotEquals(fightId, next.mFightData.fight_id());
        // the next game is the only screen in the match: one game, no screen left behind to start another
        waitFor(() -> { Thread.sleep(100); return count(matchActivity, Fragment.class) == 2 ? Boolean.TRUE : null; });
        assertEquals(1, count(matchActivity, GamePlayFragment.class));
    }

    /** What the game page does when its game ends: window.prompt("hideGame", score). */
    static void endGame(GamePlayFragment game, String score) throws Exception {
        WebView page = game.webView;
        page.getWebChromeClient().onJsPrompt(page, page.getUrl(), "hideGame", score,
                new JsPromptResult(result -> { }));
        idle();
    }
}

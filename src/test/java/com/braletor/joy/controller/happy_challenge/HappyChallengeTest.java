/*
 * Plays a full happy challenge run under Robolectric. RxJava's computation scheduler is swapped
 * for a TestScheduler, so the app's timers only move when the test advances them. A user with a
 * birthday set is credited 10000 cash, and home loads that balance. The lobby then starts a run.
 * For each of three stages, the test opens the game from the intent the run started, reports and
 * ends a score of 1000, and hands the game's result back to the challenge screen. Every wait goes
 * through ticking, which advances the clock one second per poll. At the end the result dialog must
 * show the winner text formatted with 6.
 */
package com.braletor.joy.controller.happy_challenge;

import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.controller.Screens.binding;
import static com.braletor.joy.controller.Screens.click;
import static com.braletor.joy.controller.Screens.endGame;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.controller.Screens.uidOf;
import static com.braletor.joy.controller.Screens.viewIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.BinaryTreeGameBinding;
import com.braletor.joy.binding.HappyChallengeBinding;
import com.braletor.joy.binding.PlayGameBinding2;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeFragment;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeProcessFragment;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeResultDialog;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.play_game.PlayGameActivity;
import com.braletor.joy.controller.play_game.fragment.PlayGameFragment;
import com.braletor.joy.utils.DialogHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.GameServer;

/**
 * The happy challenge: from the lobby a run starts, the bracket fills and three stages are won
 * one game at a time (the other seats play on the app's clock, which the test moves on), and the
 * result card shows the reward.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class HappyChallengeTest {

    private static GameServer server;
    private static long uid;

    private final ScreenDriver driver = new ScreenDriver();
    /**
     * One per test instance. Installed as the computation scheduler before each test and dropped
     * by RxJavaPlugins.reset after it.
     */
    private final TestScheduler clock = new TestScheduler();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        JsonObject self = new JsonParser().parse(server.signUp("9876500171")).getAsJsonObject();
        self.addProperty("birthday", "1990-05-20T00:00:00Z"); // cash games ask for 18 years
        SignedInApp.savedSelf = self.toString();
        uid = uidOf(SignedInApp.savedSelf);
        // The 10000 credited here is the balance the test waits for home to show.
        server.creditCash(uid, 10000);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void appClock() {
        // The handler ignores the default scheduler and always returns clock. Any Rx timer on
        // computation therefore fires only when clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void finish() {
        driver.finish();
        // Runs after the screens are finished. reset removes the handler so other tests get the
        // normal computation scheduler again.
        RxJavaPlugins.reset();
    }

    @Test
    public void lobbyRunBracketOverThreeStagesAndResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        // Stores the current epoch second as the cash-contest location time before any screen
        // starts.
        DialogHelper.saveCashContestLocationTime(org.threeten.bp.Instant.now().getEpochSecond());
        driver.start(new Intent(app, MainActivity.class)); // home, under the rest: the balances are loaded
        // Polled with the clock moving until home shows the 10000 credited in setup.
        ticking(() -> App.getInstance().getUserProperty().cash_balance().balance() == 10000);
        // Takes an intent home may have started out of the queue, so the loop's first read is the
        // game the run opens.
        driver.nextStarted(100);

        HappyChallengeActivity screen = (HappyChallengeActivity) driver.start(new Intent(app, HappyChallengeActivity.class));
        HappyChallengeBinding lobby = binding(ticking(() -> find(screen, HappyChallengeFragment.class)));
        click(lobby.primaryChallengeLayout);
        BinaryTreeGameBinding run = binding(ticking(() -> find(screen, HappyChallengeProcessFragment.class)));

        for (int stage = 0; stage < 3; stage++) {
            // The run's own timers lead up to the next game start, so this wait has to advance the
            // clock too.
            Intent play = ticking(() -> shadowOf(app).getNextStartedActivity());
            assertEquals("happy_challenge", play.getStringExtra("play_type"));
            String room = (String) ((Map<?, ?>) play.getSerializableExtra("extra_param")).get("serverUrl");
            // The fight id is the last path segment of serverUrl. For example, a URL ending in
            // /fights/42 gives 42, and the score is reported for that fight.
            long fight = Long.parseLong(room.substring(room.lastIndexOf('/') + 1));

            PlayGameActivity game = (PlayGameActivity) driver.start(play);
            PlayGameFragment page = ticking(() -> find(game, PlayGameFragment.class));
            // Waits until the game fragment holds a WebView that has a URL loaded.
            WebView web = ticking(() -> {
                WebView w = viewIn(page.getView(), WebView.class);
                return w != null && w.getUrl() != null ? w : null;
            });
            PlayGameBinding2 loading = binding(page);
            // Loading is started by hand; the loading layer turning GONE marks the page as ready.
            page.startLoading();
            ticking(() -> loading.rootLayout.getVisibility() == View.GONE);
            clock.advanceTimeBy(60, TimeUnit.SECONDS); // a game lasts a minute; the other seats play on
            // The server gets the same score of 1000 that the page reports next, for this fight
            // and user.
            server.reportScore(fight, uid, 1000);
            endGame(web, "1000");
            // Robolectric does not deliver the game's result on its own. The game's result code
            // and intent are passed to the challenge screen as if the game had returned.
            shadowOf(screen).receiveResult(play, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());

            // After stage n the win count is formatted with n+1, so after the first stage the
            // expected text is the one for 1.
            String won = app.getString(R.string.happy_content_win_two_one, stage + 1);
            // Only the first two stages are checked here; after the third the result dialog is
            // checked instead.
            if (stage < 2) {
                ticking(() -> won.equals(run.winCountView.getText().toString()));
            }
        }

        HappyChallengeResultDialog card = ticking(() -> find(screen, HappyChallengeResultDialog.class));
        TextView reward = card.getView().findViewById(R.id.button_text);
        // The reward text must become the winner string formatted with 6.
        ticking(() -> app.getString(R.string.happy_content_winner, 6).equals(reward.getText().toString()));
        assertEquals(app.getString(R.string.cash_match_game_over_win),
                ((TextView) card.getView().findViewById(R.id.description)).getText().toString());
    }

    /** Waits with the app's clock moving on a second at each look. */
    private <T> T ticking(Callable<T> condition) throws Exception {
        // Each poll moves the app's clock one second before checking, so conditions that wait on
        // timers can be reached. The condition's value is passed on to waitFor unchanged.
        return waitFor(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return condition.call();
        });
    }
}

/*
 * Robolectric tests that drive the app against a local GameServer. The server starts and one user
 * signs up once per class, the user's JSON goes to SignedInApp before any screen opens, and the
 * shared ScreenDriver closes each test's screens afterwards. Each test launches home through the
 * driver and waits for a loaded joy balance. It then routes to the multiplayer arena with ARouter
 * and builds the activity from the intent that nextStarted picks up. One test plays the 10-joy
 * contest in its WebView to a score and checks the win text and balance; the other recreates the
 * arena and checks that the Free Joy rewarded video still pays 20 joy.
 */
package com.braletor.joy.controller.multiplayer_contest;

import static com.braletor.joy.Waits.shownText;
import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.Waits.waitShown;
import static com.braletor.joy.controller.Screens.binding;
import static com.braletor.joy.controller.Screens.click;
import static com.braletor.joy.controller.Screens.endGame;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.controller.Screens.viewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.MultiplayerContestBinding;
import com.braletor.joy.binding.MultiplayerContestBroadcastBinding;
import com.braletor.joy.controller.main.fragment.RewardDialogFragment;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiFightResultFragment;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiplayerContestFragment;
import com.braletor.joy.controller.play_game.PlayGameActivity;
import com.braletor.joy.controller.play_game.fragment.PlayGameFragment;
import com.mintegral.msdk.out.MTGRewardVideoHandler;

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
 * The multiplayer arena: the 10-joy contest is joined, its game played to a score, the score
 * submitted, and the result shows the win and its reward; recreated, the arena's Free Joy video
 * still rewards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class MultiplayerContestTest {

    /**
     * Static and shared by both tests, so the same user's balance carries from one test to the
     * next; each test therefore reads its own baseline first and asserts only differences from it.
     */
    private static GameServer server;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        // SignedInApp is the test application, so the signed-up user's JSON must be in place
        // before the first activity is started.
        SignedInApp.savedSelf = server.signUp("9876500006");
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
    public void joinPlaySubmitTheScoreAndWin() throws Exception {
        // home loads the balances; its arena entry opens the contest
        driver.follow(driver.launch(null), 3000);
        // waitFor keeps polling while the lambda returns null, so this returns the first balance
        // above zero as the baseline; a zero balance reads as not yet loaded.
        long joy = waitFor(() -> App.getInstance().getJoyAmount() > 0 ? App.getInstance().getJoyAmount() : null);
        // The route only issues an intent; nextStarted takes that intent within the given wait,
        // and start builds the arena activity from it.
        ARouter.getInstance().build("/multiplayer_contest/activity").navigation();
        MultiplayerContestActivity arena = (MultiplayerContestActivity) driver.start(driver.nextStarted(3000));
        MultiplayerContestBroadcastBinding lobby = binding(waitFor(() -> find(arena, MultiplayerContestFragment.class)));
        click(lobby.joyContestLayout);

        // The tapped contest starts the game screen, and the intent is checked for its target and
        // play type before the activity is built from it.
        Intent play = driver.nextStarted(5000);
        assertEquals(PlayGameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("multi_player", play.getStringExtra("play_type"));
        Activity game = driver.start(play);
        PlayGameFragment page = waitFor(() -> find((PlayGameActivity) game, PlayGameFragment.class));
        // Until its WebView exists and has a URL the game page has not loaded, so the lambda
        // returns null to keep waiting.
        WebView web = waitFor(() -> {
            WebView w = viewIn(page.getView(), WebView.class);
            return w != null && w.getUrl() != null ? w : null;
        });
        page.startLoading();
        endGame(web, "1000");
        // Submitting the score is expected to close the game activity, leaving the arena to show
        // the result.
        assertTrue(game.isFinishing());

        // The result fragment is looked up in the arena, not in the finished game activity.
        MultiFightResultFragment result = waitFor(() -> find(arena, MultiFightResultFragment.class));
        MultiplayerContestBinding views = binding(result);
        // The result text is filled in after the score is answered, so it is read only once it is
        // non-empty.
        waitFor(() -> views.gameResultText.length() > 0 ? Boolean.TRUE : null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cash_match_game_over_win),
                views.gameResultText.getText().toString());
        // The 10-joy entry is paid and the win pays 60, so a baseline of 100 must end at 150.
        assertEquals(joy - 10 + 60, App.getInstance().getJoyAmount());
    }

    @Test
    public void freeJoyVideoStillRewardsAfterTheArenaIsRecreated() throws Exception {
        driver.follow(driver.launch(null), 3000);
        long joy = waitFor(() -> App.getInstance().getJoyAmount() > 0 ? App.getInstance().getJoyAmount() : null);
        ARouter.getInstance().build("/multiplayer_contest/activity").navigation();
        // The arena is recreated before it is used, so the lobby and the video reward below run on
        // the new instance.
        MultiplayerContestActivity arena = (MultiplayerContestActivity) driver.recreate(driver.start(driver.nextStarted(3000)));
        MultiplayerContestBroadcastBinding lobby = binding(waitFor(() -> find(arena, MultiplayerContestFragment.class)));
        // the Free Joy button (its label's parent) asks for a rewarded video
        click((View) waitFor(() -> shownText(lobby.getRoot(), arena.getString(R.string.home_entry_free_joy))).getParent());

        // Polls in 100-unit waits until the video screen's intent is started; the test does not
        // build that activity.
        waitFor(() -> driver.nextStarted(100)); // the rewarded video
        // The video is marked completed before it is closed, and the reward dialog is expected
        // only after both calls.
        MTGRewardVideoHandler.completeShowingVideo();
        MTGRewardVideoHandler.closeShowingVideo();
        // The dialog has its own window, so its text is searched in that window's decor view
        // rather than in the arena's views.
        View reward = waitShown(arena.getSupportFragmentManager(), RewardDialogFragment.class).getDialog().getWindow().getDecorView();
        waitFor(() -> shownText(reward, "20 joy")); // the video's 20 joy
        // Only the video's 20 joy is added to the baseline; nothing is paid here.
        assertEquals(joy + 20, App.getInstance().getJoyAmount());
    }
}

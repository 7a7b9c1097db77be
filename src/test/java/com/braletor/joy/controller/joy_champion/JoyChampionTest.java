package com.braletor.joy.controller.joy_champion;

import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.controller.Screens.binding;
import static com.braletor.joy.controller.Screens.click;
import static com.braletor.joy.controller.Screens.endGame;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.controller.Screens.viewIn;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.JoyChampionBinding;
import com.braletor.joy.binding.PlayGameBinding2;
import com.braletor.joy.controller.joy_champion.fragment.JoyChampionFragment;
import com.braletor.joy.controller.joy_champion.fragment.JoyChampionResultDialog;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.play_game.PlayGameActivity;
import com.braletor.joy.controller.play_game.fragment.PlayGameFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.GameServer;

/** The joy championship: a round joined for 10 joy, its game played, the score's rank and reward. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class JoyChampionTest {

    private static GameServer server;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500161");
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
    public void joinPlayAndSeeTheRankAndReward() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        driver.start(new Intent(app, MainActivity.class)); // home, under the rest: the balances are loaded
        // A balance above zero shows home has loaded it; the join fee needs it.
        waitFor(() -> App.getInstance().getJoyAmount() > 0);
        JoyChampionActivity screen = (JoyChampionActivity) driver.start(new Intent(app, JoyChampionActivity.class));
        JoyChampionFragment round = waitFor(() -> find(screen, JoyChampionFragment.class));
        JoyChampionBinding views = binding(round);
        // An enabled join button and a shown game name mean the round has loaded.
        waitFor(() -> views.joinText.isEnabled() && views.gameNameText.getText().length() > 0);
        // The join label is formatted with the fee of 10.
        assertEquals(app.getString(R.string.joy_content_join_joy, 10), views.joinText.getText().toString());
        // The balance before joining, the base for both later balance checks.
        long joy = App.getInstance().getJoyAmount();

        // joined: the fee is taken, players are matched for a few seconds, then the round's game opens
        click(views.joinText);
        // Joining waits through a few seconds of matching before the game opens, hence the long
        // wait.
        Intent play = driver.nextStarted(12000);
        assertEquals("joy_champion", play.getStringExtra("play_type"));
        // The fee is already taken by the time the game starts.
        assertEquals(joy - 10, App.getInstance().getJoyAmount());
        PlayGameActivity game = (PlayGameActivity) driver.start(play);
        PlayGameFragment page = waitFor(() -> find(game, PlayGameFragment.class));
        // Waits until the game fragment holds a WebView that has a URL loaded.
        WebView web = waitFor(() -> {
            WebView w = viewIn(page.getView(), WebView.class);
            return w != null && w.getUrl() != null ? w : null;
        });
        PlayGameBinding2 loading = binding(page);
        // Loading is started by hand; the loading layer turning GONE marks the page as ready.
        page.startLoading();
        waitFor(() -> loading.rootLayout.getVisibility() == View.GONE);
        // The page reports a score of 500 and ends the game, which submits the score.
        endGame(web, "500");

        // the score is submitted: first in the round, with its reward
        JoyChampionResultDialog result = waitFor(() -> find(screen, JoyChampionResultDialog.class));
        TextView hint = result.getView().findViewById(R.id.hint);
        // The hint is formatted with rank 1 and reward 100.
        assertEquals(app.getString(R.string.joy_content_win, 1, 100), hint.getText().toString());
        // For example, starting from 1000 joy, the balance is 990 after joining and 1090 after the
        // reward.
        assertEquals(joy - 10 + 100, App.getInstance().getJoyAmount());
    }
}

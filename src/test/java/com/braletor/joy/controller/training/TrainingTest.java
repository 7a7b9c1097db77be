/*
 * A Robolectric test of the Training screens against a GameServer. Before any test runs, the
 * signed-in user already has a jump_up score of 250 posted. The test opens TrainingActivity, waits
 * for jump_up in the grid adapter's data, clicks its cell and checks that the detail shows 250 as
 * the best score. It then starts the solo game, waits for PlayGameFragment's WebView to load, ends
 * the game with 300 through endGame, and checks that the detail shows 300 both as the score and as
 * the new best.
 */
package com.braletor.joy.controller.training;

import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.controller.Screens.asUser;
import static com.braletor.joy.controller.Screens.binding;
import static com.braletor.joy.controller.Screens.click;
import static com.braletor.joy.controller.Screens.endGame;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.controller.Screens.viewIn;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.binding.PlayGameBinding2;
import com.braletor.joy.binding.TrainingBinding;
import com.braletor.joy.binding.TrainingBinding3;
import com.braletor.joy.controller.play_game.PlayGameActivity;
import com.braletor.joy.controller.play_game.fragment.PlayGameFragment;
import com.braletor.joy.controller.training.fragment.GameDetailFragment;
import com.braletor.joy.controller.training.fragment.TrainingFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.model.game.types.FusionGame;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.GameServer;

/** Training: the games grid, a game's detail with the best score, a solo game played and scored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class TrainingTest {

    private static GameServer server;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        // The score is posted with the user's own token through asUser, so it counts as this
        // user's earlier best.
        SignedInApp.savedSelf = server.signUp("9876500151");
        // played on an earlier day
        asUser(server, SignedInApp.savedSelf, "POST", "games/single/jump_up/score", "score", "250");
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
    public void gridDetailWithTheBestScoreAndASoloGame() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TrainingActivity screen = (TrainingActivity) driver.start(new Intent(app, TrainingActivity.class));
        TrainingBinding3 grid = binding(waitFor(() -> find(screen, TrainingFragment.class)));
        // The grid is a BaseQuickAdapter over FusionGame, and the unchecked cast gives typed
        // access to its data list.
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<FusionGame, ?> games = (BaseQuickAdapter<FusionGame, ?>) grid.recyclerView.getAdapter();
        // The lambda returns null while the list is still loading or jump_up is missing, so
        // waitFor retries until it finds the game's index in the data.
        int jumpUp = waitFor(() -> {
            for (int i = 0; i < games.getData().size(); i++) {
                FusionGame game = games.getData().get(i);
                // isSingleGame is checked before single_game() is read.
                if (game.isSingleGame() && game.single_game().getId().equals("jump_up")) {
                    return i;
                }
            }
            return null;
        });
        // The adapter's positions include its header rows, so the cell sits at data index plus
        // header count: index 3 with one header is position 4.
        click(cell(grid.recyclerView, jumpUp + games.getHeaderLayoutCount()));

        GameDetailFragment detail = waitFor(() -> find(screen, GameDetailFragment.class));
        TrainingBinding views = binding(detail);
        // The best score 250 is formatted as "250points" inside training_best_score and is
        // expected in the binding's nameText.
        waitFor(() -> app.getString(R.string.training_best_score, "250points").equals(views.nameText.getText().toString()));

        click(views.priceText); // a single-only game: its one play button is the solo one
        // The solo button has to start the game within 3000 ms, and its play_type extra marks the
        // game as training.
        Intent play = driver.nextStarted(3000);
        assertEquals("training", play.getStringExtra("play_type"));
        PlayGameActivity game = (PlayGameActivity) driver.start(play);
        PlayGameFragment page = waitFor(() -> find(game, PlayGameFragment.class));
        // A WebView with a URL set means the game page has started loading, so the fragment is
        // ready for startLoading.
        WebView web = waitFor(() -> {
            WebView w = viewIn(page.getView(), WebView.class);
            return w != null && w.getUrl() != null ? w : null;
        });
        PlayGameBinding2 loading = binding(page);
        page.startLoading();
        // The loading layout being GONE is the sign that the game is playable, so the score is
        // sent only after that.
        waitFor(() -> loading.rootLayout.getVisibility() == View.GONE);
        endGame(web, "300");

        // After the game ends, the detail shows the new score and header, and the best score moves
        // from 250 to 300 in levelText.
        waitFor(() -> views.scoreText.getText().toString().equals("300points"));
        assertEquals(View.VISIBLE, views.headerLayout.getVisibility());
        waitFor(() -> app.getString(R.string.training_best_score, "300points").equals(views.levelText.getText().toString()));
    }

    private static View cell(RecyclerView list, int position) throws Exception {
        // The list is scrolled first so the holder for that position gets bound.
        // findViewHolderForAdapterPosition gives null until then, and waitFor keeps retrying.
        list.scrollToPosition(position);
        return waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }
}

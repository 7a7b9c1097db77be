/*
 * Robolectric tests on a fixed 360 by 640 dp screen against a local GameServer with one user
 * signed up per class. The first test picks Jump Up from the home grid, opens its detail screen
 * and presses the play button. The game then loads in training mode, ends with score 120, closes,
 * and the detail screen shows that score. The second signs up a friend, has the server create the
 * friend's pong_duel battle with this user, and starts the game screen with the extras built from
 * the battle. It then checks that the server sees the user pushing audio in the battle's voice
 * room, with the widget off until the game is left.
 */
package com.braletor.joy.controller.play_game;

import static com.braletor.joy.Waits.shownText;
import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.Waits.waitShown;
import static com.braletor.joy.controller.Screens.binding;
import static com.braletor.joy.controller.Screens.click;
import static com.braletor.joy.controller.Screens.endGame;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.controller.Screens.viewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.PlayGameBinding2;
import com.braletor.joy.binding.TrainingBinding;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.main.fragment.MainFragment;
import com.braletor.joy.controller.play_game.fragment.GameVoiceFragment;
import com.braletor.joy.controller.play_game.fragment.PlayGameFragment;
import com.braletor.joy.controller.training.fragment.GameDetailFragment;
import com.evlaza.model.db.game.Game;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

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
 * A single game picked in the home screen's games grid is downloaded, played and scored; a game
 * a friend's chat battle opens brings its voice overlay, which takes the battle's voice room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, qualifiers = "w360dp-h640dp")
public class PlayGameTest {

    private static GameServer server;
    /**
     * The user's uid, read from the signed-up JSON; the battle and the voice-room check both need
     * it.
     */
    private static long uid;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500007");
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
    public void singleGameFromTheGamesGridIsPlayedAndScored() throws Exception {
        // The activity the driver follows to must be home, or this cast fails.
        MainActivity home = (MainActivity) driver.follow(driver.launch(null), 3000);
        View games = waitShown(home.getSupportFragmentManager(), MainFragment.class).getView();
        // The title's own view is not what opens the game; itemOf climbs to its grid row, and the
        // row is clicked.
        click(itemOf(waitFor(() -> shownText(games, "Jump Up"))));
        Activity detailScreen = driver.start(driver.nextStarted(3000));
        GameDetailFragment detail = waitFor(() -> find((FragmentActivity) detailScreen, GameDetailFragment.class));
        // a single-only game: its one play button says "Solo"
        click(detail.getView().findViewById(R.id.start));

        Intent play = driver.nextStarted(3000);
        // A game opened from its detail screen plays as training.
        assertEquals("training", play.getStringExtra("play_type"));
        Activity game = driver.start(play);
        PlayGameFragment page = waitFor(() -> find((PlayGameActivity) game, PlayGameFragment.class));
        // The page must be loaded before startLoading, and endGame needs the WebView.
        WebView web = loadedPage(page);
        PlayGameBinding2 views = binding(page);
        page.startLoading();
        // After startLoading, the score is sent only once the root layout is gone.
        waitFor(() -> views.rootLayout.getVisibility() == View.GONE ? Boolean.TRUE : null);
        endGame(web, "120");
        // Ending the game closes the game activity, so the score is read back on the detail
        // screen.
        assertTrue(game.isFinishing());

        TrainingBinding result = binding(detail);
        // The score text is matched by prefix, so 120 passes even with more text after it.
        waitFor(() -> result.scoreText.getText().toString().startsWith("120") ? Boolean.TRUE : null);
    }

    @Test
    public void friendBattleGameTakesTheVoiceRoom() throws Exception {
        // The voice overlay needs the microphone, so the permission is granted before the game
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Signed up inside the test on the class's shared server, so the friend exists only for
        // this battle.
        long friend = new JsonParser().parse(server.signUp("9876500008")).getAsJsonObject().get("uid").getAsLong();
        // The battle's JSON gives the game, the fight id and the voice room used in the intent
        // below.
        JsonObject battle = new JsonParser().parse(server.battle(friend, uid, "pong_duel")).getAsJsonObject();
        long room = battle.get("voice_room_id").getAsLong();

        // what the chat opens when the friend's battle is accepted
        Intent play = new Intent(RuntimeEnvironment.getApplication(), PlayGameActivity.class)
                .putExtra("game", new Gson().fromJson(battle.get("game"), Game.class))
                .putExtra("play_type", "im_fight")
                .putExtra("fight_id", battle.get("id").getAsLong())
                .putExtra("target_uid", friend)
                .putExtra("voice_room_id", room)
                .putExtra("message_uid", "m1")
                .putExtra("extra_param", new HashMap<String, String>());
        // The intent is started directly, as the chat would, with this user on the side that
        // accepts the battle.
        PlayGameActivity game = (PlayGameActivity) driver.start(play);
        waitFor(() -> find(game, GameVoiceFragment.class));
        // The server lists the room's pushing users as strings, so the uid is compared as text.
        waitFor(() -> server.pushingInRoom(room).contains(String.valueOf(uid)) ? Boolean.TRUE : null);
        // The widget stays off while the user is in the voice room.
        assertFalse(App.getInstance().isWidgetEnabled());

        // leaving the game leaves the room
        driver.finish();
        // Finishing the screens leaves the room, and the widget turns back on.
        waitFor(() -> App.getInstance().isWidgetEnabled() ? Boolean.TRUE : null);
    }

    /**
     * Returns the game's WebView once it has a URL; null before that makes waitFor try again.
     */
    private static WebView loadedPage(PlayGameFragment page) throws Exception {
        return waitFor(() -> {
            WebView w = viewIn(page.getView(), WebView.class);
            return w != null && w.getUrl() != null ? w : null;
        });
    }

    /** The grid row a view is shown in. */
    private static View itemOf(View view) {
        // Climbs parents until the next one is a RecyclerView; the view must sit inside one, or
        // the climb runs past the root.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}

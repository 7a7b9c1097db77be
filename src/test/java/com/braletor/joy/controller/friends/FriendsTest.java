/*
 * Plays one joy match to a win so the server has a recent opponent, then drives the friends screen
 * against a local game server. The match is started from the lobby, its fight id is read from the
 * game fragment by reflection, the score is reported to the server, and the game is ended in the
 * WebView. On the friends screen the test reads the opponent row, asks for friendship, taps
 * challenge, answers the contest picker, and checks the match intent; fieldOf and row are the
 * reflection and row-lookup helpers.
 */
package com.braletor.joy.controller.friends;

import static com.braletor.joy.Waits.idle;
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
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.binding.FriendsBinding;
import com.braletor.joy.controller.friends.fragment.FriendPagerFragment;
import com.braletor.joy.controller.joy_match.JoyMatchActivity;
import com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.match.MatchActivity;
import com.braletor.joy.controller.match.fragment.GamePlayFragment;
import com.braletor.joy.controller.match.fragment.GameResultFragment;
import com.braletor.joy.controller.select_contest.SelectContestActivity;
import com.braletor.joy.ws.types.FightReceiveData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.user_info.types.FriendWithGameRecord;

import java.lang.reflect.Field;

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
 * The friends list after a joy match: the opponent with the win against them, asked to be a
 * friend, and challenged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class FriendsTest {

    private static GameServer server;
    private static long uid;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500141");
        // uidOf pulls the uid from the saved sign-up reply; the score report below needs it.
        uid = uidOf(SignedInApp.savedSelf);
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
    public void recentOpponentWithTheScoreAddedAndChallenged() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        driver.start(new Intent(app, MainActivity.class)); // home, under the rest: the app is online
        // a joy match won against the server's player
        JoyMatchActivity lobby = (JoyMatchActivity) driver.start(new Intent(app, JoyMatchActivity.class));
        waitFor(() -> find(lobby, JoyMatchFragment.class)).startMatch(MatchConfig.joyLevel_1());
        // startMatch makes the lobby ask for the match screen; that intent is opened through the
        // driver.
        MatchActivity match = (MatchActivity) driver.start(driver.nextStarted(3000));
        GamePlayFragment game = waitFor(() -> find(match, GamePlayFragment.class));
        game.startLoading();
        // The fight id sits in the private field mFightData of the game fragment and is read by
        // reflection; the server gets a score of 1000 for this user in that fight.
        server.reportScore(((FightReceiveData) fieldOf(game, "mFightData")).fight_id(), uid, 1000);
        // The same score is sent as the end of the game in the match WebView, and the result title
        // must then read as a win.
        endGame(waitFor(() -> viewIn(game.getView(), WebView.class)), "1000");
        GameResultFragment result = waitFor(() -> find(match, GameResultFragment.class));
        TextView title = waitFor(() -> result.getView().findViewById(R.id.game_result));
        waitFor(() -> app.getString(R.string.cash_match_game_over_win).equals(title.getText().toString()));

        FriendsActivity screen = (FriendsActivity) driver.start(new Intent(app, FriendsActivity.class));
        FriendsBinding friends = binding(waitFor(() -> find(screen, FriendPagerFragment.class)));
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<FriendWithGameRecord, ?> rows =
                (BaseQuickAdapter<FriendWithGameRecord, ?>) friends.recyclerView.getAdapter();
        // The one row is the match opponent, with one win recorded against them; the win label is
        // friends_score formatted with 1.
        waitFor(() -> rows.getData().size() == 1);
        FriendWithGameRecord opponent = rows.getData().get(0);
        assertEquals(1, opponent.game_win());
        View row = row(friends.recyclerView);
        assertEquals(app.getString(R.string.friends_score, 1), ((TextView) row.findViewById(R.id.win)).getText().toString());

        // ask them to be a friend: the server's player says yes at once
        TextView action = row.findViewById(R.id.action);
        assertEquals(app.getString(R.string.add_add_add), action.getText().toString());
        click(action);
        // The row is looked up again on each poll, so the text read comes from the view holder on
        // screen after the list updated.
        waitFor(() -> app.getString(R.string.add_add_added).equals(
                ((TextView) row(friends.recyclerView).findViewById(R.id.action)).getText().toString()));

        // challenge them (shown while they are online): the contest picker answers a joy contest
        driver.nextStarted(200);
        click(row(friends.recyclerView).findViewById(R.id.vs));
        Intent pick = driver.nextStarted(3000);
        assertEquals(SelectContestActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's answer is fed to the friends screen as RESULT_OK with a joy level 1
        // match_config, which should start the match.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("match_config", MatchConfig.joyLevel_1()));
        Intent battle = driver.nextStarted(3000);
        assertEquals(MatchActivity.class.getName(), battle.getComponent().getClassName());
        // getLongExtra yields 0 when friend_uid is missing, so the opponent's uid has to travel in
        // the battle intent.
        assertEquals(opponent.user().getUid(), battle.getLongExtra("friend_uid", 0));
        assertEquals(MatchConfig.joyLevel_1(), battle.getParcelableExtra("match_config"));
    }

    /**
     * getDeclaredField only looks at the runtime class itself, not its superclasses, so the field
     * must be declared there; setAccessible lets a private field be read.
     */
    private static Object fieldOf(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static View row(RecyclerView list) throws Exception {
        // idle lets queued work and layout run before the holder for position 0 is looked up; the
        // holder can be null until the row is laid out, hence the wait.
        idle();
        return waitFor(() -> list.findViewHolderForAdapterPosition(0)).itemView;
    }
}

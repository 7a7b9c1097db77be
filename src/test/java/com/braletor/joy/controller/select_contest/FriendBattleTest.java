/*
 * A Robolectric test against a local GameServer that follows a friend battle from the friends list
 * to the match. The user signs up once, and the server supplies a past joy opponent as the friend.
 * Home loads the balances, the friends list is routed to, and the first row's battle button starts
 * the contest picker. After its bottom sheet settles, the first joy tier is tapped, and the
 * picker's result is handed back to the friends screen by hand. The friends screen then starts the
 * match with the friend's uid, and the match's opponent is checked to be that friend.
 */
package com.braletor.joy.controller.select_contest;

import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.controller.Screens.click;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.controller.Screens.viewIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.arch.lifecycle.ViewModelProviders;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.friends.FriendsActivity;
import com.braletor.joy.controller.match.MatchActivity;
import com.braletor.joy.controller.match.fragment.GamePlayFragment;
import com.braletor.joy.controller.match.viewmodel.MatchViewModel;
import com.braletor.joy.widget.JoyContestItem;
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
import org.robolectric.shadows.ShadowActivity;

import standin.server.GameServer;

/**
 * A battle with a friend: the friend's battle button opens the contest picker, the first joy tier
 * picked there is sent back, and the match pairs the user with that friend and opens the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class FriendBattleTest {

    private static GameServer server;
    /**
     * The uid the match intent and the paired opponent must carry; the first row of the friends
     * list is expected to be this user.
     */
    private static long friend;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500009");
        // The signed-up user's uid is read from the same JSON the app signs in with.
        friend = server.pastJoyOpponent(
                new JsonParser().parse(SignedInApp.savedSelf).getAsJsonObject().get("uid").getAsLong());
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
    public void friendPickedTierPairsWithTheFriend() throws Exception {
        // The match screen needs the microphone, so the permission is granted before any screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // home loads the balances; then the friends list
        driver.follow(driver.launch(null), 3000);
        // Waits for home's balances, which then hold a non-zero joy amount.
        waitFor(() -> App.getInstance().getJoyAmount() > 0 ? Boolean.TRUE : null);
        ARouter.getInstance().build("/friends/activity").navigation();
        // The route only issues an intent; the friends activity is built from the one nextStarted
        // picks up.
        FriendsActivity friends = (FriendsActivity) driver.start(driver.nextStarted(3000));
        // The first RecyclerView found in the window is taken as the friends list.
        RecyclerView list = waitFor(() -> viewIn(friends.getWindow().getDecorView(), RecyclerView.class));
        // Returns null until row 0 is bound, so waitFor retries; the vs view in that row is the
        // battle button.
        click(waitFor(() -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row == null ? null : row.itemView.<View>findViewById(R.id.vs);
        }));

        Intent pick = driver.nextStarted(3000);
        SelectContestActivity picker = (SelectContestActivity) driver.start(pick);
        // the sheet slides up, then a joy tier is tapped
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(picker.findViewById(R.id.container));
        // The tier is tapped only once the sheet has slid up to collapsed.
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED ? Boolean.TRUE : null);
        // viewIn returns the first JoyContestItem it finds, which is the first joy tier.
        click(waitFor(() -> viewIn(picker.getWindow().getDecorView(), JoyContestItem.class)));
        waitFor(() -> picker.isFinishing() ? Boolean.TRUE : null);
        ShadowActivity picked = shadowOf(picker);
        // The picker's result intent must carry the first joy tier's match config.
        assertEquals(MatchConfig.joyLevel_0(), picked.getResultIntent().getParcelableExtra("match_config"));
        // The result is delivered by hand: receiveResult gives the picker's code and intent to the
        // friends activity as the answer to the pick intent.
        shadowOf(friends).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());

        Intent match = driver.nextStarted(3000);
        // The default of 0 makes a missing extra fail the comparison.
        assertEquals(friend, match.getLongExtra("friend_uid", 0));
        MatchActivity matchActivity = (MatchActivity) driver.start(match);
        waitFor(() -> find(matchActivity, GamePlayFragment.class));
        // the match's opponent is the friend
        MatchViewModel paired = ViewModelProviders.of(matchActivity, App.getInstance().getComponent()).get(MatchViewModel.class);
        // The view model is taken from the match activity through the app's component, so it is
        // the instance that did the pairing.
        assertEquals(friend, paired.getOpponent().getUid());
    }
}

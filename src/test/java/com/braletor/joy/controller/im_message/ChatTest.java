package com.braletor.joy.controller.im_message;

import static com.braletor.joy.controller.Screens.asUser;
import static com.braletor.joy.controller.Screens.click;
import static com.braletor.joy.controller.Screens.field;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.Waits.idle;
import static com.braletor.joy.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.braletor.joy.SignedInApp;
import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.ImMessageBinding;
import com.braletor.joy.controller.Screens;
import com.braletor.joy.controller.im_message.fragment.ImMessageFragment;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.match.MatchActivity;
import com.braletor.joy.controller.select_contest.SelectContestActivity;
import com.braletor.joy.im.IMUtils;
import com.braletor.joy.im.message.Contest2Message;
import com.braletor.joy.im.types.IMContestMessage;
import com.braletor.joy.im.types.IMMessage;
import com.braletor.joy.im.types.IMTextMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.google.gson.Gson;

import io.rong.imlib.ImPeer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.StandInIMServer;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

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
 * Chat with a friend: the history paged back, a text sent, and one that failed sent again; a
 * contest invite sent from the chat and taken back, one that came in accepted, one taken back by
 * its sender.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class ChatTest {

    private static GameServer server;
    /**
     * The signed-up user's JSON string; field(me, "uid") reads the uid from it. friend works the
     * same way.
     */
    private static String me;
    private static String friend;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        me = SignedInApp.savedSelf = server.signUp("9876500131");
        friend = server.signUp("9876500132");
        // Each user sends a friend request to the other through the game server, once for the
        // whole class.
        asUser(server, me, "POST", "friendship/requests", "friend_uid", field(friend, "uid"), "channel", "search");
        asUser(server, friend, "POST", "friendship/requests", "friend_uid", field(me, "uid"), "channel", "search");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void freshIMService() {
        // Reset before every test, so the counts a test asserts, such as 20 and 25 texts, are
        // meant to see only the messages that test sends.
        StandInIMServer.reset();
    }

    @After
    public void finish() {
        // Turned back on before finishing, because the retry test switches the network off and an
        // assertion failing in between would otherwise leave it off.
        StandInIMServer.setNetworkAvailable(true);
        driver.finish();
    }

    @Test
    public void historySendAndRetry() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String meId = field(me, "uid");
        String friendId = field(friend, "uid");
        driver.start(new Intent(app, MainActivity.class)); // signed in, the app connects to IM
        // The peer's sends below are only useful once the app's client is connected.
        waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        // Sends 25 texts from the friend, "old 1" being the oldest and "old 25" the newest.
        for (int i = 1; i <= 25; i++) {
            ImPeer.send(friendId, meId, TextMessage.obtain("old " + i));
        }

        ImMessageActivity chat = (ImMessageActivity) driver.start(
                new Intent(app, ImMessageActivity.class).putExtra("target_id", Long.parseLong(friendId)));
        ImMessageBinding screen = Screens.binding(waitFor(() -> find(chat, ImMessageFragment.class)));
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<IMMessage, ?> rows = (BaseQuickAdapter<IMMessage, ?>) screen.recyclerView.getAdapter();
        // The first page holds 20 texts, newest first, so index 0 is "old 25".
        waitFor(() -> texts(rows).size() == 20);
        assertEquals("old 25", texts(rows).get(0));

        // paging back to the top brings the older five
        screen.recyclerView.scrollToPosition(rows.getItemCount() - 1);
        waitFor(() -> texts(rows).size() == 25);
        assertEquals("old 1", texts(rows).get(24));

        // a text to the friend
        screen.recyclerView.scrollToPosition(0);
        // backButton is clicked to send the typed text; the check is that the friend's side
        // received it.
        screen.editMessage.setText("hello");
        click(screen.backButton);
        waitFor(() -> lastReceived(friendId).equals("hello"));
        // The row keeps its status as the int value of SentStatus, so the enum is compared by
        // getValue.
        assertEquals(Message.SentStatus.SENT.getValue(), waitFor(() -> row(rows, "hello")).status());

        // without a network it fails and shows so; tapped once the network is back, it goes
        StandInIMServer.setNetworkAvailable(false);
        screen.editMessage.setText("are you there");
        // This text is sent through the keyboard's send action rather than the button.
        screen.editMessage.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // row gives null until the text is in the list, so that is checked before its status.
        waitFor(() -> row(rows, "are you there") != null
                && row(rows, "are you there").status() == Message.SentStatus.FAILED.getValue());
        StandInIMServer.setNetworkAvailable(true);
        // The failed row's status view is visible and is the tap target for sending again.
        View failed = rowView(screen.recyclerView, rows.getData().indexOf(row(rows, "are you there")))
                .findViewById(R.id.status);
        assertEquals(View.VISIBLE, failed.getVisibility());
        failed.performClick();
        waitFor(() -> lastReceived(friendId).equals("are you there"));
        waitFor(() -> row(rows, "are you there").status() == Message.SentStatus.SENT.getValue());
    }

    @Test
    public void contestInvitesWithTheirCountdown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String meId = field(me, "uid");
        String friendId = field(friend, "uid");
        driver.start(new Intent(app, MainActivity.class));
        waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        ImMessageActivity chat = (ImMessageActivity) driver.start(
                new Intent(app, ImMessageActivity.class).putExtra("target_id", Long.parseLong(friendId)));
        ImMessageBinding screen = Screens.binding(waitFor(() -> find(chat, ImMessageFragment.class)));
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<IMMessage, ?> rows = (BaseQuickAdapter<IMMessage, ?>) screen.recyclerView.getAdapter();
        // Clears an intent started earlier, so the next read at the picker step is the contest
        // picker.
        driver.nextStarted(200);

        // invite the friend from the chat: the contest picker answers a joy contest
        click(screen.attachButton);
        // Tapping attach must open the contest picker with type "type_im".
        Intent pick = driver.nextStarted(3000);
        assertEquals(SelectContestActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("type_im", pick.getStringExtra("type"));
        Intent picked = new Intent().putExtra("match_config", MatchConfig.joyLevel_1());
        // Hands the picker's answer back as RESULT_OK with a joy level 1 config, as if the user
        // had picked it.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, picked);
        IMContestMessage sent = waitFor(() -> contest(rows, true));
        waitFor(() -> lastReceived(friendId, Contest2Message.class) != null);
        View sentRow = rowView(screen.recyclerView, rows.getData().indexOf(sent));
        // A freshly sent invite starts its countdown at 30.
        assertEquals("30", this.<TextView>shown(sentRow, R.id.countdown).getText().toString());
        // ... and take it back
        shown(sentRow, R.id.cancel).performClick();
        // The test takes a contestExtra being set as the invite being taken back. The "again"
        // button must then show on that row.
        waitFor(() -> contest(rows, true).contestExtra() != null);
        waitFor(() -> shown(rowView(screen.recyclerView, rows.getData().indexOf(contest(rows, true))), R.id.again));

        // an invite comes in and counts down; accepting it opens the match
        Message invite = ImPeer.send(friendId, meId, Contest2Message.obtain(new Gson().toJson(MatchConfig.joyLevel_1())));
        IMContestMessage received = waitFor(() -> contest(rows, false));
        TextView countdown = waitFor(() -> shown(rowView(screen.recyclerView, rows.getData().indexOf(received)), R.id.countdown));
        // A value below 30 shows the countdown is ticking.
        waitFor(() -> Integer.parseInt(countdown.getText().toString()) < 30);
        shown(rowView(screen.recyclerView, rows.getData().indexOf(received)), R.id.accept).performClick();
        Intent match = driver.nextStarted(3000);
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(MatchConfig.joyLevel_1(), match.getParcelableExtra("match_config"));
        // The match intent carries the config, the friend's uid, the invite's message uid and
        // accept set to true.
        assertEquals(Long.parseLong(friendId), match.getLongExtra("friend_uid", 0));
        assertEquals(invite.getUId(), match.getStringExtra("im_message_uid"));
        assertTrue(match.getBooleanExtra("accept", false));

        // another comes in and its sender takes it back: the countdown stops
        Message second = ImPeer.send(friendId, meId, Contest2Message.obtain(new Gson().toJson(MatchConfig.joyLevel_1())));
        // contest(rows, false) returns the first received invite in newest-first order, so once it
        // differs from received, the second invite has arrived.
        waitFor(() -> contest(rows, false) != received ? Boolean.TRUE : null);
        // The cancel command names the invite to take back by its message uid in JSON under
        // message_uid.
        ImPeer.send(friendId, meId, CommandMessage.obtain("COMMAND_CANCEL_CONTEST",
                "{\"message_uid\":\"" + second.getUId() + "\"}"));
        waitFor(() -> contest(rows, false).contestExtra() != null);
        View taken = rowView(screen.recyclerView, rows.getData().indexOf(contest(rows, false)));
        // A taken-back invite hides its countdown and shows "again" instead.
        assertEquals(View.GONE, taken.findViewById(R.id.countdown).getVisibility());
        assertEquals(View.VISIBLE, taken.findViewById(R.id.again).getVisibility());
    }

    /**
     * A chat with another user opened over the open chat (singleTop: a new intent) restarts the
     * screen; once the old screen is destroyed that user's chat is still the current one.
     */
    @Test
    public void switchingToAnotherFriendKeepsTheirChatCurrent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        long friendId = Long.parseLong(field(friend, "uid"));
        long otherId = Long.parseLong(field(server.signUp("9876500133"), "uid"));
        ImMessageActivity chat = (ImMessageActivity) driver.start(
                new Intent(app, ImMessageActivity.class).putExtra("target_id", friendId));
        waitFor(() -> find(chat, ImMessageFragment.class));

        // Delivers a new intent for another user to the open chat; the chat must finish and start
        // a fresh screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(chat,
                new Intent(app, ImMessageActivity.class).putExtra("target_id", otherId));
        assertTrue(chat.isFinishing());
        // The restart arrives as a started intent, which is polled and then started.
        ImMessageActivity other = (ImMessageActivity) driver.start(waitFor(() -> driver.nextStarted(100)));
        waitFor(() -> find(other, ImMessageFragment.class));
        // The old screen is destroyed only after the new one shows its fragment. This is the order
        // under test: the other user's chat must still be current afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(chat);
        assertTrue("the other friend's chat is the open one", IMUtils.isCurrentChat(otherId));
    }

    /** The newest contest invite sent (mine) or received. */
    private static IMContestMessage contest(BaseQuickAdapter<IMMessage, ?> rows, boolean mine) {
        // The data is newest first, so the first match is the newest invite.
        for (IMMessage message : rows.getData()) {
            // Matches when isCurrentUser for the sender equals mine: true picks invites this user
            // sent, false picks received ones.
            if (message instanceof IMContestMessage && App.isCurrentUser(message.sender().getUid()) == mine) {
                return (IMContestMessage) message;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T shown(View row, int id) {
        View view = row.findViewById(id);
        // Gives null for a view that is not visible, so waitFor keeps polling. The unchecked cast
        // takes the caller's view type.
        return view.getVisibility() == View.VISIBLE ? (T) view : null;
    }

    /** The texts on screen, newest first. */
    private static List<String> texts(BaseQuickAdapter<IMMessage, ?> rows) {
        // Keeps only text messages and skips contests and other types, in adapter order.
        List<String> texts = new ArrayList<>();
        for (IMMessage message : rows.getData()) {
            if (message instanceof IMTextMessage) {
                texts.add(((IMTextMessage) message).content());
            }
        }
        return texts;
    }

    /**
     * Gives the first, so the newest, text equal to the given one, or null if there is none.
     */
    private static IMTextMessage row(BaseQuickAdapter<IMMessage, ?> rows, String text) {
        for (IMMessage message : rows.getData()) {
            if (message instanceof IMTextMessage && ((IMTextMessage) message).content().equals(text)) {
                return (IMTextMessage) message;
            }
        }
        return null;
    }

    private static View rowView(RecyclerView list, int position) throws Exception {
        // A row has no view holder until it is laid out, so the list is scrolled to it and the
        // main looper is idled before the holder is polled.
        list.scrollToPosition(position);
        idle();
        return waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }

    /** The last text the friend's app was sent. */
    private static String lastReceived(String friendId) {
        TextMessage last = lastReceived(friendId, TextMessage.class);
        // Gives "" instead of null, so callers can call equals on the result directly.
        return last == null ? "" : last.getContent();
    }

    /** The last content of a type the friend's app was sent, or null. */
    private static <T> T lastReceived(String friendId, Class<T> type) {
        T last = null;
        // Goes through all the friend's messages in order, so the last received one of the type
        // wins.
        for (Message message : ImPeer.messages(friendId)) {
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && type.isInstance(message.getContent())) {
                last = type.cast(message.getContent());
            }
        }
        return last;
    }
}

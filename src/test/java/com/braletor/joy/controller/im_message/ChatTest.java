package com.braletor.joy.controller.im_message;

import static com.braletor.joy.controller.Screens.asUser;
import static com.braletor.joy.controller.Screens.click;
import static com.braletor.joy.controller.Screens.field;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.controller.Screens.idle;
import static com.braletor.joy.controller.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.binding.ImMessageBinding;
import com.braletor.joy.controller.Screens;
import com.braletor.joy.controller.im_message.fragment.ImMessageFragment;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.im.types.IMMessage;
import com.braletor.joy.im.types.IMTextMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.rong.imlib.ImPeer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.StandInIMServer;
import io.rong.imlib.model.Message;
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

/** Chat with a friend: the history paged back, a text sent, and one that failed sent again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Screens.SignedInApp.class)
public class ChatTest {

    private static GameServer server;
    private static String me;
    private static String friend;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        me = Screens.SignedInApp.savedSelf = server.signUp("9876500131");
        friend = server.signUp("9876500132");
        asUser(server, me, "POST", "friendship/requests", "friend_uid", field(friend, "uid"), "channel", "search");
        asUser(server, friend, "POST", "friendship/requests", "friend_uid", field(me, "uid"), "channel", "search");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void freshIMService() {
        StandInIMServer.reset();
    }

    @After
    public void finish() {
        StandInIMServer.setNetworkAvailable(true);
        driver.finish();
    }

    @Test
    public void historySendAndRetry() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String meId = field(me, "uid");
        String friendId = field(friend, "uid");
        driver.start(new Intent(app, MainActivity.class)); // signed in, the app connects to IM
        waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        for (int i = 1; i <= 25; i++) {
            ImPeer.send(friendId, meId, TextMessage.obtain("old " + i));
        }

        ImMessageActivity chat = (ImMessageActivity) driver.start(
                new Intent(app, ImMessageActivity.class).putExtra("target_id", Long.parseLong(friendId)));
        ImMessageBinding screen = Screens.binding(waitFor(() -> find(chat, ImMessageFragment.class)));
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<IMMessage, ?> rows = (BaseQuickAdapter<IMMessage, ?>) screen.recyclerView.getAdapter();
        waitFor(() -> texts(rows).size() == 20);
        assertEquals("old 25", texts(rows).get(0));

        // paging back to the top brings the older five
        screen.recyclerView.scrollToPosition(rows.getItemCount() - 1);
        waitFor(() -> texts(rows).size() == 25);
        assertEquals("old 1", texts(rows).get(24));

        // a text to the friend
        screen.recyclerView.scrollToPosition(0);
        screen.editMessage.setText("hello");
        click(screen.backButton);
        waitFor(() -> lastReceived(friendId).equals("hello"));
        assertEquals(Message.SentStatus.SENT.getValue(), waitFor(() -> row(rows, "hello")).status());

        // without a network it fails and shows so; tapped once the network is back, it goes
        StandInIMServer.setNetworkAvailable(false);
        screen.editMessage.setText("are you there");
        screen.editMessage.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> row(rows, "are you there") != null
                && row(rows, "are you there").status() == Message.SentStatus.FAILED.getValue());
        StandInIMServer.setNetworkAvailable(true);
        View failed = rowView(screen.recyclerView, rows.getData().indexOf(row(rows, "are you there")))
                .findViewById(R.id.status);
        assertEquals(View.VISIBLE, failed.getVisibility());
        failed.performClick();
        waitFor(() -> lastReceived(friendId).equals("are you there"));
        waitFor(() -> row(rows, "are you there").status() == Message.SentStatus.SENT.getValue());
    }

    /** The texts on screen, newest first. */
    private static List<String> texts(BaseQuickAdapter<IMMessage, ?> rows) {
        List<String> texts = new ArrayList<>();
        for (IMMessage message : rows.getData()) {
            if (message instanceof IMTextMessage) {
                texts.add(((IMTextMessage) message).content());
            }
        }
        return texts;
    }

    private static IMTextMessage row(BaseQuickAdapter<IMMessage, ?> rows, String text) {
        for (IMMessage message : rows.getData()) {
            if (message instanceof IMTextMessage && ((IMTextMessage) message).content().equals(text)) {
                return (IMTextMessage) message;
            }
        }
        return null;
    }

    private static View rowView(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        idle();
        return waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }

    /** The last text the friend's app was sent. */
    private static String lastReceived(String friendId) {
        String last = "";
        for (Message message : ImPeer.messages(friendId)) {
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE
                    && message.getContent() instanceof TextMessage) {
                last = ((TextMessage) message.getContent()).getContent();
            }
        }
        return last;
    }
}

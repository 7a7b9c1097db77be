/*
 * Robolectric tests of IMManager, the app's chat layer, against a GameServer and an IM server
 * whose state is reset before each test. Two users take turns on the one App and IMManager: signIn
 * saves the user and fetches an IM token, and app.logout runs before the other user signs in.
 * Messages sent to a user who is offline arrive when that user connects, so subscriptions are
 * opened before signIn. injected pulls the app's own IMManager and Gson out of their Lazy fields,
 * so the tests exercise the same instances the app uses.
 */
package com.braletor.joy.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braletor.joy.app.App;
import com.braletor.joy.controller.main.viewmodel.ChatViewModel;
import com.braletor.joy.im.types.CommandCancelContestData;
import com.braletor.joy.im.types.ContestExtra;
import com.braletor.joy.im.types.IMCommandMessage;
import com.braletor.joy.im.types.IMConversation;
import com.braletor.joy.im.types.MessageReceive;
import com.braletor.joy.im.types.MessageResult;
import com.evlaza.model.user_info.types.Self;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import dagger.Lazy;
import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import io.rong.imlib.StandInIMServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import standin.server.GameServer;

/**
 * Chat through the app's IMManager: each user signs in, fetches an IM token from the game server
 * and connects; a text sent to the other arrives, and is kept in history and in the conversation
 * list with its unread count; a contest invite accepted by its receiver is marked accepted on the
 * inviter's side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class IMManagerTest {

    /**
     * Shared by both tests: started in startServer and shut down in stopServer.
     */
    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void freshIMService() {
        // Resetting before each test keeps one test's messages out of the other's history and
        // unread counts.
        StandInIMServer.reset();
    }

    @Test
    public void twoUsersExchangeATextAndSeeItInHistoryAndConversations() throws Exception {
        App app = App.getInstance();
        IMManager im = injected(app, "rongIm");
        Gson gson = injected(app, "gson");
        // The sign-up answer is parsed with the app's own Gson into a Self, the same way the app
        // reads a saved user.
        Self alice = gson.fromJson(server.signUp("9000000001"), Self.class);
        Self bob = gson.fromJson(server.signUp("9000000002"), Self.class);
        String aliceId = String.valueOf(alice.getUid());
        String bobId = String.valueOf(bob.getUid());

        signIn(app, im, alice);
        // The send stream is cut after two values, and the second one is the send's outcome.
        List<MessageResult> sent = im.sendText(Conversation.ConversationType.PRIVATE, "hello bob", bobId, null)
                .take(2).toList().blockingGet();
        assertEquals(MessageResult.SUCCESS, sent.get(1).status());

        // Alice signs out before Bob signs in, because the app holds only one user at a time.
        app.logout();
        // The subscription is opened before Bob connects, so the message delivered on connect is
        // caught.
        TestSubscriber<MessageReceive> received = im.observeReceives().test();
        signIn(app, im, bob);

        received.assertValueCount(1);
        assertEquals("hello bob", text(received.values().get(0).message()));
        List<Message> history = im.getHistoryMessages2(Conversation.ConversationType.PRIVATE, aliceId, -1, 20)
                .blockingFirst();
        assertEquals(1, history.size());
        assertEquals(aliceId, history.get(0).getSenderUserId());
        assertEquals("hello bob", text(history.get(0)));
        // The view model is built from the app's component, so it reads through the same
        // IMManager.
        ChatViewModel chat = app.getComponent().create(ChatViewModel.class);
        // loadConversations hands its result to the main thread, so onMain has to run the main
        // looper to see it.
        List<IMConversation> conversations = onMain(chat.loadConversations());
        assertEquals(1, conversations.size());
        assertEquals(aliceId, conversations.get(0).id());
        assertEquals(alice.getUsername(), conversations.get(0).user().getUsername());
        assertEquals("hello bob", conversations.get(0).lastMessage());
        assertEquals(1, conversations.get(0).unread());
        assertEquals(Integer.valueOf(1), im.getTotalUnreadCount().blockingFirst());

        // Clearing the unread status and then replying must bring Bob's total unread count to 0.
        im.clearUnreadStatus(Conversation.ConversationType.PRIVATE, aliceId).blockingFirst();
        im.sendText(Conversation.ConversationType.PRIVATE, "hi alice", aliceId, null).take(2).blockingLast();
        assertEquals(Integer.valueOf(0), im.getTotalUnreadCount().blockingFirst());

        app.logout();
        signIn(app, im, alice);
        history = im.getHistoryMessages2(Conversation.ConversationType.PRIVATE, bobId, -1, 20).blockingFirst();
        // History comes newest first: index 0 is Bob's reply, received, and index 1 is the
        // original message, sent.
        assertEquals(2, history.size());
        assertEquals("hi alice", text(history.get(0)));
        assertEquals(Message.MessageDirection.RECEIVE, history.get(0).getMessageDirection());
        assertEquals("hello bob", text(history.get(1)));
        assertEquals(Message.MessageDirection.SEND, history.get(1).getMessageDirection());
    }

    @Test
    public void acceptingAContestInviteMarksTheInvitersCopyAndTellsTheInviter() throws Exception {
        App app = App.getInstance();
        IMManager im = injected(app, "rongIm");
        Gson gson = injected(app, "gson");
        Self alice = gson.fromJson(server.signUp("9000000003"), Self.class);
        Self bob = gson.fromJson(server.signUp("9000000004"), Self.class);
        String aliceId = String.valueOf(alice.getUid());
        String bobId = String.valueOf(bob.getUid());

        signIn(app, im, alice);
        // The contest invite carries its details as a JSON string, here a joy contest with an
        // entrance fee of 10.
        im.sendContest2(Conversation.ConversationType.PRIVATE, "{\"type\":\"joy\",\"entrance_fee\":10}", bobId, null)
                .take(2).blockingLast();
        app.logout();
        signIn(app, im, bob);
        // Bob's latest message from Alice is the invite, and its UId identifies which invite is
        // accepted.
        Message invite = im.getHistoryMessages2(Conversation.ConversationType.PRIVATE, aliceId, -1, 1).blockingFirst().get(0);
        // The command's data holds the invite's UId, so the inviter's side can find the same
        // message.
        im.sendCommand(Conversation.ConversationType.PRIVATE, aliceId, "COMMAND_ACCEPT_CONTEST",
                gson.toJson(CommandCancelContestData.create(invite.getUId()))).take(2).blockingLast();
        app.logout();
        // The stream is subscribed to before Alice connects, so the command delivered to her on
        // connect is counted.
        TestSubscriber<IMCommandMessage> commands = im.observeCommands(bobId).test();
        signIn(app, im, alice);

        commands.assertValueCount(1);
        assertEquals("COMMAND_ACCEPT_CONTEST", commands.values().get(0).getCommand());
        Message sent = im.getHistoryMessages2(Conversation.ConversationType.PRIVATE, bobId, -1, 1).blockingFirst().get(0);
        // Alice's latest message with Bob is still the invite itself, the same UId, and its extra
        // must now have the ACCEPTED status.
        assertEquals(invite.getUId(), sent.getUId());
        ContestExtra extra = gson.fromJson(sent.getExtra(), ContestExtra.class);
        assertEquals(ContestExtra.ACCEPTED, extra.status());
    }

    /** Signs the app in as the user and connects to IM with the token the server gives. */
    private static void signIn(App app, IMManager im, Self self) {
        app.saveSelf(self);
        // blockingGet makes signIn return only after the token fetch has completed.
        im.fetchImToken().blockingGet();
    }

    /** The first value of a stream that hands its results to the main thread. */
    private static <T> T onMain(Flowable<T> stream) throws InterruptedException {
        TestSubscriber<T> values = stream.test();
        // Up to 250 rounds of 20 ms, about 5 s, with the main looper idled each round so that
        // posted results run. The loop stops early on the first value or error.
        for (int i = 0; i < 250 && values.valueCount() == 0 && values.errorCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        values.assertNoErrors();
        // If no value arrived within the rounds, this fails with an index error instead of
        // returning null.
        return values.values().get(0);
    }

    private static String text(Message message) {
        // Only works for text messages, because the content is cast to TextMessage.
        return ((TextMessage) message.getContent()).getContent();
    }

    /** One of the app's own singletons, as the application was injected with it. */
    @SuppressWarnings("unchecked")
    private static <T> T injected(App app, String field) throws ReflectiveOperationException {
        // The field holds a dagger Lazy, and get() returns the instance the app itself uses. The
        // cast to T is unchecked.
        Field f = App.class.getDeclaredField(field);
        f.setAccessible(true);
        return ((Lazy<T>) f.get(app)).get();
    }
}

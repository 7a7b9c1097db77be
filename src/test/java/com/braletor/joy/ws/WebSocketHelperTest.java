/*
 * Exercises WebSocketHelper and OnlineManager against the local game server over real sockets. In
 * the first test two players each register a listener for their own match URL, subscribe, and
 * publish a match request naming the other; parsed events go into a per-player queue read with a
 * five-second timeout, so the test sees the match, the fight and the leave in order. In the second
 * test two OnlineManagers share the app's OkHttp client and injected EventBus, and the saved self
 * is switched between connects so each opens as a different player; presence is then polled until
 * it changes.
 */
package com.braletor.joy.ws;

import static com.braletor.joy.controller.Screens.appGson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.annotation.NonNull;

import com.braletor.joy.app.App;
import com.braletor.joy.utils.OnlineManager;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.ws.types.FightReceiveData;
import com.braletor.joy.ws.types.LeaveReceiveData;
import com.braletor.joy.ws.types.MatchSendData;
import com.braletor.joy.ws.types.MatchSuccessData;
import com.braletor.joy.ws.types.MessageBody;
import com.braletor.joy.ws.types.OnlineInfo;
import com.evlaza.model.user_info.types.Self;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import dagger.Lazy;
import io.reactivex.disposables.Disposable;
import standin.server.GameServer;

/**
 * The match websocket as MatchViewModel drives it: each player opens the socket at the URL built
 * for them, publishes a match request for the other (before the socket is open), and reads the
 * server's events through MessageParser: the match, the fight, and the other leaving. The presence
 * socket (OnlineManager) tells whose app is connected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WebSocketHelperTest {

    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void friendsAskForEachOtherAndGetOneFight() throws Exception {
        Gson gson = appGson();
        // One parser shared by both players turns each text frame into a MessageBody.
        MessageParser parser = new MessageParser(gson);
        Self alice = gson.fromJson(server.signUp("9100000001"), Self.class);
        Self bob = gson.fromJson(server.signUp("9100000002"), Self.class);
        Player a = new Player(alice, parser);
        Player b = new Player(bob, parser);

        a.askFor(bob, gson);
        b.askFor(alice, gson);

        // The first event each player gets is the match success naming the other player.
        MessageBody matched = a.next();
        assertTrue(matched.isMatchSuccess());
        assertEquals(bob.getUid(), ((MatchSuccessData) matched.getData()).user().getUid());
        assertEquals(alice.getUid(), ((MatchSuccessData) b.next().getData()).user().getUid());
        // Next comes the fight; both sides must receive the same fight_id.
        MessageBody fight = a.next();
        assertTrue(fight.isFight());
        FightReceiveData fightData = (FightReceiveData) fight.getData();
        assertNotNull(fightData.game_id());
        assertEquals(fightData.fight_id(), ((FightReceiveData) b.next().getData()).fight_id());

        // Disposing A's subscription is what leads the server to report A leaving, which B then
        // reads.
        a.subscription.dispose();
        MessageBody leave = b.next();
        assertTrue(leave.isLeave());
        assertEquals(alice.getUid(), ((LeaveReceiveData) leave.getData()).leave_uid());
        b.subscription.dispose();
    }

    @Test
    public void presenceShowsWhoseAppIsConnected() throws Exception {
        App app = App.getInstance();
        Gson gson = appGson();
        Self alice = gson.fromJson(server.signUp("9100000003"), Self.class);
        Self bob = gson.fromJson(server.signUp("9100000004"), Self.class);
        EventBus bus = injected("eventBus");
        OnlineManager alicesApp = new OnlineManager(app.getOkHttpClient(), gson, bus);
        OnlineManager bobsApp = new OnlineManager(app.getOkHttpClient(), gson, bus);
        // The self is saved just before each connect, so each manager connects as that player:
        // Alice's first, then Bob's.
        app.saveSelf(alice);
        alicesApp.connect();
        app.saveSelf(bob);
        bobsApp.connect();

        // Bob sees Alice online while her app is connected.
        assertTrue(onlineAsSeenBy(bobsApp, alice.getUid()).online());
        alicesApp.disconnect();
        OnlineInfo later = onlineAsSeenBy(bobsApp, alice.getUid());
        // After the disconnect the server may still report her online for a while, so it asks
        // again every 50 ms, up to 100 times.
        for (int i = 0; i < 100 && later.online(); i++) {
            Thread.sleep(50);
            later = onlineAsSeenBy(bobsApp, alice.getUid());
        }
        assertFalse(later.online());
        bobsApp.disconnect();
    }

    /** Asks the presence socket about a user (again while the socket is opening) until it answers. */
    private static OnlineInfo onlineAsSeenBy(OnlineManager manager, long uid) throws InterruptedException {
        // An answer counts only when the stored OnlineInfo is a different object from the one held
        // before asking, so a stale entry is not mistaken for a reply; a null before works the
        // same way.
        OnlineInfo before = manager.getOnlineInfos().get(uid);
        // Up to 100 rounds of 50 ms, about 5 seconds, before the AssertionError.
        for (int i = 0; i < 100; i++) {
            manager.requestOnlineStatus(uid);
            Thread.sleep(50);
            OnlineInfo now = manager.getOnlineInfos().get(uid);
            if (now != null && now != before) {
                return now;
            }
        }
        throw new AssertionError("no answer from the presence socket");
    }

    /** One signed-in player's match socket, with the events parsed from it. */
    private static final class Player {
        final String url;
        /**
         * A blocking queue, so next() can wait for events that arrive from the socket's callbacks
         * on another thread.
         */
        final BlockingQueue<MessageBody> events = new LinkedBlockingQueue<>();
        /**
         * Set in onSubscribe; disposing it ends this player's subscription.
         */
        Disposable subscription;

        Player(Self self, MessageParser parser) {
            url = UrlBuilder.buildMatchUrl(self.getUid(), self.getToken());
            // Registered before observe so the helper has this URL's settings: a timeout of 1 and
            // 3 retries.
            WebSocketHelper.addListener(url, new WebSocketConfig.WebSocketConfigBuilder()
                    .setTimeout(1).setRetryCount(3).build());
            WebSocketHelper.observe(url).subscribe(new WebSocketSubscriber() {
                @Override
                public void onSubscribe(Disposable d) {
                    subscription = d;
                }

                @Override
                protected void onMessage(@NonNull String text) {
                    events.add(parser.parse(text));
                }
            });
        }

        void askFor(Self friend, Gson gson) {
            // A "match" message whose data holds "joy", 10 and the friend's uid.
            WebSocketHelper.publish(url, gson.toJson(new MessageBody<>("match",
                    MatchSendData.create("joy", 10, friend.getUid()))));
        }

        MessageBody next() throws InterruptedException {
            // Waits at most 5 seconds; a null then fails the test with a message rather than
            // blocking on.
            MessageBody event = events.poll(5, TimeUnit.SECONDS);
            assertNotNull("no event from the match socket", event);
            return event;
        }
    }

    /** One of the app's own singletons, as the application was injected with it. */
    @SuppressWarnings("unchecked")
    private static <T> T injected(String field) throws ReflectiveOperationException {
        Field f = App.class.getDeclaredField(field);
        f.setAccessible(true);
        // The field must hold a dagger Lazy; get() returns the instance the application uses.
        return ((Lazy<T>) f.get(App.getInstance())).get();
    }
}

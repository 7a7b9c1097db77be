/*
 * Runs a PIiRoomPeer for uid "11" against a GameServer started in setUp and joins voice room 77.
 * The tests check what the peer pushes, whether it stays a member while paused, and how it adds
 * and drops an opponent's stream. join() configures the peer and asks it to join, then runFor lets
 * real time pass while it keeps running main-looper tasks. The Callback records error codes, the
 * uids whose audio arrived and whether the peer left every room, and the tests assert on those
 * fields. The opponent, uid "22", never runs as a peer: its change is posted straight to the room
 * server, and the message the reply holds for "11" is handed to the peer.
 */
package com.ixnefen.pi_iroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnefen.pi_iroom.api.TranscoderStatus;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.SigUc;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.LayoutController;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowUpdateListener;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.TranscoderConfigV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.GameServer;

/**
 * A peer set up as the app's live fragments set it up, joined to a voice room of the room server.
 */
@RunWith(RobolectricTestRunner.class)
public class PIiRoomPeerTest {
    private GameServer server;
    private PIiRoomPeer peer;
    private Callback callback;
    private final List<Integer> errors = new ArrayList<>();
    private final List<String> audioFrom = new ArrayList<>();
    private boolean leftAll;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start().applySettings();
        Context context = RuntimeEnvironment.getApplication();
        PIiRoom.initialize(context, "joy", 1, 0, 0, "", 8000, "", true);
        callback = new Callback(new FrameLayout(context));
        // "11" is the peer's uid; the server's pushingInRoom list and the opponent's reply are
        // checked against it.
        peer = new PIiRoomPeer(context, "11", null, true, callback);
    }

    @After
    public void tearDown() throws Exception {
        // forceShutdown here also covers tests that end with the peer still joined. runFor(500)
        // lets the shutdown's main-thread work run before the server stops.
        peer.forceShutdown();
        runFor(500);
        server.shutdown();
    }

    /**
     * The room server answers with a one-second state check, 10 s heartbeats and a 30 s heartbeat
     * timeout, and rx_retry 0: the peer must reach it, push its audio and report nothing.
     */
    @Test
    public void joinedPeerPushesAudioWithoutErrorsAndLeaves() throws Exception {
        join("77");
        // Three seconds gives the peer time to join and push before its status is read.
        runFor(3000);

        List<TranscoderStatus> statuses = peer.getTranscoderStatus();
        // A single transcoder status means the peer pushes a single stream.
        assertEquals(1, statuses.size());
        // The measured bitrate and the bytes sent must both be positive, so audio actually left
        // the peer.
        assertTrue("audio is pushed", statuses.get(0).netBr > 0 && statuses.get(0).totalSentBytes > 0);
        assertEquals(Collections.emptyList(), errors);

        peer.forceShutdown();
        runFor(500);
        // onLeftAlliRoom must have fired, and the peer must no longer hold a transcoder.
        assertTrue(leftAll);
        assertNull(peer.getTranscoder());
    }

    /**
     * In the background the refresh stops and the peer keeps itself in the room with heartbeats
     * every 10 s: after 45 s, beyond the 30 s heartbeat timeout, it is still a member and reports
     * nothing.
     */
    @Test
    public void pausedPeerStaysInTheRoomByHeartbeats() throws Exception {
        join("77");
        runFor(3000);
        // pushingInRoom(77) lists the uids the server sees pushing in room 77.
        assertEquals(Collections.singletonList("11"), server.pushingInRoom(77));

        peer.onPause();
        // 45 s is 15 s past the 30 s heartbeat timeout, so membership can only last through
        // heartbeats; this test takes that long in real time.
        runFor(45000);
        assertEquals(Collections.emptyList(), errors);
        assertEquals(Collections.singletonList("11"), server.pushingInRoom(77));
    }

    /**
     * The opponent joins after this peer and later leaves: each time its room server reply holds a
     * message for this peer (which the apps hand on), and this peer plays, then drops, its stream.
     */
    @Test
    public void opponentStreamIsAddedWhenItJoinsAndRemovedWhenItLeaves() throws Exception {
        join("77");
        // One second lets the peer join before the opponent's change arrives.
        runFor(1000);

        // The opponent's join reply carries a message for "11"; passing it to onMessageInput is
        // what makes the peer start playing "22".
        peer.onMessageInput(opponentChange("77", LegacyCmdSpec.joiniRoomCmd(1)));
        runFor(1500);
        // Exactly one audio success must arrive, and it must be from "22".
        assertEquals(Collections.singletonList("22"), audioFrom);
        assertNotNull(peer.getPlayer2("77", "22"));

        // The same path with a leave command must make the peer drop the player for "22".
        peer.onMessageInput(opponentChange("77", LegacyCmdSpec.leaveiRoomCmd()));
        runFor(1500);
        assertNull(peer.getPlayer2("77", "22"));
        assertEquals(Collections.emptyList(), errors);
    }

    /** Opponent 22's change as its SDK posts it; returns the message its reply has for this peer. */
    private static String opponentChange(String roomId, LegacyCmdSpec cmd) {
        JsonConverter json = JsonConverter.getInstance(AndroidPSLogger.getInstance());
        // Posts the change as uid "22" through the native room-server call, building the body with
        // the same JsonConverter the SDK uses.
        String reply = PIiLiveBaseJNI.Room_Server_Post_With_Header(1, "/rooms/memberships/change/",
                json.changeRefreshRequestToJson(ChangeRefreshRequestSpec.change("1", "device22", "joy", "22", false,
                        Collections.singletonList(CmdSpec.create(roomId, json.legacyCmdToJson(cmd))), null, null)),
                "", 8000);
        // The first destination of the reply's signalling command must be addressed to "11"; its
        // message is written back to JSON for onMessageInput.
        SigUc toPeer = json.parseChangeRefreshResult(reply).sigcmd().dst().get(0).uc().get(0);
        assertEquals("11", toPeer.uid());
        return json.messageToJson(toPeer.msg());
    }

    private void join(String roomId) {
        PIiRoomShared.Config config = PIiRoomShared.Config.builder().sigMode(0).pushVideo(false)
                .stopPlayOnPause(true).aecMode(4).reportWarning(true).pushFailTimeout(30).build();
        List<UserWindow> windows = new ArrayList<>();
        // Ten windows, one for each index 0 to 9, all at the origin with size 1 by 1.
        for (int i = 0; i < 10; i++) {
            windows.add(new UserWindow(0, 0, 1, 1, i));
        }
        PIiRoom.LayoutConfig layout = PIiRoom.LayoutConfig.builder().userWindowUpdateListener(callback)
                .layoutController(callback).initWindows(windows).build();
        // The source is 16 kHz audio with amplitude measuring on; the sink uses the Java audio
        // encoder at 32 000 bit/s, and the config pushes no video.
        TranscoderConfigV2.SourceFormat source = TranscoderConfigV2.SourceFormat.builder()
                .enableAudioAmplitude(true).audioSampleRate(16000).build();
        TranscoderConfigV2.SinkFormat sink = TranscoderConfigV2.SinkFormat.builder().type(0)
                .audio_param(Collections.singletonList(TranscoderConfigV2.AudioEncParam.builder()
                        .useJavaAudioEncoder(true).bitrate(32000).build()))
                .build();
        // The peer is configured and resumed before changeBehavior sends the command for roomId.
        peer.configure(config, layout, 8, source, sink, null);
        peer.onResume();
        JsonConverter json = JsonConverter.getInstance(AndroidPSLogger.getInstance());
        peer.changeBehavior(false, Collections.singletonList(CmdSpec.create(roomId, json.legacyCmdToJson(
                LegacyCmdSpec.builder().push_mode(2).play_mode(2).play_stream_mode(2).leave_origin_behavior(1).build()))));
    }

    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Idling the main looper runs the tasks posted to it so far; the 50 ms sleeps between
            // idles let the peer's other threads run in real time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * One object serves as the peer callback, the layout controller and the window listener, and
     * it writes into the test's fields.
     */
    private class Callback extends SimplePeerCallback implements LayoutController, UserWindowUpdateListener {
        private final FrameLayout container;

        Callback(FrameLayout container) {
            this.container = container;
        }

        @Override
        public Object createWindowContainer(String windowId, String uid, String veName) {
            // Every window gets the same FrameLayout; no test checks views.
            return container;
        }

        @Override
        public void onError(int code, String data) {
            // Only the code is kept; the tests expect this list to stay empty.
            errors.add(code);
        }

        @Override
        public void onReceivePeerAudioSuccess2(String roomId, String uid) {
            audioFrom.add(uid);
        }

        @Override
        public void onLeftAlliRoom() {
            leftAll = true;
        }

        /**
         * No test checks window events, so the listener methods do nothing.
         */
        @Override
        public void onWindowAdded(UserWindow userWindow) {
        }

        @Override
        public void onWindowRemoved(UserWindow userWindow) {
        }

        @Override
        public void onWindowMoved(UserWindow from, UserWindow to) {
        }

        @Override
        public void onWindowClick(View view, String peerId) {
        }

        @Override
        public void onWindowLongPress(View view, String peerId) {
        }
    }
}

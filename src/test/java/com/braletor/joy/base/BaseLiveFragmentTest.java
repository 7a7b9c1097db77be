package com.braletor.joy.base;

import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.controller.Screens.uidOf;
import static com.braletor.joy.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.match.MatchActivity;
import com.braletor.joy.controller.match.fragment.MatchFragment;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixnefen.pi_iroom.PIiRoomPeer;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.SigUc;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.standin.ShadowMicAudioRecord;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.powerinfo.videoview.PIVideoView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import standin.server.GameServer;

/**
 * Voice on the match screen: the user is matched with a friend (whose app the test plays: its
 * match socket and its room server posts), and MatchFragment joins the voice room through
 * BaseLiveFragment with the live config of /streams/config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class BaseLiveFragmentTest {

    private static GameServer server;
    private static long uid;
    private static long friendUid;
    private static String friendToken;

    private final ScreenDriver driver = new ScreenDriver();
    private final JsonConverter json = JsonConverter.getInstance(AndroidPSLogger.getInstance());
    private Friend friend;
    private MatchFragment match;
    private String room;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500031");
        uid = uidOf(SignedInApp.savedSelf);
        JsonObject other = new JsonParser().parse(server.signUp("9876500032")).getAsJsonObject();
        friendUid = other.get("uid").getAsLong();
        friendToken = other.get("token").getAsString();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /** Matched with the friend; the user's peer has joined the voice room and pushes audio. */
    @Before
    public void matchWithFriend() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        friend = new Friend();
        friend.send("match", "{\"type\":\"joy\",\"amount\":6,\"target_uid\":" + uid + "}");
        MatchActivity activity = (MatchActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(),
                MatchActivity.class).putExtra("match_config", MatchConfig.joyLevel_1()).putExtra("friend_uid", friendUid));
        room = friend.receive("match_success").get("voice_room_id").getAsString();
        match = waitFor(() -> find(activity, MatchFragment.class));
        waitFor(() -> match.peer != null && !match.peer.getTranscoderStatus().isEmpty()
                && match.peer.getTranscoderStatus().get(0).totalSentBytes > 0 ? match : null);
    }

    @After
    public void finish() {
        friend.close();
        driver.finish();
    }

    /**
     * The room server has the user in the room (the friend's join reply holds a message for the
     * user), and once the friend's app hands that message on, the user's peer plays the friend.
     */
    @Test
    public void joinsTheVoiceRoomAndPlaysTheFriend() throws Exception {
        assertFalse("a live room is taken", App.getInstance().isWidgetEnabled());

        friendChange(LegacyCmdSpec.joiniRoomCmd(1));
        waitFor(() -> match.peer.getPlayer2(room, String.valueOf(friendUid)));
    }

    /** The mic switch mutes the user's capture; the speaker switch mutes the friend's stream. */
    @Test
    public void micAndSpeakerSwitchesMuteThePeer() throws Exception {
        friendChange(LegacyCmdSpec.joiniRoomCmd(1));
        PIVideoView friendStream = waitFor(() -> match.peer.getPlayer2(room, String.valueOf(friendUid)));
        ShadowMicAudioRecord.setLevel((short) 5000);
        waitFor(() -> match.peer.getTranscoder().getAudioRecordAmplitude() > 0 ? Boolean.TRUE : null);

        match.getView().findViewById(R.id.microphone).performClick();
        waitFor(() -> match.peer.getTranscoder().getAudioRecordAmplitude() == 0 ? Boolean.TRUE : null);
        match.getView().findViewById(R.id.speaker).performClick();
        waitFor(() -> ReflectionHelpers.<Boolean>getField(friendStream, "audioMuted") ? Boolean.TRUE : null);
    }

    /**
     * The friend leaves the room (its stream is dropped) and then the match: the user's peer
     * leaves the room and a new live room may be taken.
     */
    @Test
    public void friendLeavingDropsItsStreamAndReleasesTheRoom() throws Exception {
        friendChange(LegacyCmdSpec.joiniRoomCmd(1));
        waitFor(() -> match.peer.getPlayer2(room, String.valueOf(friendUid)));
        friendChange(LegacyCmdSpec.leaveiRoomCmd());
        waitFor(() -> match.peer.getPlayer2(room, String.valueOf(friendUid)) == null ? Boolean.TRUE : null);

        PIiRoomPeer peer = match.peer;
        friend.close();
        waitFor(() -> match.peer == null && peer.getTranscoder() == null ? Boolean.TRUE : null);
        waitFor(() -> App.getInstance().isWidgetEnabled() ? Boolean.TRUE : null);
    }

    /**
     * The friend's SDK posts its change to the room server; its app hands the message the reply
     * holds for the user on as a stream_change.
     */
    private void friendChange(LegacyCmdSpec cmd) {
        String reply = PIiLiveBaseJNI.Room_Server_Post_With_Header(1, "/rooms/memberships/change/",
                json.changeRefreshRequestToJson(ChangeRefreshRequestSpec.change("1", "friend", "joy",
                        String.valueOf(friendUid), false,
                        Collections.singletonList(CmdSpec.create(room, json.legacyCmdToJson(cmd))), null, null)),
                "", 8000);
        ChangeRefreshResultSpec result = json.parseChangeRefreshResult(reply);
        SigUc toUser = result.sigcmd().dst().get(0).uc().get(0);
        assertEquals(String.valueOf(uid), toUser.uid());
        friend.send("stream_change", "{\"voice_room_id\":" + room + ",\"message\":"
                + new JsonPrimitive(json.messageToJson(toUser.msg())) + ",\"to_uid\":" + uid + "}");
    }

    /** The friend's match socket. */
    private static final class Friend extends WebSocketListener {
        private final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
        private final WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(server.matchUrl() + "?uid=" + friendUid + "&token=" + friendToken).build(), this);

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            received.add(new JsonParser().parse(text).getAsJsonObject());
        }

        void send(String type, String data) {
            socket.send("{\"type\":\"" + type + "\",\"data\":" + data + "}");
        }

        /** The data of the next message of this type, while the app goes on. */
        JsonObject receive(String type) throws Exception {
            return waitFor(() -> {
                for (JsonObject m = received.poll(); m != null; m = received.poll()) {
                    if (m.get("type").getAsString().equals(type)) {
                        return m.getAsJsonObject("data");
                    }
                }
                return null;
            });
        }

        void close() {
            socket.close(1000, null);
        }
    }
}

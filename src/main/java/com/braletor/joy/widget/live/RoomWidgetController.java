/*
 * Sends one command to a room peer to change the behavior of a single stream.
 * changeBehaviorIfReady does nothing unless both the peer and the stream id are non-null.
 * Otherwise it builds a legacy command with fixed push, play and play-stream modes plus the
 * leave-origin flag, converts it to JSON and wraps it in a CmdSpec for that stream.
 */
package com.braletor.joy.widget.live;

import com.ixnefen.pi_iroom.PIiRoomPeer;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.pi_iroom.utils.JsonConverter;

import java.util.Collections;

public class RoomWidgetController {

    private final PIiRoomPeer peer;
    private String streamId;
    private final JsonConverter jsonConverter = JsonConverter.getInstance(AndroidPSLogger.getInstance());

    public RoomWidgetController(PIiRoomPeer peer, String streamId) {
        this.peer = peer;
        this.streamId = streamId;
    }

    public void changeBehaviorIfReady() {
        if (!isReady()) return;
        peer.changeBehavior(false, Collections.singletonList(buildCmdSpec(streamId, true)));
    }

    private CmdSpec buildCmdSpec(String streamId, boolean leaveOriginBehavior) {
        LegacyCmdSpec.Builder builder = LegacyCmdSpec.builder()
                .push_mode(2)
                .play_mode(2)
                .play_stream_mode(2);
        // The only caller passes true, so the flag is set on every command sent.
        if (leaveOriginBehavior) {
            builder.leave_origin_behavior(1);
        }
        return CmdSpec.create(
                streamId,
                jsonConverter.legacyCmdToJson(builder.build())
        );
    }

    private boolean isReady() {
        return peer != null && streamId != null;
    }
}

package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Lets the app veto a peer joining or leaving: a false return makes the room ignore the message.
 */
public interface PeerHook {
    @ObjectiveCName("onPeerJoined:uid:")
    boolean onPeerJoined(long roomId, String uid);

    @ObjectiveCName("onPeerJoined2:uid:")
    boolean onPeerJoined2(String roomId, String uid);

    @ObjectiveCName("onPeerLeft:uid:")
    boolean onPeerLeft(long roomId, String uid);

    @ObjectiveCName("onPeerLeft2:uid:")
    boolean onPeerLeft2(String roomId, String uid);
}

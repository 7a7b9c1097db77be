/*
 * Represents a room-membership signalling message. It carries a type code, a room id, the peer it
 * concerns, an optional peer list and a result flag. Static factories build each message type;
 * acceptJoinRequest also derives push, link and enc URLs from the config and the assigned slot.
 * isValid checks a message against the current room and against the fields its type requires. The
 * fields are mutable through public setters.
 */
package com.ixnefen.pi_iroom;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class PSiRoomMessage {

    /**
     * 允许加入iRoom
     */
    public static final int PEER_JOIN_ACCEPTED = 52;

    /**
     * 有新人加入iRoom
     */
    public static final int PEER_JOINED = 54;

    /**
     * 退出iRoom
     */
    public static final int PEER_EXIT = 55;

    /**
     * 别人离开iRoom
     */
    public static final int PEER_LEFT = 56;

    /**
     * 房间已经销毁
     */
    public static final int IROOM_DESTROYED = 57;

    /**
     * 参与者变为旁观者
     */
    public static final int PEER_BECOME_VIEWER = 58;

    /**
     * peers stays null unless the four-argument constructor or setPeers supplies it.
     */
    private PeerInfo peerInfo;
    private ArrayList<PeerInfo> peers;
    private int type;
    /**
     * result starts as true for every new message.
     */
    private Boolean result = true;
    private long roomId;

    public PSiRoomMessage() {
    }

    public PSiRoomMessage(int type, long roomId, PeerInfo peerInfo) {
        this.type = type;
        this.roomId = roomId;
        this.peerInfo = peerInfo;
    }

    /**
     * peers is copied into a new ArrayList, so later changes to the caller's collection do not
     * reach the message. A null collection makes the ArrayList constructor throw
     * NullPointerException.
     */
    public PSiRoomMessage(int type, long roomId, PeerInfo peerInfo, Collection<PeerInfo> peers) {
        this.type = type;
        this.roomId = roomId;
        this.peerInfo = peerInfo;
        this.peers = new ArrayList<>(peers);
    }

    @SuppressLint("DefaultLocale")
    public static PSiRoomMessage acceptJoinRequest(long roomId, String uid, int slot, PSiRoom.Config config, Collection<PeerInfo> peers) {
        // With base "B", slot 3, roomId 42 and parameter "p", this gives "B/mlinks3_1/42?p". The
        // link and enc URLs follow the same pattern with their own base and parameter.
        String pushUrlStr = String.format(Locale.ENGLISH,
                "%s/mlinks%d_1/%s?%s",
                config.pushBaseUrl(),
                slot,
                String.valueOf(roomId),
                config.pushSubUrlParam());
        String linkUrlStr = String.format(Locale.ENGLISH,
                "%s/mlinks%d_1/%s?%s",
                config.linkBaseUrl(),
                slot,
                String.valueOf(roomId),
                config.linkSubUrlParam());
        String encUrlStr = String.format(Locale.ENGLISH,
                "%s/mlinks%d_1/%s?%s",
                config.encBaseUrl(),
                slot,
                String.valueOf(roomId),
                config.encSubUrlParam());
        PeerInfo peerInfo = new PeerInfo(uid, slot, pushUrlStr, linkUrlStr, encUrlStr);
        // The accept message carries the joining peer's new info together with the current peer
        // list.
        return new PSiRoomMessage(PEER_JOIN_ACCEPTED, roomId, peerInfo, peers);
    }

    public static PSiRoomMessage onPeerJoined(long roomId, PeerInfo peerInfo) {
        return new PSiRoomMessage(PEER_JOINED, roomId, peerInfo);
    }

    public static PSiRoomMessage newPeerExit(long roomId, String uid) {
        PeerInfo peerInfo = new PeerInfo(uid);
        return new PSiRoomMessage(PEER_EXIT, roomId, peerInfo);
    }

    public static PSiRoomMessage newPeerBecomeViewer(long roomId, String uid) {
        PeerInfo peerInfo = new PeerInfo(uid);
        return new PSiRoomMessage(PEER_BECOME_VIEWER, roomId, peerInfo);
    }

    public static PSiRoomMessage onPeerLeft(long roomId, String uid) {
        PeerInfo peerInfo = new PeerInfo(uid);
        return new PSiRoomMessage(PEER_LEFT, roomId, peerInfo);
    }

    public static PSiRoomMessage onRoomDestroyed(long roomId) {
        // The destroy message carries no peer, and isValid rejects one that has a peer.
        return new PSiRoomMessage(IROOM_DESTROYED, roomId, null);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long id) {
        this.roomId = id;
    }

    public PeerInfo getPeerInfo() {
        return peerInfo;
    }

    public void setPeerInfo(PeerInfo peerInfo) {
        this.peerInfo = peerInfo;
    }

    public List<PeerInfo> getPeers() {
        return peers;
    }

    public void setPeers(ArrayList<PeerInfo> peers) {
        this.peers = peers;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    /**
     * 检查信令几个字段的合法性
     *
     * @return 0为合法信令
     */
    public int isValid(long currentRoomId) {
        // A currentRoomId of 0 skips the room check. With currentRoomId 7 and a message roomId of
        // 8, the result is 2005.
        if (currentRoomId != 0 && this.roomId != currentRoomId) {
            return 2005;
        }

        // Each known type requires its own fields. Any other type code returns 2004.
        switch (type) {
            case PEER_JOINED:
                if (peerInfo == null || TextUtils.isEmpty(peerInfo.getUid()) || TextUtils.isEmpty(peerInfo.getEncUrl())
                        || TextUtils.isEmpty(peerInfo.getLinkUrl()) || TextUtils.isEmpty(peerInfo.getPushUrl())) {
                    return 2006;
                }
                break;
            case PEER_EXIT:
                if (peerInfo == null || TextUtils.isEmpty(peerInfo.getUid())) {
                    return 2006;
                }
                break;
            case PEER_LEFT:
                if (peerInfo == null || TextUtils.isEmpty(peerInfo.getUid())) {
                    return 2006;
                }
                break;
            case PEER_BECOME_VIEWER:
                if (peerInfo == null || TextUtils.isEmpty(peerInfo.getUid())) {
                    return 2006;
                }
                break;
            // An accepted join needs all three URLs and a non-null peers list, which may be empty.
            // It does not need a uid.
            case PEER_JOIN_ACCEPTED:
                if (peerInfo == null || TextUtils.isEmpty(peerInfo.getEncUrl()) || TextUtils.isEmpty(peerInfo.getLinkUrl())
                        || TextUtils.isEmpty(peerInfo.getPushUrl()) || peers == null) {
                    return 2006;
                }
                break;
            case IROOM_DESTROYED:
                // This case returns directly and does not fall through to the final return.
                return peerInfo == null ? 0 : 2006;
            default:
                return 2004;
        }
        return 0;
    }
}

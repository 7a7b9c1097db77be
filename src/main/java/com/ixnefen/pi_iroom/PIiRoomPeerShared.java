/*
 * Joins rooms, leaves rooms and switches role, on top of RoomPeer. Each call checks that the
 * current role is 2 or 3 and builds legacy command specs with the stored JSON converter. It passes
 * them to the inherited changeBehavior, with merge or split JSON computed from the rooms already
 * joined when needed. The calls share the role and a first-join flag, and the first join is sent
 * differently from later ones. Deprecated overloads take numeric room ids and convert them to
 * strings.
 */
package com.ixnefen.pi_iroom;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.GroupChatCapability;
import com.ixnefen.pi_iroom.api.LiveBaseApi;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.Reachability;
import com.ixnefen.pi_iroom.api.UiThreadRunner;
import com.ixnefen.pi_iroom.core.RoomPeer;
import com.ixnefen.pi_iroom.core.RoomServerDispatcher;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.MergeInfoSpec;
import com.ixnefen.pi_iroom.data.SplitInfoSpec;
import com.ixnefen.pi_iroom.utils.EnumLabels;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.RoomUtils;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.utils.WeakUiPeerCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@ObjectiveCName("PIiRoomPeerShared")
public abstract class PIiRoomPeerShared extends RoomPeer {
    public static final String TAG = "PIiRoomPeer";

    /**
     * Builds the merge, split and command JSON in this class.
     */
    private final JsonConverter jsonConverter2;
    /**
     * Read by the Android peer during configuration to decide whether the transcoder starts at
     * once.
     */
    protected final boolean previewAtStart;
    /**
     * Changed by changeRole2; joins and leaves use the current value.
     */
    protected int role;
    /**
     * True until the first join that passes validation. It selects the first-join commands and the
     * first flag passed to changeBehavior.
     */
    private boolean firstJoin = true;

    @ObjectiveCName("initWithPICapability:withPIReachability:withPIiLiveBaseApi:withPIJsonConverter:withPIUiTaskRunner:withPILogger:withRsCacheManager:withClientSdkVersion:withDeviceId:withUid:withVeName:withRole:withPreviewAtStart:withCallback:withErrorReporter:")
    public PIiRoomPeerShared(GroupChatCapability capability, Reachability reachability, LiveBaseApi piiLiveBase,
                             JsonConverter jsonConverter, UiThreadRunner sessionIds, Logger logger, RoomServerDispatcher rsCacheManager,
                             String clientSdkVersion, String deviceId, String uid, String veName, int role, boolean previewAtStart,
                             WeakUiPeerCallback piiClientCallback, ErrorReporter errorReporter) {
        super(capability, reachability, piiLiveBase, jsonConverter, sessionIds, logger, rsCacheManager,
                clientSdkVersion, deviceId, uid, veName, piiClientCallback, errorReporter
        );

        this.role = role;
        this.previewAtStart = previewAtStart;
        jsonConverter2 = jsonConverter;
    }

    /**
     * Null or empty ids, or a role other than 2 or 3, are logged and ignored without clearing
     * firstJoin.
     */
    @ObjectiveCName("joiniRoomInternal2:mergeRoom:roomIds:")
    public void joiniRoom2(String toRoomId, boolean mergeWithCurrentRooms, String... roomIds) {
        logger.s(TAG, "joiniRoom " + Arrays.toString(roomIds));

        if (roomIds == null || roomIds.length < 1) {
            logger.e(TAG, "joiniRoom invalid room ids");
            return;
        }
        if (!isSuitableRole(role)) {
            logger.e(TAG, "joiniRoom not suitable for role: " + EnumLabels.roleName(role));
            return;
        }

        String mergeInfo = null;
        // Only role 2 with merge requested sends merge info: toRoomId together with the joined
        // rooms and the new ids combined by RoomUtils.unionList.
        if (role == 2 && mergeWithCurrentRooms) {
            mergeInfo = jsonConverter2.mergeInfoToJson(MergeInfoSpec.create(toRoomId, RoomUtils.unionList(getJoinedRooms(), roomIds)));
        }
        // The first join passes false to changeBehavior and true to createJoinCmds; later joins
        // pass true and false.
        changeBehavior(
                !firstJoin,
                LegacyCmdSpec.createJoinCmds(roomIds, role, firstJoin, jsonConverter2),
                mergeInfo,
                null
        );
        firstJoin = false;
    }

    /**
     * Only switches between roles 2 and 3 get through, since both roles must be 2 or 3 and must
     * differ.
     */
    @ObjectiveCName("changeRole2:newRole:")
    public void changeRole2(String newPrimaryRoomId, int newRole) {
        logger.s(TAG, "changeRole " + newPrimaryRoomId + " " + EnumLabels.roleName(newRole));
        if (!this.isSuitableRole(this.role) || !this.isSuitableRole(newRole)) {
            logger.e(TAG, "changeRole not suitable for role: " + EnumLabels.roleName(this.role));
            return;
        }
        if (newRole == this.role) {
            logger.e(TAG, "change to same role");
            return;
        }
        // The role is updated before the commands are built and sent.
        this.role = newRole;
        // The new primary room comes first, followed by the other joined rooms in their order.
        // Example: joined [r1, r2, r3] with primary r2 gives [r2, r1, r3]; a primary not yet
        // joined is still placed first.
        List<String> rooms = new ArrayList<>();
        rooms.add(newPrimaryRoomId);
        for (String room : getJoinedRooms()) {
            if (!TextUtils.equals(room, newPrimaryRoomId)) {
                rooms.add(room);
            }
        }
        changeBehavior(true, LegacyCmdSpec.createChangeRoleCmds(rooms, newRole, this.jsonConverter2));
    }

    @ObjectiveCName("leaveiRoomInternal2:splitRoom:roomIds:")
    public void leaveiRoom2(String toRoomId, boolean split, String... roomIds) {
        logger.s(TAG, "leaveiRoom " + Arrays.toString(roomIds));
        if (roomIds == null || roomIds.length < 1) {
            logger.e(TAG, "leaveiRoom invalid room ids");
            return;
        }
        if (!isSuitableRole(role)) {
            logger.e(TAG, "leaveiRoom not suitable for role: " + EnumLabels.roleName(role));
            return;
        }
        String splitInfo = null;
        // Split info, only for role 2 with split requested, comes from toRoomId and all joined
        // rooms, not only the rooms being left.
        if (role == 2 && split) {
            splitInfo = jsonConverter2.splitInfoToJson(SplitInfoSpec.getDiscreteSplitInfo2(toRoomId, getJoinedRooms()));
        }
        changeBehavior(true, LegacyCmdSpec.createLeaveCmds(roomIds, jsonConverter2), null, splitInfo);
    }

    @Deprecated
    @ObjectiveCName("joiniRoomInternal:")
    public void joiniRoom(long... roomIds) {
        joiniRoom(0, false, roomIds);
    }

    @Deprecated
    @ObjectiveCName("joiniRoomInternal:mergeRoom:roomIds:")
    public void joiniRoom(long toRoomId, boolean mergeWithCurrentRooms, long... roomIds) {
        // Each numeric id becomes its decimal string, e.g. 42 becomes "42".
        String[] roomIdStrings = new String[roomIds.length];
        for (int i = 0; i < roomIds.length; i++) {
            roomIdStrings[i] = String.valueOf(roomIds[i]);
        }
        this.joiniRoom2(String.valueOf(toRoomId), mergeWithCurrentRooms, roomIdStrings);
    }

    @Deprecated
    @ObjectiveCName("changeRole:newRole:")
    public void changeRole(long newPrimaryRoomId, int newRole) {
        this.changeRole2(String.valueOf(newPrimaryRoomId), newRole);
    }

    @Deprecated
    @ObjectiveCName("leaveiRoomInternal:")
    public void leaveiRoom(long... roomIds) {
        // Uses target room 0 with no split, so no split info is built.
        leaveiRoom(0, false, roomIds);
    }

    @Deprecated
    @ObjectiveCName("leaveiRoomInternal:splitRoom:roomIds:")
    public void leaveiRoom(long toRoomId, boolean split, long... roomIds) {
        String[] roomIdStrings = new String[roomIds.length];
        for (int i = 0; i < roomIds.length; i++) {
            roomIdStrings[i] = String.valueOf(roomIds[i]);
        }
        leaveiRoom2(String.valueOf(toRoomId), split, roomIdStrings);
    }

    /**
     * The roles accepted by joining, leaving and changeRole2.
     */
    private boolean isSuitableRole(int role) {
        return role == 2 || role == 3;
    }



}

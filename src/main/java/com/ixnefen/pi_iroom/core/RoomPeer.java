/*
 * Gives apps one entry point to a room peer by wrapping an IRoomPeer core and a PIiRoomPeer2
 * network monitor and forwarding calls to them. The constructor builds the core first, because the
 * monitor needs it, and then registers the monitor with reachability. Most public calls first pass
 * checkState and/or checkCoreNull, and return a sentinel code, empty result or nothing when
 * refused. Calls that touch rooms reopen signalling through connectSigIfReady before handing off
 * to the core, and some work is posted to core.executor. The class also takes player callbacks,
 * relays them to peerCallback in string and long-rid forms, and uses interactive event types 1001
 * and 1002 to keep synchronous-event timers matched between sender and receivers.
 */
package com.ixnefen.pi_iroom.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.AecControl;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.api.LiveBaseApi;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.GroupChatCapability;
import com.ixnefen.pi_iroom.api.Player;
import com.ixnefen.pi_iroom.api.Pusher;
import com.ixnefen.pi_iroom.api.Reachability;
import com.ixnefen.pi_iroom.api.ScheduledScreenshotCallback;
import com.ixnefen.pi_iroom.api.TranscoderStatus;
import com.ixnefen.pi_iroom.api.UiThreadRunner;
import com.ixnefen.pi_iroom.data.AddSynchronousEventData;
import com.ixnefen.pi_iroom.data.CancelSynchronousEventData;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.IAEvent;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PushTargetConfig;
import com.ixnefen.pi_iroom.data.PushTargetConfigSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.Statistics;
import com.ixnefen.pi_iroom.data.StreamEventSpec;
import com.ixnefen.pi_iroom.utils.CleanupCallback;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.NetworkChangeCallback;
import com.ixnefen.pi_iroom.utils.PeerHook;
import com.ixnefen.pi_iroom.utils.PushStatusChangeCallback;
import com.ixnefen.pi_iroom.utils.RoomUtils;
import com.ixnefen.pi_iroom.utils.RsCallback;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.utils.WeakUiPeerCallback;
import com.ixnefen.pi_iroom.window.UserWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RoomPeer implements Player.PlayerCallback, CleanupCallback {

    public static final String TAG = "PIiRoomPeer";
    protected final PIiRoomPeer2 networkMonitor;
    protected final IRoomPeer core;
    protected final Logger logger;
    protected final JsonConverter jsonConverter;
    private final Reachability reachability;
    protected final UiThreadRunner listener;
    protected final ErrorReporter errorReporter;
    private final boolean multiRunning;
    /**
     * Static, so it is shared by every instance; a peer built while it is true copies that into
     * multiRunning and then refuses every checked call.
     */
    static boolean running;
    protected AecControl mediaCore;
    /**
     * Gate read by checkState: until it is true, every checked call except "configure" is refused
     * and logged.
     */
    protected boolean configured;
    /**
     * Fixed at construction from the uid/veName check; once true, checkState refuses all checked
     * calls and reports 2040 on configure.
     */
    private boolean invalidName = false;


    public RoomPeer(GroupChatCapability environment, Reachability reachability,
                    LiveBaseApi liveBaseApi,
                    JsonConverter jsonConverter, UiThreadRunner listener,
                    Logger logger,
                    RoomServerDispatcher roomServerDispatcher,
                    final String appid, String appKey, String uid, String veName,
                    WeakUiPeerCallback peerCallback, final ErrorReporter reporter) {
        this.errorReporter = reporter;
        core = new IRoomPeer(environment, liveBaseApi, jsonConverter, listener, logger,
                this.errorReporter, roomServerDispatcher, appid, appKey, uid, veName,
                peerCallback, this, this);
        networkMonitor = new PIiRoomPeer2(core, reachability, listener);
        this.logger = logger;
        this.jsonConverter = jsonConverter;
        this.reachability = reachability;
        reachability.start(networkMonitor);
        this.listener = listener;
        // Snapshot taken once at construction; later changes to the static flag do not affect this
        // peer's refusal state.
        multiRunning = running;
        // The uid must be non-empty and free of "#$", and a non-empty veName must also be free of
        // it; for example uid "a#$b" or veName "x#$" marks the peer invalid, while a null veName
        // is accepted.
        if (TextUtils.isEmpty(uid) || uid.contains("#$") || (!TextUtils.isEmpty(veName) && veName.contains("#$"))) {
            invalidName = true;
            logger.s(TAG, "new Peer but uid or veName is wrong");
        }
    }

    @Deprecated
    @ObjectiveCName("getSlotWithRid:andUid:")
    public int getSlot(long rid, String uid) {
        return getSlot2(String.valueOf(rid), uid);
    }

    @Deprecated
    @ObjectiveCName("getPlayerPushTcsModeWithRid:andUid:")
    public int getPlayerPushTcsMode(long rid, String uid) {
        return getPlayerPushTcsMode2(String.valueOf(rid), uid);
    }

    @ObjectiveCName("getPlayerPushTcsMode2WithRid:andUid:")
    public int getPlayerPushTcsMode2(String rid, String uid) {
        // Return codes: -1 refused by state or null core, -2 own uid but no push target, -4 no
        // player for rid/uid, -5 player without a play target; otherwise the mode itself.
        if (checkState("getPlayerPushTcsModeWithRid") || checkCoreNull("getPlayerPushTcsMode")) {
            return -1;
        }
        // For the local uid the mode comes from the push side; for any other uid it comes from
        // that peer's play target.
        if (TextUtils.equals(uid, getUid())) {
            PushTargetSpec pushTarget = firstPushTarget();
            if (pushTarget != null) {
                return pushTarget.tcs_mode();
            } else {
                return -2;
            }
        } else {
            PeerPlayer peerPlayer = getPlayerInternal(rid, uid);
            if (peerPlayer != null) {
                PlayTargetSpec playTarget = peerPlayer.getPlayTarget();
                if (playTarget != null) {
                    return playTarget.push_tcs_mode();
                } else {
                    return -5;
                }
            } else {
                return -4;
            }
        }
    }

    public void connectSig(String... roomIds) {
        // Defaults are a 5000 timeout, 5 reconnection attempts and a 1000 delay, the same values
        // connectSigIfReady uses.
        connectSig(5000, 5, 1000, roomIds);
    }

    public void connectSig(int timeout, int reconnectionAttempts, int reconnectionDelay, String... roomIds) {
        if (checkState("connectSig")) return;
        logger.s(TAG, "connectSig " + " reconnectionAttempts " + reconnectionAttempts
                + " reconnectionDelay " + reconnectionDelay + " roomIds " + Arrays.toString(roomIds));
        core.connectSig(timeout, reconnectionAttempts, reconnectionDelay, roomIds);
    }

    public void registerSig(String... roomIds) {
        if (checkState("registerSig")) return;
        logger.s(TAG, "registerSig " + " roomIds " + Arrays.toString(roomIds));
        core.registerSig(roomIds);
    }

    @ObjectiveCName("changeBehaviorInternal:cmds:mergeInfo:splitInfo:")
    public <T extends CmdSpec> void changeBehavior(boolean keepReceivedVideo, List<T> cmds,
                                                   String mergeInfo, String splitInfo) {
        changeBehavior(keepReceivedVideo, cmds, mergeInfo, splitInfo, false);
    }

    @ObjectiveCName("changeBehaviorInternal:cmds:mergeInfo:splitInfo:allVe:")
    public <T extends CmdSpec> void changeBehavior(boolean keepReceivedVideo, List<T> cmds,
                                                   String mergeInfo, String splitInfo, boolean autoAttachView) {
        if (checkState("changeBehavior")) return;
        // onResume and the signalling reconnect run before the mergeInfo/splitInfo check below, so
        // they still take effect when that check rejects the call.
        onResume();
        // One room id per cmd, in cmd order, so connectSigIfReady covers every room the new
        // behavior mentions.
        String[] roomIds = new String[cmds.size()];
        for (int i = 0; i < cmds.size(); i++) {
            roomIds[i] = cmds.get(i).getSrid();
        }
        connectSigIfReady(roomIds);
        if (mergeInfo != null && splitInfo != null) {
            logger.e(TAG, "mergeInfo and splitInfo both exist");
            return;
        }

        // isOnlyPush stays true only if every parsed cmd has push_mode 1 and play_mode 1, and
        // withPlay turns true as soon as one cmd has push_mode other than 1. For example, cmds
        // with (push 1, play 1) and (push 2, play 1) give withPlay true and isOnlyPush false. An
        // empty list, or one where no cmd parses, leaves isOnlyPush true.
        boolean isOnlyPush = true;
        boolean withPlay = false;
        Map<String, Integer> play_stream_mode = new HashMap<>();
        Map<String, Integer> scene_play_mode = new HashMap<>();
        for (CmdSpec cmdSpec : cmds) {
            LegacyCmdSpec legacyCmdSpec = jsonConverter.parseLegacyCmd(cmdSpec.cmd());
            // Cmds whose legacy form does not parse are left out of the mode maps and the flags,
            // but they still go to the core below.
            if (legacyCmdSpec == null) continue;
            // When two cmds share an srid, the later cmd's modes overwrite the earlier ones in
            // both maps.
            play_stream_mode.put(cmdSpec.getSrid(), legacyCmdSpec.play_stream_mode());
            scene_play_mode.put(cmdSpec.getSrid(), legacyCmdSpec.scene_play_type());
            if (legacyCmdSpec.push_mode() != 1) {
                withPlay = true;
            }
            if (legacyCmdSpec.push_mode() != 1 || legacyCmdSpec.play_mode() != 1) {
                isOnlyPush = false;
            }
        }
        // A push-only behavior with an idle transcoder clears the shared running flag, so peers
        // built afterwards are not marked as multi-running.
        if (isOnlyPush && !core.transcoder.isRunning()) {
            running = false;
        }
        // The cmds are passed as a fresh ArrayList, so later changes to the caller's list do not
        // reach the core.
        core.changeBehavior(keepReceivedVideo, new ArrayList<>(cmds), mergeInfo, splitInfo, withPlay, autoAttachView,
                play_stream_mode, scene_play_mode);
    }

    @ObjectiveCName("changeBehaviorInternal:cmds:")
    public <T extends CmdSpec> void changeBehavior(boolean keepReceivedVideo, List<T> cmds) {
        changeBehavior(keepReceivedVideo, cmds, null, null);
    }

    @ObjectiveCName("changeBehaviorInternal:cmds:allVe:")
    public <T extends CmdSpec> void changeBehavior(boolean keepReceivedVideo, List<T> cmds,
                                                   boolean autoAttachView) {
        changeBehavior(keepReceivedVideo, cmds, null, null, autoAttachView);
    }

    public void refresh() {
        if (checkState("refresh")) return;
        // The joined rooms are copied into an array so signalling can be reopened for them before
        // the behavior is refreshed.
        String[] joinedRooms = new String[core.joinedRooms.size()];
        for (int i = 0; i < core.joinedRooms.size(); i++) {
            joinedRooms[i] = core.joinedRooms.get(i);
        }
        connectSigIfReady(joinedRooms);
        core.refreshBehavior(false);
    }

    @ObjectiveCName("resetUid:")
    public void resetUid(String uid) {
        core.resetUid(uid);
    }

    @ObjectiveCName("onMessageInput:")
    public void onMessageInput(String data) {
        if (checkState("onMessageInput")) return;
        core.onMessageInput(data);
    }

    @Deprecated
    @ObjectiveCName("kickout:withUid:")
    public void kickout(long rid, String uid) {
        kickout2(String.valueOf(rid), uid);
    }

    @ObjectiveCName("kickout2:withUid:")
    public void kickout2(String rid, String uid) {
        // kickout2 and removePlayerManually2 make the same core call and differ only in the
        // boolean passed to core.kickout.
        if (checkState("kickout")) return;
        connectSigIfReady(rid);
        core.kickout(rid, uid, true);
    }

    public void onResume() {
        if (checkState("onResume")) return;
        core.onResume();
    }

    public void onPause() {
        if (checkState("onPause")) return;
        core.onPause();
    }

    public void forceShutdown() {
        // No checkState here, so shutdown works even on an unconfigured, invalid or multi-running
        // peer; running is cleared only when there is no transcoder or it is idle.
        if (core != null) {
            if (core.transcoder == null || !core.transcoder.isRunning()) {
                running = false;
            }
            core.forceShutdown();
        }
    }

    @Deprecated
    @ObjectiveCName("removePlayerManually:uid:")
    public void removePlayerManually(long rid, String uid) {
        removePlayerManually2(String.valueOf(rid), uid);
    }

    @ObjectiveCName("removePlayerManually2:uid:")
    public void removePlayerManually2(String rid, String uid) {
        if (checkState("removePlayerManually")) return;
        connectSigIfReady(rid);
        core.kickout(rid, uid, false);
    }

    @Deprecated
    public void setJoinedRoomsManually(int playStreamMode, long... rids) {
        String[] roomIds = new String[rids.length];
        for (int i = 0; i < rids.length; i++) {
            roomIds[i] = String.valueOf(rids[i]);
        }
        setJoinedRoomsManually2(playStreamMode, roomIds);
    }

    public void setJoinedRoomsManually2(int playStreamMode, String... rids) {
        if (checkState("setJoinedRoomsManually")) return;
        // Checked here so nothing is posted to a destroyed core, and checked again on the worker
        // because the core can be destroyed before the task runs.
        if (core.isDestroyedOrCheck("setJoinedRoomsManually")) return;
        core.logger.s(TAG, "setJoinedRoomsManually " + playStreamMode + " " + Arrays.toString(rids));
        // The rooms are replaced on core.executor, so the core's joinedRooms and playStreamModes
        // are changed on that executor.
        core.executor.execute(() -> setJoinedRooms(rids, playStreamMode));
    }

    private void setJoinedRooms(String[] rids, int playStreamMode) {
        if (core.isDestroyedOrCheck("setJoinedRoomsManually")) return;
        List<String> newJoinedRooms = new ArrayList<>();
        for (String rid : rids) {
            newJoinedRooms.add(rid);
            // Each listed room gets the same playStreamMode; entries for rooms left out of rids
            // stay in playStreamModes.
            core.playStreamModes.put(rid, playStreamMode);
        }
        // joinedRooms is replaced wholesale and not merged; duplicates in rids stay, so ["1","1"]
        // yields two entries of "1".
        core.joinedRooms.clear();
        core.joinedRooms.addAll(newJoinedRooms);
        core.startStateCheckTask();
    }

    public void stopAllStreams() {
        if (checkState("stopAllStreams")) return;
        if (core.isDestroyedOrCheck("stopAllStreams")) return;
        core.logger.s(TAG, "stopAllStreams");
        // Leaving all rooms runs on core.executor, and stopStreams re-checks for destruction there
        // before it acts.
        core.executor.execute(this::stopStreams);
    }

    private void stopStreams() {
        if (core.isDestroyedOrCheck("stopAllStreams")) return;
        core.leaveAllRooms(false);
    }

    @ObjectiveCName("postRoomServer:body:callback:")
    public void postRoomServer(String path, String content, RsCallback<String> callback) {
        if (checkState("postRoomServer")) return;
        networkMonitor.sendRsRequest(path, content, callback);
    }

    @ObjectiveCName("toggleFullscreen:")
    public void toggleFullscreen(String uid) {
        toggleFullscreen(uid, null);
    }

    @ObjectiveCName("toggleFullscreen:andVeName:")
    public void toggleFullscreen(String uid, String veName) {
        if (checkState("toggleFullscreen") || checkCoreNull("toggleFullscreen")) return;
        logger.s(TAG, "toggleFullscreen " + uid + " " + veName);
        // An empty uid, or a window that is already fullscreen, returns early, so this call only
        // ever enters fullscreen and never leaves it.
        if (TextUtils.isEmpty(uid)) return;
        if (core.userWindowAllocator.isFullscreen(uid, veName)) {
            return;
        }
        core.windowProvider.toggleFullscreen(
                core.userWindowAllocator, this.getUid(), core.roomId, uid, veName);
    }

    public void switchCamera(int cameraId) {
        if (checkState("switchCamera") || checkCoreNull("switchCamera")) return;
        core.transcoder.switchCamera(cameraId);
    }

    @ObjectiveCName("setNetworkChangeCallback:")
    public void setNetworkChangeCallback(NetworkChangeCallback networkChangeCallback) {
        networkMonitor.setNetworkChangeCallback(networkChangeCallback);
    }

    @ObjectiveCName("setPushStatusChangeCallback:")
    public void setPushStatusChangeCallback(PushStatusChangeCallback pushStatusChangeCallback) {
        core.setPushStatusCallback(pushStatusChangeCallback);
    }

    public void toggleTorch(boolean needOn) {
        if (checkState("toggleTorch") || checkCoreNull("torchOn")) return;
        core.transcoder.toggleTorch(needOn);
    }

    public boolean getAecStatus() {
        if (checkState("getAecStatus") || checkCoreNull("getAecStatus")) return false;
        return core.transcoder.isAecEnabled();
    }

    @ObjectiveCName("scheduleScreenshot:paths:callback:")
    public int scheduleScreenshot(long delayMs, Map<String, String> paths,
                                  ScheduledScreenshotCallback callback) {
        if (checkState("scheduleScreenshot")) return -1;
        return networkMonitor.scheduleScreenshot(delayMs, paths, callback);
    }

    @ObjectiveCName("cancelScheduledScreenshot:")
    public void cancelScheduledScreenshot(int id) {
        if (checkState("cancelScheduledScreenshot")) return;
        networkMonitor.cancelScheduledScreenshot(id);
    }

    @Deprecated
    @ObjectiveCName("postIAEventWithRid:andContent:")
    public void postIAEvent(long rid, String content) {
        postIAEvent2(String.valueOf(rid), content);
    }

    @ObjectiveCName("postIAEvent2WithRid:andContent:")
    public void postIAEvent2(String rid, String content) {
        if (checkState("postIAEvent") || checkCoreNull("postIAEvent")) return;
        if (core.transcoder != null) {
            StreamEventSpec streamEventSpec = StreamEventSpec.create(content);
            // The stream event is sent on the push key that the core finds for this rid.
            core.transcoder.sendStreamEvent(core.findPushKeyBySrid(rid), Collections.singletonList(streamEventSpec));
        } else {
            logger.e(TAG, "postIAEvent but transcoder is null");
        }
    }

    @ObjectiveCName("addSynchronousEvent:data:")
    public int addSynchronousEvent(long pzvt, String data) {
        // Returns -2 on a null core, -1 when nothing is being pushed, otherwise the task id from
        // psAddTask. checkState is not applied here.
        if (checkCoreNull("addSynchronousEvent")) return -2;
        logger.s(TAG, "addSynchronousEvent@" + core.foregroundCtl.getPzvt() + ": " + pzvt + " " + data);
        // Only the first push target, in the map's iteration order, carries the event.
        PushTargetSpec pushTarget = firstPushTarget();
        if (pushTarget == null) {
            logger.e(TAG, "addSynchronousEvent fail, not streaming");
            return -1;
        }
        AddSynchronousEventData addSynchronousEventData = AddSynchronousEventData.create(pzvt, data);
        // Type 1001 is the code onIAEvent treats as an add, so receivers schedule the same timer.
        IAEvent iaEvent = IAEvent.create(1001,
                jsonConverter.addSynchronousEventDataToJson(addSynchronousEventData));
        core.transcoder.sendStreamEvent(pushTarget.getKeySafely(),
                Collections.singletonList(StreamEventSpec.create(jsonConverter.iaEventToJson(iaEvent))));
        // The sender also schedules the task locally, so it fires on this side as well as on
        // receivers.
        return core.foregroundCtl.psAddTask(core.peerCallback::onPsTimerFired, pzvt, data);
    }

    @ObjectiveCName("cancelSynchronousEvent:")
    public void cancelSynchronousEvent(int id) {
        if (checkCoreNull("cancelSynchronousEvent")) return;
        logger.s(TAG, "cancelSynchronousEvent@" + core.foregroundCtl.getPzvt() + " " + id);
        PushTargetSpec pushTarget = firstPushTarget();
        if (pushTarget == null) {
            logger.e(TAG, "cancelSynchronousEvent fail, not streaming");
            return;
        }
        CancelSynchronousEventData cancelSynchronousEventData = CancelSynchronousEventData.create(id);
        // Type 1002 matches the cancel branch of onIAEvent, so receivers drop the task with this
        // id.
        IAEvent iaEvent = IAEvent.create(1002,
                jsonConverter.cancelSynchronousEventDataToJson(cancelSynchronousEventData));
        core.transcoder.sendStreamEvent(pushTarget.getKeySafely(),
                Collections.singletonList(StreamEventSpec.create(jsonConverter.iaEventToJson(iaEvent))));
        // The local task is removed only after the cancel event was sent; with no push target the
        // early return leaves the local task in place.
        core.foregroundCtl.psRemoveTask(id);
    }

    public void toggleMute(boolean needMute) {
        if (checkState("toggleMute") || checkCoreNull("toggleMute")) return;
        core.logger.s(TAG, "toggleMute " + needMute);
        core.transcoder.toggleMute(needMute);
    }

    public AudioDeviceManager.AudioDevice getAudioDevice() {
        if (checkState("getAudioDevice") || checkCoreNull("getAudioDevice")) {
            return AudioDeviceManager.AudioDevice.NONE;
        }
        return core.audioPipeline.getAudioDevice();
    }

    @ObjectiveCName("getUsedUserWindowsInternal")
    public List<UserWindow> getUsedUserWindows() {
        if (checkState("getUsedUserWindows") || checkCoreNull("getUsedUserWindows")) {
            return Collections.emptyList();
        }
        return core.userWindowAllocator.getPresentWindows();
    }

    @ObjectiveCName("resetUserWindowsInternal:")
    public void resetUserWindows(List<UserWindow> userWindows) {
        if (checkState("resetUserWindows") || checkCoreNull("resetUserWindowsInternal")) {
            return;
        }
        core.userWindowAllocator.setWindows(userWindows);
    }

    @ObjectiveCName("getPlayerInternal:withUid:")
    public PeerPlayer getPlayerInternal(String rid, String uid) {
        return getPlayerInternal(rid, uid, null);
    }

    @ObjectiveCName("getPlayerInternal:withUid:withVeName:")
    public PeerPlayer getPlayerInternal(String rid, String uid, String veName) {
        return core.findPlayer(rid, uid, veName);
    }

    @Deprecated
    @ObjectiveCName("getExtraTs:withUid:")
    public long getExtraTs(long rid, String uid) {
        return getExtraTs2(String.valueOf(rid), uid);
    }

    @ObjectiveCName("getExtraTs2:withUid:")
    public long getExtraTs2(String rid, String uid) {
        // Returns -1 when refused and -2 when no player matches; the core-null check is not
        // applied here.
        if (checkState("getExtraTs")) return -1;
        PeerPlayer playerInternal = getPlayerInternal(rid, uid);
        if (playerInternal == null) {
            return -2;
        }

        return playerInternal.getPlayTime();
    }

    @ObjectiveCName("getSlot2WithRid:andUid:")
    public int getSlot2(String rid, String uid) {
        // Uses the same sentinel codes as getPlayerPushTcsMode2: -1, -2, -4 and -5.
        if (checkState("getSlot") || checkCoreNull("getSlot")) return -1;
        if (TextUtils.equals(uid, getUid())) {
            PushTargetSpec pushTarget = firstPushTarget();
            if (pushTarget != null) {
                return pushTarget.slot();
            } else {
                return -2;
            }
        } else {
            PeerPlayer peerPlayer = getPlayerInternal(rid, uid);
            if (peerPlayer == null) return -4;
            PlayTargetSpec playTarget = peerPlayer.getPlayTarget();
            if (playTarget == null) {
                return -5;
            }
            return playTarget.slot();
        }
    }

    @ObjectiveCName("getPlayUrl:uid:veName:")
    public List<String> getPlayUrl(String rid, String uid, String veName) {
        // The list is created before the checks, so callers always get a non-null, caller-owned
        // list, empty on refusal or a missing url.
        List<String> list = new ArrayList<>();
        if (checkState("getPlayUrl") || checkCoreNull("getPlayUrl")) return list;
        PeerPlayer peerPlayer = core.findPlayer(rid, uid, veName);
        if (peerPlayer == null) return list;
        PlayTargetSpec playTarget = peerPlayer.getPlayTarget();
        if (playTarget == null) return list;
        List<String> url = playTarget.url();
        if (url == null) return list;
        list.addAll(url);
        return list;
    }

    @ObjectiveCName("getAllPlayUrl:")
    public Map<String, Map<String, List<String>>> getAllPlayUrl(String rid) {
        // Logged before the checks, so refused calls are logged too.
        logger.s(TAG, "getAllPlayUrl " + rid);
        Map<String, Map<String, List<String>>> map = new HashMap<>();
        if (checkState("getAllPlayUrl") || checkCoreNull("getAllPlayUrl")) return map;
        // Builds from_uid -> ve_name -> urls for players in this rid. For example, players (u1,
        // null ve) and (u1, "cam") give {u1: {"": urls1, "cam": urls2}}, and a later player with
        // the same uid and ve overwrites the earlier urls.
        for (PeerPlayer peerPlayer : core.playTargets.values()) {
            PlayTargetSpec playTarget = peerPlayer.getPlayTarget();
            if (!TextUtils.equals(playTarget.srid(), rid)) continue;
            Map<String, List<String>> value = map.get(playTarget.from_uid());
            if (value == null) {
                value = new HashMap<>();
                map.put(playTarget.from_uid(), value);
            }
            String ve = playTarget.ve_name();
            if (ve == null) ve = "";
            value.put(ve, playTarget.url());
        }
        logger.s(TAG, "getAllPlayUrl result " + map);
        return map;
    }

    @ObjectiveCName("getStatisticsInternal")
    public Statistics getStatistics() {
        return core.getStatistics();
    }

    @Override
    public void call() {
        logger.s(TAG, "onCleanUp");
        // Stopping reachability is posted to the UI thread while onCleanUp runs at once on the
        // calling thread, so the subclass cleanup can finish before reachability stops.
        listener.post(reachability::stop);
        this.onCleanUp();
    }

    protected abstract void onCleanUp();

    @ObjectiveCName("setUrlParamsOverrideWithPushUrlParamsOverride:encUrlParamsOverride:linkUrlParamsOverride:")
    public void setUrlParamsOverride(String pushParams, String encParams, String linkParams) {
        if (checkState("setUrlParamsOverride")) return;
        core.setUrlParams(pushParams, encParams, linkParams);
    }

    @ObjectiveCName("setPeerHook:")
    public void setPeerHook(PeerHook hook) {
        core.setPeerHook(hook);
    }

    @ObjectiveCName("updatePushConfig:")
    public void updatePushConfig2(PushTargetConfig config) {
        updatePushConfig(config);
    }

    public void updatePushConfig(PushTargetConfigSpec configSpec) {
        if (checkState("updatePushConfig")) return;
        networkMonitor.updatePushConfig(configSpec);
    }

    @ObjectiveCName("getPslIdsInternal")
    public List<Integer> getPslIds() {
        // Only the null-core check applies; a missing transcoder gives an empty list.
        if (checkCoreNull("getPslIds")) return Collections.emptyList();
        Pusher transcoder = core.transcoder;
        return transcoder == null ? Collections.emptyList() : transcoder.getStreamIds();
    }

    public List<TranscoderStatus> getTranscoderStatus() {
        if (checkCoreNull("getTranscoderStatus")) return Collections.emptyList();
        Pusher transcoder = core.transcoder;
        return transcoder == null ? Collections.emptyList() : transcoder.getTranscoderStatuses();
    }

    public List<String> getJoinedRooms() {
        if (checkCoreNull("getJoinedRooms")) return Collections.emptyList();
        // Returns a copy, so callers cannot change the core's joined-room list through it.
        return new ArrayList<>(core.joinedRooms);
    }

    @ObjectiveCName("isError:")
    public boolean isError(int code) {
        return ErrorReporter.isFatalError(code);
    }

    @Override
    public void onIJKNeedRetry(int code) {
    }

    @Override
    public void onPlayerRestart() {
    }

    @Override
    public void onReceiveAudioSuccess(PlayTargetSpec playTarget) {
        String srid = playTarget.getSrid();
        String from_uid = playTarget.from_uid();
        logger.s(TAG, "onReceivePeerAudioSuccess " + srid + " " + from_uid);
        // The old play for this key is removed before listeners hear that the new audio works.
        core.removeOldPlay(playTarget.getKeySafely());
        core.peerCallback.onReceivePeerAudioSuccess2(srid, from_uid);
        // The long-rid callback fires only when srid parses to a positive value; a value of 0 gets
        // only the string callback.
        long rid = RoomUtils.parseLongOrZero(srid);
        if (rid > 0) {
            core.peerCallback.onReceivePeerAudioSuccess(rid, from_uid);
        }
    }

    @Override
    public void onReceiveVideoSuccess(PlayTargetSpec playTarget) {
        String srid = playTarget.getSrid();
        String from_uid = playTarget.from_uid();
        logger.s(TAG, "onReceivePeerVideoSuccess " + srid + " " + from_uid);
        // Same order as the audio path: drop the old play, notify the string form, then the long
        // form for positive rids.
        core.removeOldPlay(playTarget.getKeySafely());
        core.peerCallback.onReceivePeerVideoSuccess2(srid, from_uid);
        long rid = RoomUtils.parseLongOrZero(srid);
        if (rid > 0) {
            core.peerCallback.onReceivePeerVideoSuccess(rid, from_uid);
        }
    }

    @Override
    public void onIAEvent(PlayTargetSpec playTarget, String data) {
        String srid = playTarget.getSrid();
        logger.s(TAG, "onIAEvent " + srid + " " + playTarget.from_uid() + " " + data);
        if (checkCoreNull("onIAEvent")) return;
        IAEvent iaEvent = jsonConverter.parseIAEvent(data);
        // Types 1001 and 1002 mirror addSynchronousEvent and cancelSynchronousEvent on the sender
        // and are kept internal; all other types go to peerCallback.
        switch (iaEvent.eventtype()) {
            case 1001: {
                AddSynchronousEventData addSynchronousEventData =
                        jsonConverter.parseAddSynchronousEventData(iaEvent.iroom_data());
                if (addSynchronousEventData != null) {
                    // Schedules the same timer the sender scheduled for itself, using the received
                    // pzvt and data; events that do not parse are ignored.
                    core.foregroundCtl.psAddTask(core.peerCallback::onPsTimerFired,
                            addSynchronousEventData.pzvt(), addSynchronousEventData.data());
                }
            }
            break;
            case 1002: {
                CancelSynchronousEventData cancelSynchronousEventData =
                        jsonConverter.parseCancelSynchronousEventData(iaEvent.iroom_data());
                if (cancelSynchronousEventData != null) {
                    core.foregroundCtl.psRemoveTask(cancelSynchronousEventData.id());
                }
            }
            break;
            default: {
                core.peerCallback.onIAEvent2(srid, playTarget.from_uid(), data);
                long rid = RoomUtils.parseLongOrZero(srid);
                if (rid > 0) {
                    core.peerCallback.onIAEvent(rid, playTarget.from_uid(), data);
                }
            }
            break;
        }
    }

    @Override
    public void onViewChanged(String uid, String veName) {
        core.updatePlayerVeName(uid, veName);
    }

    public String getUid() {
        if (checkCoreNull("getUid")) return null;
        return core.uid;
    }

    public List<String> getAllPlayers() {
        // Returns the uid keys of the monitor's per-uid player map, copied into a new list.
        return new ArrayList<>(networkMonitor.collectPlayersByUid().keySet());
    }

    @ObjectiveCName("runOnWorkerThreadInternal:")
    public void runOnWorkerThread(Runnable runnable) {
        if (checkCoreNull("runOnWorkerThread")) return;
        core.executor.execute(runnable);
    }

    /**
     * Returns the first value the map's iteration gives, or null when nothing is being pushed.
     */
    private PushTargetSpec firstPushTarget() {
        for (PushTargetSpec pushTarget : core.pushTargets.values()) {
            return pushTarget;
        }
        return null;
    }

    @ObjectiveCName("sick:")
    protected boolean checkState(String methodName) {
        // The checks run in order, so an unconfigured peer is refused before multiRunning or
        // invalidName are even looked at. The "configure" call skips the configured check, and it
        // is the only call that reports errors 2030 or 2040, so each is reported once at configure
        // time instead of on every refused call. Returns true when the caller must stop.
        if (!TextUtils.equals(methodName, "configure")) {
            if (!this.configured) {
                logger.e(TAG, "peer not configured, " + methodName + " fail");
                return true;
            }
        }
        if (multiRunning) {
            if (TextUtils.equals(methodName, "configure"))
                errorReporter.reportError(2030, "");
            logger.e(TAG, "multiple running peer, " + methodName + " fail");
            return true;
        }
        if (invalidName) {
            if (TextUtils.equals(methodName, "configure"))
                errorReporter.reportError(2040, "");
            logger.e(TAG, "wrong name, " + methodName + " fail");
            return true;
        }
        return false;
    }

    private void connectSigIfReady(String... rids) {
        // Reconnects only in signalling-SDK mode while the signalling link is closed; the nested
        // connectSig goes through checkState again.
        if (core.sigSdkMode && core.isSigClosed()) {
            connectSig(5000, 5, 1000, rids);
        }
    }

    private boolean checkCoreNull(String methodName) {
        if (core == null) {
            logger.e(TAG, methodName + " but core is null");
            return true;
        }
        return false;
    }
}

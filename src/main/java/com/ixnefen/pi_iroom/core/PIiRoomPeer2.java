/*
 * Coordinates operations that span the local user and the remote players: grouped screenshots,
 * room-server requests, push configuration changes and network changes. It works on state held by
 * the IRoomPeer context, namely its uid, transcoder, player map, push targets, executor and
 * logger. A grouped screenshot records each per-user screenshot id in an IdTracker stored under
 * the tracker's id, so a later cancel can reach every part. As the Reachability callback, it
 * forwards connection changes to the listener on the UI-thread runner and turns video back on for
 * every player whenever a connection exists.
 */
package com.ixnefen.pi_iroom.core;

import com.ixnefen.pi_iroom.aosp.SparseArrayCompat;
import com.ixnefen.pi_iroom.api.Reachability;
import com.ixnefen.pi_iroom.api.ScheduledScreenshotCallback;
import com.ixnefen.pi_iroom.api.UiThreadRunner;
import com.ixnefen.pi_iroom.data.PushTargetConfigSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.utils.AggregateScreenshotCallback;
import com.ixnefen.pi_iroom.utils.IdTracker;
import com.ixnefen.pi_iroom.utils.NetworkChangeCallback;
import com.ixnefen.pi_iroom.utils.RsCallback;
import com.ixnefen.pi_iroom.utils.ScreenshotTask;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PIiRoomPeer2 implements Reachability.ReachabilityCallback {

    private static final String TAG = "PIiRoomPeer";

    private final IRoomPeer context;

    private final Reachability reachability;
    private final UiThreadRunner dispatcher;
    private final SparseArrayCompat<IdTracker> scheduledScreenshots = new SparseArrayCompat<>();

    private volatile NetworkChangeCallback networkChangeCallback;


    PIiRoomPeer2(IRoomPeer context, Reachability reachability, UiThreadRunner dispatcher) {
        this.context = context;
        this.reachability = reachability;
        this.dispatcher = dispatcher;
    }

    public void setNetworkChangeCallback(NetworkChangeCallback networkChangeCallback) {
        this.networkChangeCallback = networkChangeCallback;
    }

    /**
     * Schedules one screenshot per targetPaths entry, keyed by uid. The local uid goes to the
     * transcoder and every other uid to the matching peer player. All parts report to one
     * AggregateScreenshotCallback sized to the number of targets. The first failure cancels the
     * parts already scheduled and returns -1; otherwise the tracker id is returned. An empty map
     * returns a tracker id with nothing scheduled.
     */
    int scheduleScreenshot(long delayMs, Map<String, String> targetPaths, ScheduledScreenshotCallback callback) {
        context.logger.s(TAG, "scheduleScreenshot " + delayMs + " " + targetPaths);
        // The map is built once, so every uid in this call is matched against the same set of
        // players.
        Map<String, PeerPlayer> map = collectPlayersByUid();
        IdTracker idTracker = new IdTracker();
        AggregateScreenshotCallback aggregateScreenshotCallback = new AggregateScreenshotCallback(targetPaths.size(), callback, idTracker.getId());
        // The tracker is registered before scheduling, so cancelScheduledScreenshot can find the
        // parts added so far if a later target fails.
        scheduledScreenshots.put(idTracker.getId(), idTracker);
        for (String uid : targetPaths.keySet()) {
            String path = targetPaths.get(uid);
            if (TextUtils.equals(context.uid, uid)) {

                int screenshotId = context.transcoder.scheduleScreenshot(delayMs, path, aggregateScreenshotCallback);
                if (screenshotId == -1) {
                    context.logger.e(TAG, "scheduleScreenshot request self, but transcoder is null");
                    cancelScheduledScreenshot(idTracker.getId());
                    return -1;
                }
                idTracker.addEntry(uid, screenshotId);
            } else {
                PeerPlayer peerPlayer = map.get(uid);
                if (peerPlayer != null) {
                    int screenshotId = peerPlayer.scheduleScreenshot(delayMs, path, aggregateScreenshotCallback);
                    if (screenshotId == -1) {
                        cancelScheduledScreenshot(idTracker.getId());
                        return -1;
                    }
                    idTracker.addEntry(uid, screenshotId);
                } else {
                    context.logger.e(TAG, "scheduleScreenshot request " + uid + ", but player is null");
                    cancelScheduledScreenshot(idTracker.getId());
                    return -1;
                }
            }
        }
        return idTracker.getId();
    }

    /**
     * Cancels each recorded part through the same route it was scheduled on. An unknown id does
     * nothing, and a part whose player is no longer present is only logged.
     */
    void cancelScheduledScreenshot(int id) {
        context.logger.s(TAG, "cancelScheduledScreenshot " + id);
        Map<String, PeerPlayer> map = collectPlayersByUid();

        IdTracker idTracker = scheduledScreenshots.get(id);
        if (idTracker != null) {
            for (ScreenshotTask task : idTracker.getEntries()) {
                int screenshotId = task.getScreenshotId();
                String uid = task.getUid();
                if (TextUtils.equals(context.uid, uid)) {
                    context.transcoder.cancelScheduledScreenshot(screenshotId);
                } else {
                    PeerPlayer peerPlayer = map.get(uid);
                    if (peerPlayer != null) {
                        peerPlayer.cancelScheduledScreenshot(screenshotId);
                    } else {
                        context.logger.e(TAG, "cancelScheduledScreenshot request " + uid + ", but player is null");
                    }
                }
            }
        }
    }

    void sendRsRequest(String uid, String rsRequest, RsCallback<String> callback) {
        context.rsRequester.postRoomServer(uid, rsRequest, callback);
    }

    /**
     * Builds a fresh map from from_uid to player on each call. If two players share a from_uid,
     * the one met later in iteration wins.
     */
    Map<String, PeerPlayer> collectPlayersByUid() {
        Map<String, PeerPlayer> result = new HashMap<>();
        for (PeerPlayer peerPlayer : context.playTargets.values()) {
            result.put(peerPlayer.getPlayTarget().from_uid(), peerPlayer);
        }
        return result;
    }

    void updatePushConfig(PushTargetConfigSpec pushTargetConfig) {
        if (context.isDestroyedOrCheck("updatePushConfig")) {
            return;
        }
        context.logger.s(TAG, "updatePushConfig " + pushTargetConfig);

        // The work runs on the executor, so the caller returns without waiting for the push
        // targets to be updated.
        context.executor.execute(() -> doUpdatePushConfig(pushTargetConfig));
    }

    private void doUpdatePushConfig(PushTargetConfigSpec pushTargetConfig) {
        // The check is repeated because the peer may be destroyed between queuing and running.
        if (context.isDestroyedOrCheck("doUpdatePushConfig")) {
            return;
        }
        for (PushTargetSpec pushTargetSpec : context.pushTargets.values()) {
            // Each target is rebuilt as a copy with only push_config replaced, and that copy is
            // handed to updatePush.
            pushTargetSpec = pushTargetSpec.toBuilder().push_config(pushTargetConfig).build();
            context.updatePush(pushTargetSpec);
        }
    }

    @Override
    public void onConnectionTypeChanged(Reachability.ConnectionType newConnectionType) {
        context.logger.s(TAG, "onConnectionTypeChanged " + newConnectionType);
        // The callback is copied into a local so the posted task uses the one seen here, even if
        // setNetworkChangeCallback replaces it before the task runs.
        final NetworkChangeCallback callback = networkChangeCallback;
        if (callback != null) {
            dispatcher.post(() -> callback.onNetworkChange(newConnectionType));
        }
        // True for every connection type except CONNECTION_NONE, that is, whenever some network is
        // available.
        boolean connectionChanged = (newConnectionType != Reachability.ConnectionType.CONNECTION_NONE);
        reachability.notifyNetworkChanged(connectionChanged);
        if (connectionChanged) {
            for (PeerPlayer playTarget : context.playTargets.values()) {
                playTarget.setVideoEnabled(true);
            }
        }
    }
}

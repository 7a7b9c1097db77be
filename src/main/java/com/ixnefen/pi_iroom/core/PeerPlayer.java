/*
 * Wraps one stream player created by the window controller and forwards playback, recording,
 * screenshot and mute calls to it, returning -1, false or null where a result is expected but no
 * player exists. As the player's callback, it reports the first audio success and the first video
 * success after each restart to the listener. It handles retry requests with a doubling delay, and
 * while paused it only marks a retry as pending. stopPlay runs the player's stop on the
 * dispatcher, blocks the caller until cleanup finishes or a time limit passes, and calls the
 * caller's callback at most once.
 */
package com.ixnefen.pi_iroom.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.Player;
import com.ixnefen.pi_iroom.api.Player.PlayerCallback;
import com.ixnefen.pi_iroom.api.PlayerWindowController;
import com.ixnefen.pi_iroom.api.ScheduledScreenshotCallback;
import com.ixnefen.pi_iroom.api.UiThreadRunner;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.utils.CleanupCallback;
import com.ixnefen.pi_iroom.utils.LatchUtils;
import com.ixnefen.pi_iroom.window.UserWindow;

import java.util.concurrent.CountDownLatch;

public class PeerPlayer implements Player.PlayerCallback {
    public static final String TAG = "PeerPlayer";
    /**
     * These are static and mutable, so they apply to every PeerPlayer at once. Successive retries
     * wait 0, 1000, 2000, 4000, 8000, 8000 ms.
     */
    public static int retryBaseDelayMs = 1000;
    public static int maxRetryDelayMs = 8000;
    private final Logger logger;
    private final UiThreadRunner dispatcher;
    private final Player.PlayerCallback listener;
    private PlayTargetSpec playTarget;
    private volatile Player player;

    /**
     * Delay for the next retry. It is reset to 0 by the first audio or video success.
     */
    private volatile int retryDelay = 0;
    private volatile boolean videoReceived = false;
    private volatile boolean audioReceived = false;
    /**
     * Handle returned by postDelayed, kept so stopPlay can cancel a retry that is still waiting.
     */
    private volatile Object retryTask;
    private volatile boolean stopped;
    /**
     * While paused, retry requests only set retryPending instead of posting work.
     */
    private volatile boolean paused;
    private volatile boolean retryPending;

    PeerPlayer(Logger logger,
               UiThreadRunner dispatcher,
               PlayerWindowController windowController,
               String termId,
               PlayTargetSpec playTarget,
               PlayerCallback listener,
               UserWindow win,
               int subscribeMode,
               Object videoSink,
               int videoSinkT) {
        this.logger = logger;
        this.dispatcher = dispatcher;
        this.listener = listener;
        logger.s(TAG, "new PeerPlayer " + playTarget);
        this.player = windowController.createPlayer(
                termId,
                playTarget,
                win,
                this,
                dispatcher,
                subscribeMode,
                videoSink,
                videoSinkT);
        // Assigned only after createPlayer returns, although the player already holds this object
        // as its callback.
        this.playTarget = playTarget;
    }

    void start() {
        if (player == null) {
            return;
        }
        player.release();
    }

    boolean isRetryPending() {
        return retryPending;
    }

    /**
     * Posted to the dispatcher, so the work and the clearing of retryPending both happen there.
     */
    void scheduleResume() {
        if (player == null) {
            return;
        }
        dispatcher.post(this::performScheduledResume);
    }

    private void performScheduledResume() {
        // Cleared when the posted work runs, not when it is queued, so isRetryPending stays true
        // until then.
        retryPending = false;
        player.pause();
    }

    void resume() {
        if (player == null) {
            return;
        }
        paused = false;
        player.resume();
    }

    void pause() {
        if (player == null) {
            return;
        }
        paused = true;
        player.reset();
    }

    void setVideoEnabled(boolean enabled) {
        if (player == null) {
            return;
        }
        player.reconnect(enabled);
    }

    @ObjectiveCName("stopPlay:")
    void stopPlay(CleanupCallback callback) {
        if (player == null) {
            return;
        }
        // Cancelled first so a waiting retry cannot fire after the stop has begun.
        if (retryTask != null) {
            dispatcher.cancelDelayed(retryTask);
            retryTask = null;
        }
        // Counted down only on the dispatcher, after the caller's callback has run on the normal
        // path.
        CountDownLatch latch = new CountDownLatch(1);
        CleanupCallback cleanupCallback = new CleanupCallback() {
            @Override
            public void call() {
                dispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        // The stopped flag makes the normal path and the timeout path exclusive:
                        // whichever runs first calls the callback, and the other returns. The flag
                        // is never reset.
                        if (stopped) {
                            return;
                        }
                        stopped = true;
                        callback.call();
                        logger.s(TAG, "before  latch countDown");
                        latch.countDown();
                        logger.s(TAG, "after  latch countDown");
                    }
                });
            }
        };

        dispatcher.post(() -> stopPlayer(cleanupCallback));
        // Blocks the calling thread for at most the 10_000 limit passed to LatchUtils. On timeout
        // the callback is still posted, so the caller is told once.
        if (!LatchUtils.awaitLatch(latch, 10_000)) {
            logger.e(TAG, "stopPlay timeout");
            dispatcher.post(new Runnable() {
                @Override
                public void run() {
                    if (stopped) {
                        return;
                    }
                    stopped = true;
                    callback.call();
                }
            });
        }
    }
    private void stopPlayer(CleanupCallback callback) {
        player.stopPlay(callback);
    }

    @ObjectiveCName("toggleMute")
    void toggleMute(Boolean muted) {
        if (player == null) {
            return;
        }
        player.toggleMute(muted);
    }

    @ObjectiveCName("startTimedRecord:startTime:duration:")
    public boolean startTimedRecord(String tag, long startTime, int durationMs) {
        if (player == null) {
            return false;
        }
        return player.startTimedRecord(tag, startTime, durationMs);
    }

    @ObjectiveCName("startRecord:")
    public boolean startRecord(String tag) {
        if (player == null) {
            return false;
        }
        return player.startRecord(tag);
    }

    public void stopRecord() {
        if (player == null) {
            return;
        }
        player.close();
    }

    @ObjectiveCName("scheduleScreenshot:path:callback:")
    int scheduleScreenshot(long delayMs, String targetPath, ScheduledScreenshotCallback callback) {
        if (player == null) {
            return -1;
        }
        return player.scheduleScreenshot(delayMs, targetPath, callback);
    }

    @ObjectiveCName("cancelScheduledScreenshot:")
    void cancelScheduledScreenshot(int id) {
        if (player == null) {
            return;
        }
        player.cancelScheduledScreenshot(id);
    }

    long getPlayTime() {
        if (player == null) {
            return -1;
        }
        return player.getPosition();
    }

    /**
     * Skips the call when the new spec is the same target as the current one. Otherwise the stored
     * spec is replaced only after player.updatePlayTarget returns.
     */
    void updatePlayTarget(PlayTargetSpec playTargetSpec, boolean isForceUpdate, int videoSink) {
        if (player == null) {
            return;
        }
        if (playTarget != null && playTargetSpec != null && playTarget.isSamePlayTarget(playTargetSpec)) {
            logger.s(TAG, "updatePlayTarget for same target");
            return;
        }
        player.updatePlayTarget(playTargetSpec, isForceUpdate, videoSink);
        playTarget = playTargetSpec;
    }

    PlayTargetSpec getPlayTarget() {
        return playTarget;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public void onReceiveAudioSuccess(PlayTargetSpec playTarget) {
        // Only the first success since the last restart reaches the listener. Repeats are dropped
        // until onPlayerRestart clears the flag.
        if (!audioReceived) {
            retryDelay = 0;
            audioReceived = true;
            listener.onReceiveAudioSuccess(playTarget);
        }
    }

    @Override
    public void onReceiveVideoSuccess(PlayTargetSpec playTarget) {
        if (!videoReceived) {
            retryDelay = 0;
            videoReceived = true;
            listener.onReceiveVideoSuccess(playTarget);
        }
    }

    @Override
    public void onIAEvent(PlayTargetSpec playTarget, String qoeInfo) {
        listener.onIAEvent(playTarget, qoeInfo);
    }

    /**
     * Clears both flags so the first successes after a restart are reported again and reset the
     * retry delay.
     */
    @Override
    public void onPlayerRestart() {
        audioReceived = false;
        videoReceived = false;
    }

    @Override
    public void onIJKNeedRetry(int code) {
        // play_stream_mode is used as a 1-based index into the url list, so mode 1 logs the first
        // URL.
        logger.e(TAG, "onIJKNeedRetry " + code + " " + playTarget.url().get(playTarget.play_stream_mode() - 1));
        if (paused) {
            retryPending = true;
        } else {
            // The task is posted with the current delay and the delay grows afterwards, so the
            // first retry runs with no wait.
            retryTask = dispatcher.postDelayed(this::retryIfNotPaused, retryDelay);
            // doubling backoff, capped at maxRetryDelayMs
            retryDelay = (retryDelay == 0) ? retryBaseDelayMs : Math.min(maxRetryDelayMs, retryDelay * 2);
        }
    }

    /**
     * paused is checked again because pause may have been called while the retry was waiting.
     */
    private void retryIfNotPaused() {
        if (paused) {
            retryPending = true;
        } else {
            scheduleResume();
        }
    }

    @Override
    public void onViewChanged(String termId, String streamMode) {
        // Reports the key of the stored play target rather than the termId that was passed in.
        listener.onViewChanged(playTarget.getKeySafely(), streamMode);
    }

    public void takeUsAct(UsAct usAct) {
        if (player == null) {
            return;
        }
        player.takeUsAct(usAct);
    }

    public UsCapSpec getUsCapSpec() {
        if (player == null) {
            return null;
        }
        return player.getCapSpec();
    }

    /**
     * Builds a copy of the current spec with the new ve_name and forces the update through
     * updatePlayTarget. That method still skips it if the copy counts as the same target.
     */
    public void updateVeName(String newVeName, int videoSink) {
        PlayTargetSpec playTarget = this.playTarget;
        playTarget = playTarget.withVe_name(newVeName);
        updatePlayTarget(playTarget, true, videoSink);
    }

    public void setAudioMuted(boolean muted) {
        if (player == null) {
            return;
        }
        player.updatePushPlayStatus(muted);
    }
}

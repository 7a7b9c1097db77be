/*
 * Wraps one PIVideoView that plays a peer stream, behind the Player interface. The constructor
 * does all the setup. It registers media callbacks, sets render mode and pzb data, and places the
 * view in the container next to the view tagged with the same UserWindow. If the chosen URL is not
 * empty, it then sets options and starts loading that URL. The other methods work on that view.
 * stopPlay removes it and nulls the field, and after that every method checks for null and does
 * nothing or returns -1, false or null. Playback events come back through the PIVideoView and info
 * listeners and go out to the PlayerCallback. updatePlayTarget swaps the target and changes the
 * view name or stream mode in place.
 */
package com.ixnefen.pi_iroom.impl;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.libaec.BuildConfig;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.Player;
import com.ixnefen.pi_iroom.api.Player.PlayerCallback;
import com.ixnefen.pi_iroom.api.ScheduledScreenshotCallback;
import com.ixnefen.pi_iroom.api.UiThreadRunner;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.utils.CleanupCallback;
import com.ixnefen.pi_iroom.utils.RoomUtils;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.ps_native.PIiLiveBaseJNI;

import net.powerinfo.player.IMediaPlayer;
import net.powerinfo.player.PIFeatures;
import net.powerinfo.player.PIMediaPlayer;
import net.powerinfo.player.PIOptions;
import net.powerinfo.player.misc.EmptyAVCallback;
import net.powerinfo.videoview.PICallbacks;
import net.powerinfo.videoview.PIVideoView;

/**
 * peer 播放器封装
 */
public class PeerStreamPlayer implements Player, IMediaPlayer.OnInfo2Listener, PIVideoView.PIVideoViewListener {

    private static final String TAG = "PeerPlayer";

    /**
     * OFF and ON are the 0/1 flags passed to setBackground, psAudioMute, record and the on_flag
     * rule.
     */
    private static final int OFF = 0;

    private static final int ON = 1;

    private final Logger logger;

    private final PIiRoomShared.Config config;

    private final UiThreadRunner eventSink;

    private PIVideoView videoView;

    private PlayTargetSpec playTarget;

    private final PlayerCallback playEventListener;

    /**
     * Set when the PCM dump begins, so recordAudioData runs at most once for this player.
     */
    private boolean audioDumped;

    public PeerStreamPlayer(Logger logger,
                     PIiRoomShared.Config config,
                     UiThreadRunner eventSink,
                     ViewGroup surfaceViewContainer,
                     PlayTargetSpec playTarget,
                     UserWindow window,
                     int detectMediaTtype,
                     Object context,
                     int behavior,
                     PlayerCallback listener) {
        this.logger = logger;
        this.config = config;
        this.eventSink = eventSink;
        this.playTarget = playTarget;
        this.playEventListener = listener;

        videoView = new PIVideoView(surfaceViewContainer.getContext());
        EmptyAVCallback avCallback = new EmptyAVCallback();
        // Type 3 attaches the empty callback for both video and audio, 2 for video only and 1 for
        // audio only; any other value attaches none.
        if (detectMediaTtype == 3) {
            videoView.setRemoteVideoCallback(avCallback);
            logger.s(TAG, "setRemoteVideoCallback EmptyHijkAVCallback " + avCallback);
            videoView.setRemoteAudioCallback(avCallback);
            logger.s(TAG, "setRemoteAudioCallback EmptyHijkAVCallback " + avCallback);
        } else if (detectMediaTtype == 2) {
            videoView.setRemoteVideoCallback(avCallback);
            logger.s(TAG, "setRemoteVideoCallback EmptyHijkAVCallbac " + avCallback);
        } else if (detectMediaTtype == 1) {
            videoView.setRemoteAudioCallback(avCallback);
            logger.s(TAG, "setRemoteAudioCallback EmptyHijkAVCallback " + avCallback);
        }

        videoView.setRenderMode(this.playTarget.render_mode(), this.playTarget.render_mode_param());

        // The global pzb registration always uses the first url/pzb pair, whatever
        // play_stream_mode selects.
        PIMediaPlayer.psglobal_pzbcinfo(this.playTarget.url().get(0),
                validPzbData(this.playTarget.pzb_data().get(0), behavior));

        int mode = this.playTarget.play_stream_mode();
        final int VE_PLAY_CHECK_STREAM_ONLY = 5;
        // Check-stream-only mode (5) skips psInitMode; its pzb data is used below as the HTTP host
        // instead.
        if (mode != VE_PLAY_CHECK_STREAM_ONLY) {
            videoView.psInitMode(playTarget.play_stream_mode(),
                    validPzbData(currentPzbData(), behavior));
        }
        // The psdemux slot and stream group are set only for target mode 0.
        if (playTarget.mode() == 0) {
            logger.s(TAG, "setPsdemux " + this.playTarget.veSlotSafely() + " " + this.playTarget.streamGroupSafely());
            this.videoView.setPsdemux(this.playTarget.veSlotSafely(), this.playTarget.streamGroupSafely());
        }

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(window.getWidth(), window.getHeight());
        params.topMargin = window.getTop();

        // setMarginStart exists from API 17, so older devices fall back to a plain left margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.setMarginStart(window.getLeft());
        } else {
            params.leftMargin = window.getLeft();
        }

        // insert before the view tagged with the same window, or append
        int insertIndex = -1;
        for (int i = 0, l = surfaceViewContainer.getChildCount(); i < l; i++) {
            View v = surfaceViewContainer.getChildAt(i);
            Object tag = v.getTag();
            if (tag == window) {
                insertIndex = i;
                break;
            }
        }

        // An index of -1 appends. Otherwise the new view takes the matched view's index, which
        // puts it before that view in child order, so it is drawn beneath it.
        surfaceViewContainer.addView(videoView, insertIndex);
        videoView.setLayoutParams(params);
        // The window tag lets later players find this view in the container, and lets
        // updatePlayTarget reach the window to set its ve name.
        videoView.setTag(window);
        videoView.setParams(1);

        String url = currentUrl();
        // With an empty URL the view stays attached but no options, path or listeners are set, so
        // no playback events will arrive.
        if (!TextUtils.isEmpty(url)) {
            String pzbData = currentPzbData();
            if (mode == VE_PLAY_CHECK_STREAM_ONLY && !TextUtils.isEmpty(pzbData)) {
                logger.s(TAG, "setHttpHost " + pzbData);
                videoView.setHttpHost(pzbData);
            }

            PIOptions options = PIOptions.defaultOption();
            if (this.config.enableDetectSpeakerAndVolume()) {
                options.enableFeature(PIFeatures.FID_PS_MSC_DETECT_SPEAKER_AND_VOLUME);
            } else {
                options.disableFeature(PIFeatures.FID_PS_MSC_DETECT_SPEAKER_AND_VOLUME);
            }

            if (!TextUtils.isEmpty(this.playTarget.link_extra_params())) {
                options.setPlayerOption("psp_arrc_param", this.playTarget.link_extra_params());
            }

            // With A50 support the player starts with on_flag off and usEnablePlay(100) set after
            // the path; takeUsAct can later change both.
            if (this.config.enableA50Support()) {
                options.enableFeature(PIFeatures.FID_PS_DECODER_A50);
                options.setPlayerOption("audio-mode", 1L);
            }
            videoView.setPIOptions(options);
            logger.s(TAG, "setVideoPath " + url);
            videoView.setVideoPath(url);
            videoView.addPIVideoViewListener(this);
            videoView.addInfo2Listener(this);

            if (this.config.enableA50Support()) {
                videoView.setNstestRules("on_flag=" + OFF);
                videoView.usEnablePlay(100);
            }
        }
    }

    /**
     * A non-zero result from the availability check replaces the data with an empty string, so
     * invalid pzb data is passed on as "" instead of the raw value.
     */
    private String validPzbData(String data, int behavior) {
        String s = RoomUtils.nullToEmpty(data);
        return PIiLiveBaseJNI.checkPZBDataAvailability(s, behavior) != 0 ? "" : s;
    }

    @Override
    public void updatePushPlayStatus(boolean pushing_stream) {
    }

    /**
     * play_stream_mode counts from 1: mode 2 reads the second URL and mode 1 the first.
     * currentPzbData uses the same index.
     */
    private synchronized String currentUrl() {
        int mode = playTarget.play_stream_mode();
        return playTarget.url().get(mode - 1);
    }

    private synchronized int getFixedMode() {
        return 2;
    }

    private synchronized String currentPzbData() {
        int mode = playTarget.play_stream_mode();
        return playTarget.pzb_data().get(mode - 1);
    }

    @Override
    public void onAudioRenderingStart() {
        // Each time audio rendering starts, the listener is told and volume-change callbacks are
        // switched on for the view.
        logger.s(TAG, "onAudioRenderingStart " + this.playTarget.getSrid() + " " + this.playTarget.from_uid());
        this.playEventListener.onReceiveAudioSuccess(this.playTarget);
        if (videoView != null) {
            videoView.psSwitchVolumeChangeCallback(true, (short) 256);
        }
        // With the TEST_DUMP_PCM build flag on, audio recording is started on the first audio
        // start only.
        if (BuildConfig.TEST_DUMP_PCM && !audioDumped && videoView != null) {
            logger.s(TAG, "dump player audio data");
            audioDumped = true;
            videoView.recordAudioData();
        }
    }

    @Override
    public void onPlayerCompleted() {

    }

    @Override
    public void onVideoRenderingStart() {
        logger.s(TAG, "onVideoRenderingStart " + this.playTarget.rid() + " " + this.playTarget.from_uid());
        this.playEventListener.onReceiveVideoSuccess(this.playTarget);
    }

    @Override
    public void onClosed() {

    }

    /**
     * Only starts playback on the current view; stopPlay is what stops playback and detaches it.
     */
    @Override
    public void release() {
        logger.s(TAG, "startPlay");
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * The listener is told of the restart first. Then the view is suspended, resumed and started
     * in that order, which reloads the current URL.
     */
    @Override
    public synchronized void pause() {
        logger.s(TAG, "restart player " + currentUrl());
        playEventListener.onPlayerRestart();
        if (videoView != null) {
            videoView.suspend();
            videoView.resume();
            videoView.start();
        }
    }

    @Override
    public synchronized void resume() {
        if (videoView != null) {
            videoView.setBackground(OFF);
            videoView.start();
        }
    }

    @Override
    public synchronized void reset() {
        if (videoView != null) {
            close();
            videoView.setBackground(1);
            videoView.pause();
        }
    }

    /**
     * A reconnect is requested only when fixedPz is true; otherwise nothing happens.
     */
    @Override
    public void reconnect(boolean fixedPz) {
        if (videoView != null && fixedPz) {
            videoView.psReconnect(1);
        }
    }

    @Override
    public void stopPlay(CleanupCallback callback) {
        logger.s(TAG, "stopPlay " + playTarget);
        // The view is stopped and removed from its parent, then the field is nulled. The callback
        // runs even if the view was already gone, so repeated calls still complete.
        if (videoView != null) {
            videoView.stopPlayback();
            ((ViewGroup) videoView.getParent()).removeView(videoView);
            videoView = null;
        }
        callback.call();
    }

    @Override
    public void toggleMute(boolean muted) {
        if (videoView != null) {
            videoView.psAudioMute(muted ? 1 : OFF);
        }
    }

    /**
     * -1 means no view; otherwise the position is the view's extra timestamp.
     */
    @Override
    public synchronized long getPosition() {
        return videoView == null ? -1 : videoView.getExtraTs();
    }

    /**
     * Succeeds only when record returns 0; fileName and durationMs pass through unchanged.
     */
    @Override
    public synchronized boolean startTimedRecord(String fileName, long durationMs, int trackEnabled) {
        if (videoView != null) {
            return this.videoView.record(ON, fileName, 0, durationMs, trackEnabled) == 0;
        } else {
            return false;
        }
    }

    @Override
    public synchronized boolean startRecord(String fileName) {
        if (this.videoView != null) {
            return videoView.record(ON, fileName, 0, 0L, 0) == 0;
        } else {
            return false;
        }
    }

    /**
     * A record call with flag 0 and an empty file name stops any recording in progress.
     */
    @Override
    public synchronized void close() {
        if (this.videoView != null) {
            videoView.record(0, "", 0, 0L, 0);
        }
    }

    @Override
    public void updatePlayTarget(PlayTargetSpec target, boolean keepPlayer, int behavior) {
        String oldUrl, newUrl;

        // The old mode and URL must be read before playTarget is replaced, because both
        // comparisons below need the previous values.
        int oldMode = this.playTarget.play_stream_mode();
        int newMode = target.play_stream_mode();

        oldUrl = this.playTarget.url().get(this.playTarget.play_stream_mode() - 1);
        newUrl = target.url().get(target.play_stream_mode() - 1);
        this.playTarget = target;

        if (videoView == null) {
            logger.e(TAG, "updatePlayTarget player is null");
        } else {
            videoView.setRenderMode(this.playTarget.render_mode(), this.playTarget.render_mode_param());

            if (videoView.getTag() instanceof UserWindow) {
                ((UserWindow)videoView.getTag()).setVeName(target.ve_name());
            }

            // With the same mode and a non-empty ve name, only the view name changes, and only
            // when keepPlayer is false. Otherwise, for example going from mode 1 with url A to
            // mode 2, the pzb info and mode are updated to mode 2 with the second URL.
            if (!TextUtils.isEmpty(this.playTarget.ve_name()) && (oldMode == newMode)) {
                if (!keepPlayer) {
                    videoView.setView2(this.playTarget.ve_name());
                    logger.s(TAG, "setView2 " + this.playTarget.ve_name());
                    return;
                }
            } else if ((oldMode != newMode) || !TextUtils.equals(oldUrl, newUrl)) {
                int toMode = this.playTarget.play_stream_mode();
                String toUrl = currentUrl();
                String toPzbData = validPzbData(currentPzbData(), behavior);

                logger.s(TAG, "setPSMode " + toMode + " " + toUrl);
                // The pzb info is updated before setPSMode, so the new mode starts with the
                // matching pzb data; both results are only logged.
                int setPzbResult = videoView.psUpdatePzbInfo(toMode, toUrl, toPzbData);
                int setUrlResult = videoView.setPSMode(toMode, toUrl);
                logger.s(TAG, "setPSMode result " + setPzbResult + " " + setUrlResult);
            }
        }
    }

    @Override
    public int scheduleScreenshot(long offsetMs, String fileName, ScheduledScreenshotCallback callback) {
        if (videoView == null) {
            logger.e(TAG, "scheduleScreenshot player is null");
            return -1;
        } else {
            // Returns the view's screenshot id, or -1 without a view. Failures reach the caller
            // without their Throwable.
            return videoView.scheduleScreenshot(offsetMs, fileName, new PICallbacks.ScheduledScreenshotCallback() {
                @Override
                public void onSuccess(int id, String fileName) {
                    callback.onSuccess(id, fileName);
                }

                @Override
                public void onCancel(int id) {
                    callback.onCancel(id);
                }

                @Override
                public void onFail(int id, Throwable e) {
                    callback.onFail(id);
                }
            });
        }
    }

    @Override
    public synchronized void cancelScheduledScreenshot(int id) {
        if (videoView != null) {
            videoView.cancelScheduledScreenshot(id);
        } else {
            logger.e(TAG, "cancelScheduledScreenshot player is null");
        }
    }

    @Override
    public void takeUsAct(UsAct act) {
        logger.s(TAG, "takeUsAct " + act);
        if (videoView != null) {
            videoView.setNstestRules(act.probe());
            videoView.usEnablePlay(act.state());
        }
    }

    @Override
    public UsCapSpec getCapSpec() {
        logger.s(TAG, "getUsCap");
        // Null is returned when there is no view or when either the caps or the play-state report
        // is null.
        if (videoView == null) {
            return null;
        } else {
            String cap = videoView.getNstestCaps();
            String ucpReport = videoView.usReportPlayState();
            if (cap != null && ucpReport != null) {
                return UsCapSpec.create(playTarget.getKeySafely(), cap, ucpReport);
            } else {
                return null;
            }
        }
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onBufferingEnd() {
    }

    public synchronized PIVideoView getVideoView() {
        return this.videoView;
    }

    @Override
    public boolean onInfo(int what, int extra1, int extra2, Object extra) {
        // Always returns false whatever the message; only three message codes reach the listener.
        switch (what) {
            // view changed
            case 110008:
                // The new view name comes as a String extra; other extra types are ignored.
                if (extra instanceof String) {
                    logger.s(TAG, " onInfo PI_MSG_VIEW_CHANGED newVeName " + extra);
                    this.playEventListener.onViewChanged(this.playTarget.getKeySafely(), (String) extra);
                }
                break;

            case 100002:
                if (extra instanceof String) {
                    this.playEventListener.onIAEvent(this.playTarget, (String) extra);
                }
                break;

            case 110006:
                // extra1 goes to the listener unchanged.
                this.playEventListener.onIJKNeedRetry(extra1);
                break;

            case 100003:
            case 100004:
                break;

            default:
                break;
        }
        return false;
    }
}

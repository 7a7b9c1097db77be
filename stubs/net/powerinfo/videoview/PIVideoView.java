/*
 * Stand-in for the vendor's video view (net.powerinfo, an ijkplayer-based player with its native
 * libijkplayer.so), which cannot run here. It keeps the stream it is given and plays it as
 * silence: once started it reports that audio rendering started, and with the volume callback on
 * it reports volume 0 at the chosen interval. No video is decoded, so there is no picture to
 * capture. Recording writes an empty file for the time it runs.
 */
package net.powerinfo.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import net.powerinfo.player.IMediaPlayer;
import net.powerinfo.player.PIOptions;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PIVideoView extends FrameLayout {
    public static final int INFO_VOLUME = 110005;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_STOPPED = 3;

    public interface PIVideoViewListener {
        void onAudioRenderingStart();

        void onVideoRenderingStart();

        void onPlayerCompleted();

        void onClosed();

        void onBufferingStart();

        void onBufferingUpdate(int percent);

        void onBufferingEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PIVideoViewListener> listeners = new CopyOnWriteArrayList<>();
    private final List<IMediaPlayer.OnInfo2Listener> infoListeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger screenshotIds = new AtomicInteger();
    private final Map<Integer, Object[]> screenshots = new ConcurrentHashMap<>();

    private String path;
    private String httpHost;
    private String viewName;
    private String renderParam;
    private String nstestRules;
    private int renderMode;
    private int playMode;
    private String pzbData;
    private int veSlot;
    private long streamGroup;
    private int params;
    private int background;
    private int playEnabled = 100;
    private PIOptions options = PIOptions.defaultOption();
    private IMediaPlayer.AVCallback remoteVideoCallback;
    private IMediaPlayer.AVCallback remoteAudioCallback;

    private int state = STATE_IDLE;
    private boolean audioMuted;
    private boolean renderingStarted;
    private long startTime;
    private long playedMs;

    private boolean volumeCallback;
    private short volumeThreshold;
    private long volumeIntervalMs = 500;
    private final Runnable volumeTask = this::reportVolume;

    private FileOutputStream recording;

    public PIVideoView(Context context) {
        super(context);
    }

    public void setRemoteVideoCallback(IMediaPlayer.AVCallback callback) {
        remoteVideoCallback = callback;
    }

    public void setRemoteAudioCallback(IMediaPlayer.AVCallback callback) {
        remoteAudioCallback = callback;
    }

    public void setRenderMode(int mode, String param) {
        renderMode = mode;
        renderParam = param;
    }

    public void psInitMode(int mode, String pzbData) {
        playMode = mode;
        this.pzbData = pzbData;
    }

    public void setPsdemux(int veSlot, long streamGroup) {
        this.veSlot = veSlot;
        this.streamGroup = streamGroup;
    }

    public long getPsdemux() {
        return streamGroup;
    }

    public void setParams(int params) {
        this.params = params;
    }

    public void setHttpHost(String host) {
        httpHost = host;
    }

    public void setPIOptions(PIOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public void addPIVideoViewListener(PIVideoViewListener listener) {
        listeners.add(listener);
    }

    public void addInfo2Listener(IMediaPlayer.OnInfo2Listener listener) {
        infoListeners.add(listener);
    }

    public void setNstestRules(String rules) {
        nstestRules = rules;
    }

    public void usEnablePlay(int enabled) {
        playEnabled = enabled;
    }

    public String getNstestCaps() {
        return path == null ? null : "{\"rules\":\"" + (nstestRules == null ? "" : nstestRules) + "\"}";
    }

    public String usReportPlayState() {
        return path == null ? null : "{\"state\":" + state + ",\"enabled\":" + playEnabled + "}";
    }

    /**
     * Starts playing the stream set with setVideoPath, or goes on after a pause.
     */
    public void start() {
        if (path == null || state == STATE_PLAYING || state == STATE_STOPPED) {
            return;
        }
        state = STATE_PLAYING;
        startTime = SystemClock.elapsedRealtime();
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(() -> {
                for (PIVideoViewListener listener : listeners) {
                    listener.onAudioRenderingStart();
                }
            });
        }
        scheduleVolume();
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            playedMs += SystemClock.elapsedRealtime() - startTime;
            state = STATE_PAUSED;
            handler.removeCallbacks(volumeTask);
        }
    }

    /**
     * Drops the connection; the next start connects again and reports rendering anew.
     */
    public void suspend() {
        pause();
        renderingStarted = false;
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            state = STATE_IDLE;
        }
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void psReconnect(int mode) {
        if (state == STATE_PLAYING) {
            suspend();
            resume();
            start();
        }
    }

    public void stopPlayback() {
        pause();
        state = STATE_STOPPED;
        handler.removeCallbacks(volumeTask);
        record(0, "", 0, 0L, 0);
        handler.post(() -> {
            for (PIVideoViewListener listener : listeners) {
                listener.onClosed();
            }
        });
    }

    /**
     * 1 mutes the stream's audio, 0 unmutes it.
     */
    public void psAudioMute(int mute) {
        audioMuted = mute != 0;
    }

    public void psSwitchVolumeChangeCallback(boolean enable, short threshold) {
        psSwitchVolumeChangeCallback(enable, threshold, 500f);
    }

    /**
     * With enable, the volume is reported to the info listeners (INFO_VOLUME) every intervalMs
     * while playing.
     */
    public void psSwitchVolumeChangeCallback(boolean enable, short threshold, float intervalMs) {
        volumeCallback = enable;
        volumeThreshold = threshold;
        volumeIntervalMs = Math.max(1, (long) intervalMs);
        handler.removeCallbacks(volumeTask);
        scheduleVolume();
    }

    private void scheduleVolume() {
        if (volumeCallback && state == STATE_PLAYING) {
            handler.postDelayed(volumeTask, volumeIntervalMs);
        }
    }

    /**
     * The stream plays silence, so its volume is 0.
     */
    private void reportVolume() {
        if (state != STATE_PLAYING || !volumeCallback) {
            return;
        }
        for (IMediaPlayer.OnInfo2Listener listener : infoListeners) {
            listener.onInfo(INFO_VOLUME, 0, volumeThreshold, null);
        }
        scheduleVolume();
    }

    public void recordAudioData() {
    }

    /**
     * Position in the stream in milliseconds.
     */
    public long getExtraTs() {
        return state == STATE_PLAYING ? playedMs + SystemClock.elapsedRealtime() - startTime : playedMs;
    }

    /**
     * on 1 starts recording the stream to fileName, 0 ends it. 0 is success.
     */
    public int record(int on, String fileName, int flags, long durationMs, int tracks) {
        if (on == 0) {
            if (recording != null) {
                try {
                    recording.close();
                } catch (IOException ignored) {
                }
                recording = null;
            }
            return 0;
        }
        if (recording != null || fileName == null || fileName.isEmpty()) {
            return -1;
        }
        try {
            recording = new FileOutputStream(fileName);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public void setView2(String viewName) {
        this.viewName = viewName;
    }

    public int psUpdatePzbInfo(int mode, String url, String pzbData) {
        this.pzbData = pzbData;
        return 0;
    }

    /**
     * Switches to another stream of the same target and plays it.
     */
    public int setPSMode(int mode, String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        playMode = mode;
        if (!url.equals(path)) {
            path = url;
            boolean playing = state == STATE_PLAYING;
            suspend();
            resume();
            if (playing) {
                start();
            }
        }
        return 0;
    }

    /**
     * No video is decoded, so there is no picture.
     */
    public Bitmap getScreenShot() {
        return null;
    }

    public int scheduleScreenshot(long offsetMs, String fileName, PICallbacks.ScheduledScreenshotCallback callback) {
        if (state == STATE_STOPPED) {
            return -1;
        }
        int id = screenshotIds.incrementAndGet();
        Runnable shot = () -> {
            screenshots.remove(id);
            callback.onFail(id, new IllegalStateException("no video picture"));
        };
        screenshots.put(id, new Object[]{shot, callback});
        handler.postDelayed(shot, Math.max(0, offsetMs));
        return id;
    }

    public void cancelScheduledScreenshot(int id) {
        Object[] pending = screenshots.remove(id);
        if (pending != null) {
            handler.removeCallbacks((Runnable) pending[0]);
            ((PICallbacks.ScheduledScreenshotCallback) pending[1]).onCancel(id);
        }
    }
}

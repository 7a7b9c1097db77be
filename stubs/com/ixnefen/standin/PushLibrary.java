/*
 * Stand-in for the transcoder's native push library (libpsjni: audio encoders, packers that send
 * the encoded stream to the push server, local recordings, the SDK log file), which cannot be
 * loaded here. The native methods of PSJNILib, SetPushConfigInterface, RecEncCapture, LibUAC and
 * LibMediaCoreNative reach it through the Robolectric shadows in this package.
 *
 * What it does: an audio encoder cuts the PCM it is given into codec frames and hands each back,
 * at the size the bitrate gives, through Transcoder.onAudioEncoded (the audio is silence, so the
 * frame bytes are zero). A packer takes the frames of one push stream and counts them, which
 * gives its bitrate; nothing leaves this machine. The packer's controller tells the transcoder,
 * through PslStreamingCallback, to create an encoder for each audio and video param when a stream
 * is added and to stop them when it is removed, that it connects, and when the first frame went
 * out. Recordings write the frames they get to their file. Log lines go to pslog.log in the log
 * directory given to GlobalInit.
 */
package com.ixnefen.standin;

import com.google.gson.Gson;
import com.ixnefen.transcoder.AudioEncParam;
import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.PushConfig;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.VideoEncParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class PushLibrary {
    private static final Gson GSON = new Gson();

    private static final Map<Integer, Packer> packers = new ConcurrentHashMap<>();
    private static final Map<Long, AudioEncoder> audioEncoders = new ConcurrentHashMap<>();
    private static final Map<Long, Recording> recordings = new ConcurrentHashMap<>();
    private static final Map<Long, byte[]> nativeBuffers = new ConcurrentHashMap<>();
    private static final Map<String, String> pzbcInfo = new ConcurrentHashMap<>();
    private static final AtomicInteger packerIds = new AtomicInteger();
    private static final AtomicInteger encoderIds = new AtomicInteger(0x70000000);
    private static final AtomicLong handles = new AtomicLong(0x1000);
    private static volatile String logDir;
    private static volatile Writer logWriter;
    private static volatile int networkState = 1;

    private PushLibrary() {
    }

    // ---- global

    static synchronized void globalInit(String logPath) {
        logDir = logPath;
        closeLog();
    }

    static void addPzbcInfo(String title, String json) {
        if (title != null) {
            pzbcInfo.put(title, json == null ? "" : json);
        }
    }

    static void onNetworkChange(int state) {
        networkState = state;
    }

    static synchronized void log(int level, String content) {
        String dir = logDir;
        if (dir == null) {
            return;
        }
        try {
            if (logWriter == null) {
                File folder = new File(dir);
                folder.mkdirs();
                logWriter = new FileWriter(new File(folder, "pslog.log"), true);
            }
            logWriter.write(System.currentTimeMillis() + " " + level + " " + content + "\n");
            logWriter.flush();
        } catch (IOException e) {
            closeLog();
        }
    }

    private static void closeLog() {
        if (logWriter != null) {
            try {
                logWriter.close();
            } catch (IOException ignored) {
            }
            logWriter = null;
        }
    }

    // ---- native memory

    private static long allocate(byte[] data) {
        long pointer = handles.incrementAndGet();
        nativeBuffers.put(pointer, data);
        return pointer;
    }

    private static byte[] buffer(long pointer) {
        return nativeBuffers.get(pointer);
    }

    // ---- audio encoders

    static long audioEncoderInit(Transcoder transcoder, int sampleRate, int channels, int bitsPerSample, int format,
                                 int bitrate) {
        if (transcoder == null || sampleRate <= 0 || channels <= 0 || bitsPerSample <= 0) {
            return 0;
        }
        long handle = handles.incrementAndGet();
        audioEncoders.put(handle, new AudioEncoder(handle, transcoder, sampleRate, channels, bitsPerSample, format, bitrate));
        return handle;
    }

    static int audioEncoderInsert(long handle, byte[] pcm, int length, long ptsUs, long pzvt, long epochMs) {
        AudioEncoder encoder = audioEncoders.get(handle);
        if (encoder == null) {
            return -1;
        }
        if (pcm == null || length < 0 || length > pcm.length) {
            return -1;
        }
        encoder.insert(pcm, length, ptsUs);
        return 0;
    }

    static void audioEncoderClose(long handle) {
        audioEncoders.remove(handle);
    }

    /**
     * Cuts PCM into codec frames: 1024 samples for AAC (11 to 13), 20 ms for Opus (14).
     */
    private static final class AudioEncoder {
        private final long handle;
        private final Transcoder transcoder;
        private final int sampleRate;
        private final int frameBytes;
        private final int encodedBytes;
        private final long frameDurationUs;
        private int filled;
        private long framePtsUs = -1;

        AudioEncoder(long handle, Transcoder transcoder, int sampleRate, int channels, int bitsPerSample, int format,
                     int bitrate) {
            this.handle = handle;
            this.transcoder = transcoder;
            this.sampleRate = sampleRate;
            int frameSamples = format == 14 ? sampleRate / 50 : 1024;
            this.frameBytes = frameSamples * channels * bitsPerSample / 8;
            this.frameDurationUs = frameSamples * 1000000L / sampleRate;
            this.encodedBytes = (int) Math.max(1, (long) bitrate * frameSamples / sampleRate / 8);
        }

        synchronized void insert(byte[] pcm, int length, long ptsUs) {
            int offset = 0;
            while (offset < length) {
                if (filled == 0) {
                    framePtsUs = ptsUs + (long) offset * frameDurationUs / frameBytes;
                }
                int take = Math.min(frameBytes - filled, length - offset);
                filled += take;
                offset += take;
                if (filled == frameBytes) {
                    filled = 0;
                    long pointer = allocate(new byte[encodedBytes]);
                    try {
                        transcoder.onAudioEncoded(handle, framePtsUs, pointer, encodedBytes, framePtsUs, framePtsUs,
                                frameDurationUs);
                    } finally {
                        nativeBuffers.remove(pointer);
                    }
                }
            }
        }
    }

    // ---- packers

    static int initEncoderPacker(PushConfig config) {
        if (config == null || config.getUrl() == null || config.getUrl().isEmpty()) {
            return -1;
        }
        int id = packerIds.incrementAndGet();
        packers.put(id, new Packer(config));
        PslStreamingCallback.onPslEvent(id, PslStreamingCallback.EVENT_CONNECT_START, 0, "");
        return id;
    }

    static void releaseEncoderPacker(int id) {
        packers.remove(id);
    }

    static Packer packer(int id) {
        return packers.get(id);
    }

    static int encodeFrame(int id, byte[] data, int size, int frameType) {
        Packer packer = packers.get(id);
        if (packer == null) {
            return -2;
        }
        if (data == null || size < 0 || size > data.length) {
            return -1;
        }
        return packer.send(size, (frameType >> 3) == 3);
    }

    static int encodeFrameN(int id, long pointer, int size, int frameType) {
        byte[] data = buffer(pointer);
        return encodeFrame(id, data, size, frameType);
    }

    static long totalSent() {
        long total = 0;
        for (Packer packer : packers.values()) {
            total += packer.totalBytes();
        }
        return total;
    }

    static String nodeIp() {
        for (Packer packer : packers.values()) {
            return packer.host();
        }
        return "";
    }

    /**
     * One push stream: what was sent, when, and the controller state of its encoders.
     */
    static final class Packer {
        private volatile PushConfig config;
        private final Deque<long[]> window = new ArrayDeque<>();
        private final List<Integer> audioEncoders = new ArrayList<>();
        private final List<Integer> videoEncoders = new ArrayList<>();
        private final List<String> iaEvents = new ArrayList<>();
        private final Map<Integer, Long> tracking = new ConcurrentHashMap<>();
        private long bytes;
        private long dataBytes;
        private long frames;
        private boolean firstFrameSent;
        private volatile boolean paused;
        private volatile boolean videoEnabled = true;
        private volatile int targetDelayMs;
        private volatile int pushEnabled = 1;
        private volatile String rule = "";
        private volatile int analyzeCode;

        Packer(PushConfig config) {
            this.config = config;
        }

        synchronized int send(int size, boolean data) {
            if (paused) {
                return 0;
            }
            long now = System.currentTimeMillis();
            bytes += size;
            frames++;
            if (data) {
                dataBytes += size;
            }
            window.addLast(new long[]{now, size, data ? 1 : 0});
            trim(now);
            if (!firstFrameSent) {
                firstFrameSent = true;
                PslStreamingCallback.onPslEvent(idOf(this), PslStreamingCallback.EVENT_FOUND_KEY_FRAME, 0, "");
            }
            return 0;
        }

        private void trim(long now) {
            while (!window.isEmpty() && now - window.peekFirst()[0] > 1000) {
                window.removeFirst();
            }
        }

        /**
         * kbps over the last second, all frames or data frames only.
         */
        synchronized int bitrate(boolean dataOnly) {
            trim(System.currentTimeMillis());
            long sum = 0;
            for (long[] entry : window) {
                if (!dataOnly || entry[2] == 1) {
                    sum += entry[1];
                }
            }
            return (int) (sum * 8 / 1000);
        }

        synchronized long totalBytes() {
            return bytes;
        }

        synchronized long frames() {
            return frames;
        }

        String host() {
            try {
                String host = URI.create(config.getUrl()).getHost();
                return host == null ? "" : host;
            } catch (IllegalArgumentException e) {
                return "";
            }
        }

        int delayMs() {
            return 0;
        }

        int dataStatus() {
            return paused ? 1 : 0;
        }

        synchronized void addIaEvent(String json) {
            iaEvents.add(json);
        }

        void track(int event, long value) {
            tracking.put(event, value);
        }

        void setRule(String rule) {
            this.rule = rule == null ? "" : rule;
        }

        void setAnalyzeCode(int code) {
            analyzeCode = code;
        }

        String capabilities() {
            PushConfig c = config;
            return "{\"audio\":" + c.getAudioParam().size() + ",\"video\":" + c.getVideoParam().size()
                    + ",\"data\":" + c.getDataParam().size() + ",\"rule\":" + GSON.toJson(rule) + "}";
        }

        // ---- controller (SetPushConfigInterface)

        /**
         * Asks the transcoder for an encoder per audio and video param of the config.
         */
        void start(int id, PushConfig config) {
            this.config = config;
            List<Integer> sink = Collections.singletonList(id);
            for (AudioEncParam p : config.getAudioParam()) {
                int eid = encoderIds.incrementAndGet();
                synchronized (this) {
                    audioEncoders.add(eid);
                }
                PslStreamingCallback.Cmd.AEConfig ae = new PslStreamingCallback.Cmd.AEConfig(p.getADatasource(),
                        p.getAFormat(), p.getASampleRate(), eid, p.getABitrate(), p.getAChannelNum(), 2);
                command(id, new PslStreamingCallback.Cmd("newAE", null, null, ae, sink, eid, id));
            }
            if (videoEnabled) {
                for (VideoEncParam p : config.getVideoParam()) {
                    int eid = encoderIds.incrementAndGet();
                    synchronized (this) {
                        videoEncoders.add(eid);
                    }
                    command(id, new PslStreamingCallback.Cmd("newVE", videoConfig(p, eid), sink, null, null, eid, id));
                }
            }
        }

        /**
         * Takes a new config; the video encoders get its params.
         */
        void reset(int id, PushConfig config) {
            this.config = config;
            List<Integer> video;
            synchronized (this) {
                video = new ArrayList<>(videoEncoders);
            }
            for (int i = 0; i < video.size() && i < config.getVideoParam().size(); i++) {
                int eid = video.get(i);
                command(id, new PslStreamingCallback.Cmd("changeVE", videoConfig(config.getVideoParam().get(i), eid),
                        null, null, null, eid, id));
            }
        }

        /**
         * Stops the encoders made for this stream.
         */
        void stop(int id) {
            List<Integer> audio;
            List<Integer> video;
            synchronized (this) {
                audio = new ArrayList<>(audioEncoders);
                video = new ArrayList<>(videoEncoders);
                audioEncoders.clear();
                videoEncoders.clear();
            }
            for (int eid : audio) {
                command(id, new PslStreamingCallback.Cmd("stopAE", null, null, null, null, eid, id));
            }
            for (int eid : video) {
                command(id, new PslStreamingCallback.Cmd("stopVE", null, null, null, null, eid, id));
            }
        }

        void setPaused(boolean paused) {
            this.paused = paused;
        }

        void setVideoEnabled(boolean enabled) {
            videoEnabled = enabled;
        }

        void setTargetDelay(int delayMs) {
            targetDelayMs = delayMs;
        }

        void setPushEnabled(int enabled) {
            pushEnabled = enabled;
        }

        int pushEnabled() {
            return pushEnabled;
        }

        private static PslStreamingCallback.Cmd.VEConfig videoConfig(VideoEncParam p, int eid) {
            return new PslStreamingCallback.Cmd.VEConfig(p.getVDatasource(), p.getVFormat(), eid, p.getVEncBitrateMode(),
                    p.getVBitrate(), p.getVFps(), p.getVKeyintervalSec(), p.getVWidth(), p.getVHeight(),
                    p.getVEncInputYuvFormat());
        }

        private static void command(int id, PslStreamingCallback.Cmd cmd) {
            PslStreamingCallback.onPslEvent(id, PslStreamingCallback.EVENT_CHANGE_ENCODE_PARAM, 0, GSON.toJson(cmd));
        }

        private static int idOf(Packer packer) {
            for (Map.Entry<Integer, Packer> entry : packers.entrySet()) {
                if (entry.getValue() == packer) {
                    return entry.getKey();
                }
            }
            return -1;
        }
    }

    // ---- local recordings

    static long recordInit() {
        long handle = handles.incrementAndGet();
        recordings.put(handle, new Recording());
        return handle;
    }

    static int recordStart(long handle, String path) {
        Recording recording = recordings.get(handle);
        if (recording == null || path == null || path.isEmpty()) {
            return -1;
        }
        return recording.open(path);
    }

    static int recordSample(long handle, byte[] data, int length) {
        Recording recording = recordings.get(handle);
        if (recording == null || data == null || length < 0 || length > data.length) {
            return -1;
        }
        return recording.write(data, length);
    }

    static int recordSampleN(long handle, long pointer, int length) {
        return recordSample(handle, buffer(pointer), length);
    }

    static int recordStop(long handle) {
        Recording recording = recordings.get(handle);
        if (recording == null) {
            return -1;
        }
        recording.close();
        return 0;
    }

    static int recordRelease(long handle) {
        Recording recording = recordings.remove(handle);
        if (recording == null) {
            return -1;
        }
        recording.close();
        return 0;
    }

    private static final class Recording {
        private FileOutputStream out;

        synchronized int open(String path) {
            close();
            try {
                out = new FileOutputStream(path);
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }

        synchronized int write(byte[] data, int length) {
            if (out == null) {
                return -2;
            }
            try {
                out.write(data, 0, length);
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }

        synchronized void close() {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                out = null;
            }
        }
    }
}

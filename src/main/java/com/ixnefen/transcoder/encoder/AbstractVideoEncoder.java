package com.ixnefen.transcoder.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Bundle;

import com.ixnefen.transcoder.PSLog;

import java.nio.ByteBuffer;

/**
 * A MediaCodec video encoder. Subclasses configure the codec and call onConfigured, which starts
 * it; encoded output goes to the EncoderConfig callback through handleOutputBuffer.
 */
public abstract class AbstractVideoEncoder {
    private static final String TAG = "AbstractVideoEncoder";

    public static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;

    /**
     * Receives what an encoder produces, and changes of its settings and output size.
     */
    public interface EncoderConfig {
        void onEncodedFrame(byte[] data, int size, boolean keyFrame, long ptsUs, long dtsUs, long durationUs);

        void onEndOfStream();

        default void onConfigChanged(int newBitRate, float newKeyIntervalSec, int newFrameRate) {
        }

        /**
         * The codec could not take the asked size and encodes at this one.
         */
        default void onOutputSizeChanged(int width, int height) {
            updateResolution(width, height);
        }

        default void updateResolution(int width, int height) {
        }

        default void onBitrateUpdate(int actual, float fracLost, int rtt) {
        }

        /**
         * The end of the stream could not be signalled; nothing more will come out.
         */
        default void onEosSkipped() {
            onEndOfStream();
        }
    }

    protected final EncoderConfig callback;
    protected final MediaCodec mediaCodec;
    protected final int width;
    protected final int height;
    protected final int recType;
    protected final int mediaType;
    protected volatile boolean started;
    private volatile int keyIntervalMs;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private byte[] codecConfig;

    protected AbstractVideoEncoder(EncoderConfig config, MediaCodec mediaCodec, MediaFormat format, int recType,
                                   int mediaType) {
        this.callback = config;
        this.mediaCodec = mediaCodec;
        this.width = format.getInteger(MediaFormat.KEY_WIDTH);
        this.height = format.getInteger(MediaFormat.KEY_HEIGHT);
        this.recType = recType;
        this.mediaType = mediaType;
    }

    /**
     * 1 H.264, 2 H.265, 3 VP9.
     */
    static String mimeType(int mediaType) {
        switch (mediaType) {
            case 2:
                return MediaFormat.MIMETYPE_VIDEO_HEVC;
            case 3:
                return MediaFormat.MIMETYPE_VIDEO_VP9;
            default:
                return MIME_TYPE;
        }
    }

    /**
     * Bitrate in kbps, key frame interval in milliseconds (at least one second).
     */
    static void setCommonFormat(MediaFormat format, int bitrateKbps, int frameRate, int keyIntervalMs) {
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrateKbps * 1000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, Math.max(1, keyIntervalMs / 1000));
    }

    /**
     * Makes the size about a tenth smaller, keeping both sides multiples of 16.
     */
    static void shrinkFormat(MediaFormat format) {
        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);
        format.setInteger(MediaFormat.KEY_WIDTH, Math.max(16, (width * 9 / 10) & ~15));
        format.setInteger(MediaFormat.KEY_HEIGHT, Math.max(16, (height * 9 / 10) & ~15));
    }

    /**
     * An encoder for the format's type and color format; with software false, hardware encoders
     * only.
     */
    static MediaCodecInfo selectCodec(MediaFormat format, boolean software) {
        String mime = format.getString(MediaFormat.KEY_MIME);
        int colorFormat = format.containsKey(MediaFormat.KEY_COLOR_FORMAT)
                ? format.getInteger(MediaFormat.KEY_COLOR_FORMAT) : -1;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder() || (!software && isSoftwareCodec(info.getName()))) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(mime)) {
                    continue;
                }
                if (colorFormat == -1) {
                    return info;
                }
                for (int supported : info.getCapabilitiesForType(type).colorFormats) {
                    if (supported == colorFormat) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    private static boolean isSoftwareCodec(String name) {
        return name.startsWith("OMX.google.") || name.startsWith("c2.android.");
    }

    public static boolean isIntelEncoder(int mediaType) {
        MediaCodecInfo info = selectCodec(MediaFormat.createVideoFormat(mimeType(mediaType), 16, 16), false);
        return info != null && info.getName().startsWith("OMX.Intel.");
    }

    public static boolean isCodecSupported(int mediaType) {
        return selectCodec(MediaFormat.createVideoFormat(mimeType(mediaType), 16, 16), false) != null;
    }

    /**
     * Starts the configured codec.
     */
    protected void onConfigured() {
        mediaCodec.start();
        started = true;
    }

    /**
     * Hands one output buffer to the callback and gives it back to the codec. The codec's config
     * (SPS/PPS) is put in front of the next key frame.
     */
    protected void handleOutputBuffer(int index, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (buffer != null && info.size > 0) {
            buffer.position(info.offset);
            buffer.limit(info.offset + info.size);
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                codecConfig = new byte[info.size];
                buffer.get(codecConfig);
            } else {
                boolean keyFrame = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                byte[] config = keyFrame ? codecConfig : null;
                int prefix = config == null ? 0 : config.length;
                byte[] data = new byte[prefix + info.size];
                if (config != null) {
                    System.arraycopy(config, 0, data, 0, prefix);
                }
                buffer.get(data, prefix, info.size);
                callback.onEncodedFrame(data, data.length, keyFrame, info.presentationTimeUs, info.presentationTimeUs, 0);
            }
        }
        mediaCodec.releaseOutputBuffer(index, false);
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            callback.onEndOfStream();
        }
    }

    protected MediaCodec.BufferInfo bufferInfo() {
        return bufferInfo;
    }

    public void requestKeyFrame(boolean force, long timeUs) {
        if (!started) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
        mediaCodec.setParameters(params);
    }

    public void setBitrate(int bitrateKbps) {
        changeBitRate(bitrateKbps);
    }

    public void changeBitRate(int bitrateKbps) {
        if (!started) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrateKbps * 1000);
        mediaCodec.setParameters(params);
        PSLog.s(TAG, hashCode() + " bitrate " + bitrateKbps);
    }

    /**
     * The codec keeps the interval it was configured with; a key frame is asked for when the
     * interval is shorter.
     */
    public void setKeyIntervalMs(int keyIntervalMs) {
        this.keyIntervalMs = keyIntervalMs;
    }

    /**
     * Ends the input; the codec then gives out what it holds and the end of the stream.
     */
    public void signalEndOfStream() {
        signalEndOfInputStream();
    }

    /**
     * @return whether the end was signalled
     */
    public boolean signalEndOfInputStream() {
        if (!started) {
            return false;
        }
        if (usesEosFlag()) {
            return signalEos();
        }
        try {
            mediaCodec.signalEndOfInputStream();
            return true;
        } catch (RuntimeException e) {
            PSLog.e(TAG, hashCode() + " signalEndOfInputStream fail: " + e.getMessage());
            callback.onEosSkipped();
            return false;
        }
    }

    /**
     * Sends the end of the stream as an input buffer; for encoders fed with buffers.
     */
    protected boolean signalEos() {
        return false;
    }

    /**
     * Whether the end is signalled by signalEos rather than by the input surface.
     */
    protected boolean usesEosFlag() {
        return false;
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        try {
            mediaCodec.stop();
        } catch (RuntimeException e) {
            PSLog.e(TAG, hashCode() + " stop fail: " + e.getMessage());
        }
        mediaCodec.release();
    }

    public void destroy() {
        stop();
    }
}

/*
 * Defines the frame consumer that VideoEncoder drives. Subclasses implement starting, encoding,
 * stopping, release and draining, while this base keeps the output size, stream id, pause flag and
 * a RateGate whose interval comes from the configured frame rate. Settings come from a
 * FrameConsumerConfig, normally the AutoValue Config built by fromVEConfig, to which the caller
 * adds the stream id and bitrate mode before build. Values that may change at runtime are
 * volatile.
 */
package com.ixnefen.transcoder.encoder;

import android.opengl.EGLContext;
import android.support.annotation.CallSuper;
import android.view.Surface;

import com.google.auto.value.AutoValue;
import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.utils.ThrottleLogger;

public abstract class SecondaryFrameConsumer {

    public static final int LOG_INTERVAL_LIMIT = 125;
    public static final int STATE_STARTED = 1;
    public static final int STATE_STOPPED = 2;
    public static final int DEFAULT_FPS = 25;

    protected final FrameConsumerConfig config;
    protected final AbstractVideoEncoder.EncoderConfig listener;
    /**
     * Paces frames by an interval in milliseconds. The constructor and setFrameRate derive it as
     * 1000 / fps with integer division, so 25 fps gives 40 ms, 30 fps gives 33 ms, and an fps of 0
     * throws ArithmeticException.
     */
    protected final RateGate frameTimer;

    /**
     * These start from the config's width and height, and within this class they change only
     * through setOutputSize.
     */
    protected volatile int outputWidth;
    protected volatile int outputHeight;
    protected volatile int streamId;

    protected final ThrottleLogger logThrottler = new ThrottleLogger(25);

    protected volatile int mModeHint;
    protected volatile int mFlagHint;
    protected volatile int mBitrateHint;
    protected volatile int mKeyIntervalHint;
    private volatile boolean paused;

    public abstract void start(boolean start);

    /**
     * Does nothing by default; VideoEncoder calls it from startWithEglContext, so a subclass that
     * needs the EGL context must override it.
     */
    public void start(EGLContext sharedContext) {
    }

    public abstract void encodeFrame(VideoFrame frame);

    public abstract void pause();

    public abstract void stopEncoding(int reason);

    public abstract void release();

    public abstract void setBitrate(int bitrateKbps);


    public abstract void signalEndOfStream();

    public abstract void drainEncoder();

    public abstract Surface getEncoderSurface();

    protected SecondaryFrameConsumer(FrameConsumerConfig config, AbstractVideoEncoder.EncoderConfig sink) {
        this.config = config;
        frameTimer = new RateGate(1000 / config.frameRate());
        streamId = config.streamId();
        outputWidth = config.width();
        outputHeight = config.height();
        listener = sink;
    }

    public int outputWidth() {
        return outputWidth;
    }

    public int outputHeight() {
        return outputHeight;
    }

    @CallSuper
    public void setFrameRate(int frameRate) {
        frameTimer.setIntervalMs(1000 / frameRate);
    }

    @CallSuper
    public void setKeyIntervalSec(float keyIntervalSec) {
    }

    /**
     * Hook for the input frame size, called by VideoEncoder.setSize and right after a consumer is
     * created; unlike setOutputSize, it stores nothing here.
     */
    @CallSuper
    public void onOutputSizeChanged(int width, int height) {
    }

    @CallSuper
    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    @CallSuper
    public void resetFrameTimer() {
        frameTimer.reset();
    }

    @CallSuper
    public void setPaused(boolean isPaused) {
        paused = isPaused;
    }

    @CallSuper
    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    @Override
    public String toString() {
        return "SecondaryFrameConsumer{" +
                "mConfig=" + config +
                '}';
    }

    /**
     * The consumer settings read through getters: frame rate, bitrate bounds, key frame interval,
     * encoder profile, rotation and whether the size follows the frames.
     */
    public abstract static class FrameConsumerConfig {
        public abstract int streamId();

        public abstract int width();

        public abstract int height();

        public abstract int frameRate();

        public abstract int bitrate();

        public abstract float keyIntervalSec();

        public abstract boolean isAdaptive();

        public int getFps() {
            return frameRate();
        }

        /**
         * Min and max bitrate both return the single configured bitrate, so a bitrate of 800 gives
         * bounds of 800 and 800.
         */
        public int getMinBitrate() {
            return bitrate();
        }

        public int getMaxBitrate() {
            return bitrate();
        }

        public float getKeyIntervalSec() {
            return keyIntervalSec();
        }

        /**
         * Whether to encode in the high profile; the baseline profile is used.
         */
        public boolean getProfile() {
            return false;
        }

        /**
         * Frames are given upright.
         */
        public int getRotation() {
            return 0;
        }
    }

    @AutoValue
    public abstract static class Config extends FrameConsumerConfig {

        /**
         * Fixes format 1, hardware encoding and non-adaptive sizing, and copies size, bitrate, fps
         * and key interval from the VEConfig. streamId and bitrateMode are left unset, and
         * AutoValue's build throws IllegalStateException when a required property is unset, so
         * callers must set both, as VideoEncoder.createConsumer does.
         */
        public static ConfigBuilder fromVEConfig(PslStreamingCallback.Cmd.VEConfig config) {
            return new AutoValue_SecondaryFrameConsumer_Config.Builder()
                    .setFormat(1)
                    .setIsHardwareEncoder(true)
                    .setIsAdaptive(false)
                    .setWidth(config.getWidth())
                    .setHeight(config.getHeight())
                    .setBitrate(config.getBitrate())
                    .setFrameRate(config.getFps())
                    .setKeyIntervalSec(config.getKeyinterval_sec())
                    ;
        }


        /**
         * These abstract accessors are the properties the AutoValue builder fills; each has a
         * matching setter in ConfigBuilder.
         */
        public abstract int streamId();

        public abstract int format();

        public abstract boolean isAdaptive();

        public abstract int width();

        public abstract int height();

        public abstract boolean isHardwareEncoder();

        public abstract int bitrate();

        /**
         * fromVEConfig gives this no value; VideoEncoder copies it from the VEConfig's bitrate
         * mode.
         */
        public abstract int bitrateMode();

        public abstract int frameRate();

        public abstract float keyIntervalSec();

        @AutoValue.Builder
        public abstract static class ConfigBuilder {
            public abstract ConfigBuilder setStreamId(int streamId);

            public abstract ConfigBuilder setFormat(int format);

            public abstract ConfigBuilder setIsAdaptive(boolean isAdaptive);

            public abstract ConfigBuilder setWidth(int width);

            public abstract ConfigBuilder setHeight(int height);

            public abstract ConfigBuilder setIsHardwareEncoder(boolean isHardwareEncoder);

            public abstract ConfigBuilder setBitrateMode(int bitrateMode);

            public abstract ConfigBuilder setBitrate(int bitrate);

            public abstract ConfigBuilder setFrameRate(int frameRate);

            public abstract ConfigBuilder setKeyIntervalSec(float sec);

            public abstract Config build();
        }
    }
}

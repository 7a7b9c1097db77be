/*
 * A frame consumer that encodes nothing: its encoding, draining, end-of-stream, release and
 * surface methods are empty or return null. The three control calls that matter here, pause,
 * setBitrate and setFrameRate, are forwarded to a callbacks object installed later through
 * setCallbacks. The superclass receives an EncoderConfig whose four listeners all ignore their
 * events. Until setCallbacks runs, the forwarded calls are silently dropped.
 */
package com.ixnefen.transcoder.encoder;

import android.view.Surface;

import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.transcoder.TranscoderCallbacks;

public class CallbackSecondaryConsumer extends SecondaryFrameConsumer {
    /**
     * Volatile so a value set on one thread is seen by control calls on another. Each forwarding
     * method copies it into a local once, so the null check and the call use the same object.
     */
    private volatile TranscoderCallbacks.Callbacks callbacks;

    public CallbackSecondaryConsumer(Config config) {
        super(config, new AbstractVideoEncoder.EncoderConfig() {
            @Override
            public void onConfigChanged(int newBitRate, float newKeyIntervalSec, int newFrameRate) {
            }

            @Override
            public void onOutputSizeChanged(int width, int height) {
            }

            @Override
            public void onEncodedFrame(byte[] data, int offset, boolean keyFrame, long timeMs, long ptsMs, long dtsMs) {
            }

            @Override
            public void onEndOfStream() {
            }
        });
    }



    @Override
    public void start(boolean continueStreaming) {
    }

    @Override
    public void pause() {
        // Pausing only asks the receiver for a key frame; nothing is stopped here.
        TranscoderCallbacks.Callbacks callbacks = this.callbacks;
        if (callbacks != null)
            callbacks.requestKeyFrame();
    }

    @Override
    public void setBitrate(int bitrate) {
        TranscoderCallbacks.Callbacks callbacks = this.callbacks;
        if (callbacks != null)
            callbacks.changeBitRate(bitrate);
    }

    @Override
    public void setFrameRate(int frameRate) {
        // The superclass is updated first, and then the receiver is told the new rate.
        super.setFrameRate(frameRate);
        TranscoderCallbacks.Callbacks callbacks = this.callbacks;
        if (callbacks != null)
            callbacks.changeFps(frameRate);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
    }

    @Override
    public void release() {

    }

    @Override
    public void encodeFrame(VideoFrame captureFrame) {
    }

    @Override
    public void signalEndOfStream() {

    }

    @Override
    public void drainEncoder() {

    }

    @Override
    public Surface getEncoderSurface() {
        // There is no encoder input surface, so any caller that draws into the encoder surface
        // gets null from this consumer.
        return null;
    }

    @Override
    public void stopEncoding(int recType) {
    }

    public void setCallbacks(TranscoderCallbacks.Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}

package com.ixnefen.transcoder.encoder;

/**
 * What a frame consumer reports back to its video encoder.
 */
public final class ConsumerCallback {
    private ConsumerCallback() {
    }

    /**
     * The same callbacks as AbstractVideoEncoder.EncoderConfig, under the name the encoders use.
     */
    public interface Listener extends AbstractVideoEncoder.EncoderConfig {
    }
}

/*
 * drain pulls every output buffer the codec has ready, without waiting, and passes each one to
 * handleOutputBuffer. It stops when the codec reports nothing else, at end of stream, or once
 * started is false. Being synchronized, a drain never overlaps another synchronized call on the
 * same encoder.
 */
package com.ixnefen.transcoder.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

/**
 * A video encoder whose output is taken by polling: drain hands over all output ready now.
 */
public abstract class CodecEncoderBase extends AbstractVideoEncoder {

    protected CodecEncoderBase(EncoderConfig config, MediaCodec mediaCodec, MediaFormat format, int recType,
                               int mediaType) {
        super(config, mediaCodec, format, recType, mediaType);
    }

    public synchronized void drain() {
        if (!started) {
            return;
        }
        MediaCodec.BufferInfo info = bufferInfo();
        while (started) {
            // A timeout of 0 returns at once. Format-changed and buffers-changed codes loop again.
            // Any other negative code, such as try-again-later, ends the drain.
            int index = mediaCodec.dequeueOutputBuffer(info, 0);
            if (index >= 0) {
                handleOutputBuffer(index, mediaCodec.getOutputBuffer(index), info);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (index != MediaCodec.INFO_OUTPUT_FORMAT_CHANGED && index != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                return;
            }
        }
    }
}

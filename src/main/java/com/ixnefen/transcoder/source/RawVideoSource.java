/*
 * Video source fed by the caller instead of a capturer. setEglContext starts each video encoder on
 * a shared EGL context. After that, pushTexture hands over GL textures and pushBuffer hands over
 * raw byte frames. Each method walks the encoders while holding the mEncoders lock and skips any
 * that are not a VideoEncoder. The input size is fixed at construction from the format's preview
 * size.
 */
package com.ixnefen.transcoder.source;

import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.encoder.VideoEncoder;
import com.ixnefen.transcoder.utils.EglContextInfo;

public class RawVideoSource extends VideoSource {

    public RawVideoSource(int id, int groupId, int sourceFormat, TranscoderConfigV2.SourceFormat format) {
        super(id, groupId, sourceFormat, format);
        // Input size comes from the configured preview size, not from the frames pushed later.
        mVideoInputWidth = format.previewWidth();
        mVideoInputHeight = format.previewHeight();
    }

    /**
     * Only encoders registered at the time of the call are started. An encoder added afterwards is
     * not started here.
     */
    public void setEglContext(EglContextInfo contextHolder) {
        synchronized (mEncoders) {
            for (int i = 0, mEncodersSize = mEncoders.size(); i < mEncodersSize; i++) {
                MediaEncoder encoder = mEncoders.get(i);
                if (encoder instanceof VideoEncoder) {
                    VideoEncoder videoEncoder = (VideoEncoder) encoder;
                    videoEncoder.startWithEglContext(contextHolder.eglContext, contextHolder.clientVersion, contextHolder.configId);
                }
            }
        }
    }

    /**
     * The texture id, size and timestamp in nanoseconds are passed to each VideoEncoder unchanged.
     */
    public void pushTexture(int texture, int width, int height, long timestampNS) {
        synchronized (mEncoders) {
            for (int i = 0, mEncodersSize = mEncoders.size(); i < mEncodersSize; i++) {
                MediaEncoder encoder = mEncoders.get(i);
                if (encoder instanceof VideoEncoder) {
                    VideoEncoder videoEncoder = (VideoEncoder) encoder;
                    videoEncoder.onTextureFrame(texture, width, height, timestampNS);
                }
            }
        }
    }

    /**
     * len and stride are forwarded as given, and the same array goes to every VideoEncoder.
     */
    public void pushBuffer(byte[] data, int len, int width, int height, int stride, long timestampNS) {
        synchronized (mEncoders) {
            for (int i = 0, mEncodersSize = mEncoders.size(); i < mEncodersSize; i++) {
                MediaEncoder encoder = mEncoders.get(i);
                if (encoder instanceof VideoEncoder) {
                    VideoEncoder videoEncoder = (VideoEncoder) encoder;
                    videoEncoder.onH264Frame(data, len, width, height, stride, timestampNS);
                }
            }
        }
    }

}

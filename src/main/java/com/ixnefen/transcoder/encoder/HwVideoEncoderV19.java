/*
 * Creates a MediaCodec encoder that takes frames through an input Surface rather than byte
 * buffers. create fixes the MIME type and requests the surface color format. It reports error 1004
 * and returns null if no codec matches. Otherwise it makes up to five constructor attempts,
 * shrinking the format after each one that throws. Each constructor call configures the codec,
 * creates its input surface and then calls onConfigured, and callers draw frames into the surface
 * returned by getInputSurface.
 */
package com.ixnefen.transcoder.encoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.utils.LogUtil;

@TargetApi(Build.VERSION_CODES.KITKAT)
final class HwVideoEncoderV19 extends CodecEncoderBase {
    private static final String TAG = "HwVideoEncoderV19";

    private final Surface inputSurface;

    private HwVideoEncoderV19(AbstractVideoEncoder.EncoderConfig encoderConfig, MediaCodec mediaCodec, MediaFormat format, int recType) {
        // The media type is always passed as 1 here, whatever the caller uses elsewhere.
        super(encoderConfig, mediaCodec, format, recType, 1);

        PSLog.s(TAG, "MediaCodec configure");

        this.mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        PSLog.s(TAG, "MediaCodec configured");

        // Android requires the input surface to be created after configure and before start, which
        // is why it follows configure here.
        inputSurface = this.mediaCodec.createInputSurface();

        onConfigured();
    }

    static HwVideoEncoderV19 create(AbstractVideoEncoder.EncoderConfig config, int width, int height, int bitrateMode, int bitrate,
            int frameRate, int recType) {
        MediaFormat format = MediaFormat.createVideoFormat(AbstractVideoEncoder.MIME_TYPE, width, height);
        setCommonFormat(format, bitrate, frameRate, 20000);
        PSLog.s(TAG, "bitrate mode " + LogUtil.bitrateMode(bitrateMode));
        format.setInteger(MediaFormat.KEY_BITRATE_MODE, bitrateMode);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        MediaCodecInfo codecInfo = selectCodec(format, false);
        PSLog.s(TAG, "selectCodec: " + (codecInfo == null ? "null" : codecInfo.getName()));
        if (codecInfo == null) {
            Transcoder.onError(new RuntimeException("No supported codec!"), 1004);
            return null;
        }
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = MediaCodec.createByCodecName(codecInfo.getName());
            PSLog.s(TAG, "createByCodecName: " + mediaCodec);
            HwVideoEncoderV19 encoder = null;
            int trial;
            // Every attempt reuses the same codec and format. shrinkFormat reduces the format in
            // place, so a throw from configure or createInputSurface leads to a smaller retry.
            for (trial = 0; trial < 5; trial++) {
                try {
                    encoder = new HwVideoEncoderV19(config, mediaCodec, format, recType);
                    break;
                } catch (RuntimeException e) {
                    shrinkFormat(format);
                }
            }
            if (encoder == null) {
                mediaCodec.release();
                Transcoder.onError(new RuntimeException("fail to find supported output size"), 1004);
                return null;
            }
            // A nonzero trial means the format was shrunk, so config learns the size actually
            // used.
            if (trial != 0) {
                config.onOutputSizeChanged(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
            }
            PSLog.s(TAG, encoder.hashCode() + " createEncoder"
                    + " COLOR_FormatSurface");
            return encoder;
        } catch (Exception e) {
            // The codec is released before the error is reported, and the method falls through to
            // return null.
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            Transcoder.onError(e, 1004);
        }
        return null;
    }

    Surface getInputSurface() {
        return inputSurface;
    }
}

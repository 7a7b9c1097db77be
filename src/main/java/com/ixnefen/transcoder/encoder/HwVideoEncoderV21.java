/*
 * Surface-input MediaCodec encoder running in asynchronous mode. The constructor registers a
 * MediaCodec.Callback, then configures the codec and creates its input surface. Encoded output
 * arrives on the callback and is passed to handleOutputBuffer under the encoder's lock, only while
 * started; codec errors are reported with code 1005. create chooses the MIME type from mediaType
 * and optionally requests AVC High profile on Android N and later. It then follows the same
 * five-attempt, shrink-on-failure configuration as the other hardware encoders, reporting failures
 * with code 1004.
 */
package com.ixnefen.transcoder.encoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Surface;

import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.utils.LogUtil;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class HwVideoEncoderV21 extends AbstractVideoEncoder {
    private static final String TAG = "HwVideoEncoderV21";

    private final Surface inputSurface;

    private HwVideoEncoderV21(EncoderConfig config, MediaCodec mediaCodec, MediaFormat format, int recType, int mediaType) {
        super(config, mediaCodec, format, recType, mediaType);

        // The callback must be set before configure for the codec to run asynchronously. Input
        // needs no handling because frames enter through the surface.
        this.mediaCodec.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {

            }

            @Override
            public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
                try {
                    // Locking on the encoder instance lets output handling exclude other code
                    // synchronized on it. Output buffers that arrive while not started are
                    // skipped.
                    synchronized (HwVideoEncoderV21.this) {
                        if (started) {
                            handleOutputBuffer(index, codec.getOutputBuffer(index), info);
                        }
                    }
                } catch (RuntimeException e) {
                    Transcoder.onError(e, 1005);
                }
            }

            @Override
            public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
                // CodecException.getErrorCode exists only from API 23, so older devices log 0 in
                // its place.
                int errorCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? e.getErrorCode() : 0;
                PSLog.e(TAG, HwVideoEncoderV21.this.hashCode() + " CodecException " + e.getDiagnosticInfo() + " " +
                        errorCode + " " + e.isRecoverable() + " " + e.isTransient());
                Transcoder.onError(e, 1005);
            }

            @Override
            public void onOutputFormatChanged(@NonNull MediaCodec mediaCodec, @NonNull MediaFormat mediaFormat) {
                // A change of output format is only logged here; nothing is reconfigured.
                PSLog.s(TAG, HwVideoEncoderV21.this.hashCode() + " onOutputFormatChanged");
            }
        });

        PSLog.s(TAG, "MediaCodec configure");
        this.mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        PSLog.s(TAG, "MediaCodec configured");

        inputSurface = this.mediaCodec.createInputSurface();

        onConfigured();
    }

    static HwVideoEncoderV21 create(EncoderConfig config, int width, int height, int bitrateMode, int bitrate,
            int frameRate, int recType, boolean highProfile, int mediaType) {
        MediaFormat format = MediaFormat.createVideoFormat(mimeType(mediaType), width, height);
        setCommonFormat(format, bitrate, frameRate, 20000);
        PSLog.s(TAG, "bitrate mode " + LogUtil.bitrateMode(bitrateMode));
        format.setInteger(MediaFormat.KEY_BITRATE_MODE, bitrateMode);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

        // High profile is requested only when the caller asks for it and the device runs API 24 or
        // later, the level enableHighProfile targets.
        if (highProfile && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            enableHighProfile(format);
        }

        // When high profile was requested, the format passed to selectCodec already carries the
        // profile and level.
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

            HwVideoEncoderV21 encoder = null;
            int trial;
            // Each attempt reuses the codec and the in-place shrunken format. A throw from
            // setCallback, configure or createInputSurface triggers the next, smaller try.
            for (trial = 0; trial < 5; trial++) {
                try {
                    encoder = new HwVideoEncoderV21(config, mediaCodec, format, recType, mediaType);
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
            // A nonzero trial means at least one shrink, so config gets the width and height left
            // in the format.
            if (trial != 0) {
                config.onOutputSizeChanged(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
            }

            PSLog.s(TAG, encoder.hashCode() + " createEncoder"
                    + " COLOR_FormatSurface");
            return encoder;
        } catch (Exception e) {
            // CodecException diagnostics are logged first; every exception then releases the codec
            // and is reported as 1004.
            if (e instanceof MediaCodec.CodecException) {
                MediaCodec.CodecException codecException = (MediaCodec.CodecException) e;
                int errorCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? codecException.getErrorCode() : 0;
                PSLog.e(TAG, "CodecException " + codecException.getDiagnosticInfo() + " " +
                        errorCode + " " + codecException.isRecoverable() + " " + codecException.isTransient());
            }
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            Transcoder.onError(e, 1004);
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static void enableHighProfile(MediaFormat format) {
        PSLog.s(TAG, "enableHighProfile...");
        // Sets AVC High profile at level 3.2 on the format.
        format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
        format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel32);
    }

    Surface getInputSurface() {
        return inputSurface;
    }
}

/*
 * Feeds raw YUV frames into a MediaCodec encoder through its input ByteBuffer array. create builds
 * the format and asks for a semi-planar codec, falling back to planar input. It then picks the YUV
 * layout the codec will receive and makes up to five constructor attempts, shrinking the format
 * after each one that throws. enqueueFrame converts, rotates and optionally mirrors each incoming
 * frame with YuvProcessor to the encoder size before queueing it. signalEos queues an empty buffer
 * flagged end-of-stream. The started flag and callback come from CodecEncoderBase.
 */
package com.ixnefen.transcoder.encoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import com.ixnefen.libyuv.YuvProcessor;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.utils.LogUtil;
import com.ixnefen.utils.DeviceUtil;

import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
final class HwVideoEncoderV16 extends CodecEncoderBase {
    private static final String TAG = "HwVideoEncoderV16";

    private final int inputYuvFormat;
    private final int codecYuvFormat;
    /**
     * Bytes in one 4:2:0 frame at the encoder size: width*height*3/2, so 1280x720 gives 1382400. A
     * processed frame is queued only if its length equals this value exactly.
     */
    private final int frameSize;
    private final boolean mirror;

    /**
     * The three work buffers are allocated together on the first enqueued frame, all with the same
     * length.
     */
    private byte[] outputBuffer;
    private byte[] processBuffer;
    private byte[] scratchBuffer;
    private boolean endOfStream;

    private HwVideoEncoderV16(
            AbstractVideoEncoder.EncoderConfig config, MediaCodec mediaCodec, MediaFormat format,
            boolean mirror, int inputYuvFormat, int codecYuvFormat,
            int recType, int mediaType) {
        super(config, mediaCodec, format, recType, mediaType);
        this.mirror = mirror;
        this.inputYuvFormat = inputYuvFormat;
        this.codecYuvFormat = codecYuvFormat;
        // width and height are base-class fields set by super. If configure below throws, the
        // exception reaches create, which shrinks the format and retries.
        frameSize = width * height * 3 / 2;

        PSLog.s(TAG, "MediaCodec configure");
        this.mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        PSLog.s(TAG, "MediaCodec configured");
        onConfigured();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static HwVideoEncoderV16 create(AbstractVideoEncoder.EncoderConfig config, int width, int height, int bitrateMode, int bitrate,
            int frameRate, int recType, int mediaType, boolean mirror, int inputYuvFormat) {
        MediaFormat format = MediaFormat.createVideoFormat(mimeType(mediaType), width, height);
        setCommonFormat(format, bitrate, frameRate, recType);
        PSLog.s(TAG, "bitrate mode " + LogUtil.bitrateMode(bitrateMode));
        format.setInteger(MediaFormat.KEY_BITRATE_MODE, bitrateMode);
        // Semi-planar input is tried first; the planar format is requested only if no codec
        // accepts this one.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        MediaCodecInfo codecInfo = selectCodec(format, false);
        PSLog.s(TAG, "selectCodec: " + (codecInfo == null ? "null" : codecInfo.getName()));
        MediaCodec mediaCodec = null;
        try {
            int codecInputYuvFormat;
            // No semi-planar codec was found, so planar input is requested and frames will be
            // converted to layout 2, logged as I420.
            if (codecInfo == null) {
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
                codecInfo = selectCodec(format, false);
                PSLog.s(TAG, "selectCodec: " + (codecInfo == null ? "null" : codecInfo.getName()));
                codecInputYuvFormat = 2;
            } else if (DeviceUtil.codecReverseNv21Nv12()) {
                codecInputYuvFormat = 1;
            } else {
                codecInputYuvFormat = 3;
            }
            if (codecInfo == null) {
                Transcoder.onError(new RuntimeException("both COLOR_FormatYUV420SemiPlanar and COLOR_FormatYUV420Planar unsupported"), 1004);
                return null;
            }
            mediaCodec = MediaCodec.createByCodecName(codecInfo.getName());
            PSLog.s(TAG, "createByCodecName: " + mediaCodec);
            HwVideoEncoderV16 encoder = null;
            int trial;
            // The same mediaCodec and format are reused on each attempt. shrinkFormat edits the
            // format in place, so each retry configures with the reduced size.
            for (trial = 0; trial < 5; trial++) {
                try {
                    encoder = new HwVideoEncoderV16(config, mediaCodec, format,
                            mirror, inputYuvFormat, codecInputYuvFormat, recType, mediaType);
                    break;
                } catch (RuntimeException e) {
                    shrinkFormat(format);
                }
            }
            if (encoder == null) {
                mediaCodec.release();
                mediaCodec = null;
                Transcoder.onError(new RuntimeException("fail to find supported output size"), 1004);
                return null;
            }
            // A nonzero trial means at least one shrink happened, so config is told the width and
            // height actually stored in the format.
            if (trial != 0) {
                config.onOutputSizeChanged(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
            }
            PSLog.s(TAG, encoder.hashCode() + " createEncoder"
                    + ", inputYuvFormat " + yuvFormatName(inputYuvFormat)
                    + ", codecInputYuvFormat " + yuvFormatName(codecInputYuvFormat));
            return encoder;
        } catch (Exception e) {
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            Transcoder.onError(e, 1004);
            return null;
        }
    }

    void enqueueFrame(byte[] data, int width, int height, int rotation, int facing, long timeStamp) {
        // Frames that arrive before the encoder is started are dropped.
        if (!started) {
            return;
        }
        if (processBuffer == null) {
            // Sized to the larger of the first incoming frame and the encoder frame, so conversion
            // fits both. The size is fixed from that first frame and never grows afterwards.
            processBuffer = new byte[Math.max(width * height * 3 / 2, frameSize)];
            scratchBuffer = new byte[processBuffer.length];
            outputBuffer = new byte[processBuffer.length];
        }

        ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
        // Waits up to 10000 microseconds (10 ms). If no input buffer frees up, the frame is
        // dropped without queueing anything.
        int buffIndex = mediaCodec.dequeueInputBuffer(10000L);
        if (buffIndex >= 0) {
            ByteBuffer buffer = inputBuffers[buffIndex];
            // Mirroring applies only when enabled for this encoder, facing == 1 and rotation ==
            // 270; any other combination is encoded unmirrored.
            boolean mirror = this.mirror && facing == 1 && rotation == 270;
            int result = 0;
            int processLen = 0;
            if (buffer.capacity() >= frameSize) {
                buffer.clear();
                processLen = YuvProcessor.process(data, width, height, inputYuvFormat, rotation, mirror, codecYuvFormat, outputBuffer, this.width, this.height, processBuffer, scratchBuffer);
                // YuvProcessor output of any length other than frameSize counts as a failure,
                // result -1.
                if (processLen == frameSize) {
                    buffer.put(outputBuffer, 0, processLen);
                } else {
                    result = -1;
                }
            } else {
                PSLog.s(TAG, hashCode() + " enqueueFrame input buffer too small: " + inputBuffers[buffIndex].capacity() + " < " + frameSize);
                result = -2;
            }
            // on failure the buffer is handed back empty and the frame is dropped
            if (result < 0) {
                if (result == -1) {
                    PSLog.s(TAG, hashCode() + " YuvProcessor return error: " + processLen);
                }
                mediaCodec.queueInputBuffer(buffIndex, 0, 0, 0, 0);
                return;
            }
            // The caller's timeStamp becomes the buffer's presentation time, with no flags set.
            mediaCodec.queueInputBuffer(buffIndex, 0, processLen, timeStamp, 0);
        }
    }

    @Override
    protected boolean signalEos() {
        int index;
        // Polls for an input buffer up to 100 times at 10 ms each, roughly one second. It logs
        // only on attempts 1, 6, 11 and so on, where count % 5 == 1.
        int count = 0;
        try {
            do {
                index = mediaCodec.dequeueInputBuffer(10000L);
                count++;
                if (count % 5 == 1) {
                    PSLog.s(TAG, "signalEos dequeueInputBuffer res=" + index + ", retry=" + count);
                }
            } while (index == MediaCodec.INFO_TRY_AGAIN_LATER && count < 100);
            PSLog.s(TAG, "signalEos dequeueInputBuffer res=" + index + ", retry=" + count);

            // A negative index after the loop, or any runtime exception, means no end-of-stream
            // was queued. In that case onEosSkipped is called and false is returned.
            if (index >= 0) {
                mediaCodec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                return true;
            } else {
                PSLog.e(TAG, "signalEOS dequeueInputBuffer fail, res=" + index + ", retry=" + count + ", but we will ignore it");
                callback.onEosSkipped();
            }
        } catch (RuntimeException e) {
            PSLog.e(TAG, "signalEos dequeueInputBuffer fail: " + e.getMessage() + ", but we will ignore it");
            callback.onEosSkipped();
        }
        return false;
    }

    @Override
    protected boolean usesEosFlag() {
        // Reports that this encoder ends its input with the flagged empty buffer queued in
        // signalEos.
        return true;
    }

    /**
     * Only used to make the creation log readable.
     */
    private static String yuvFormatName(int yuvFormat) {
        switch (yuvFormat) {
            case 2:
                return "I420";
            case 3:
                return "NV12";
            case 1:
                return "NV21";
            default:
                return "UNKNOWN";
        }
    }
}

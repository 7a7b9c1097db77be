package com.ixnefen.transcoder;

/**
 * Callbacks the transcoder reports through: preview size, fatal errors, MSC and streaming status,
 * captured audio, encoder requests and scheduled screenshots.
 */
public interface TranscoderCallbacks {

    interface PreviewCallback {
        void onPreviewSizeChanged(int width, int height);
    }

    interface ErrorCallback {
        void onFatalError2(int errno);
    }

    interface MscStatusCallback {
        void onMscStatus(int status);
    }

    /**
     * Streaming events per sink id (2000 first key frame, 2001 key frame, 2002 stream added, 2003
     * push failed), capture and network status changes and fatal errors.
     */
    interface StatusCallback {
        void onStreamingEvent(int rid, int eventCode);

        @Deprecated
        void onStreamingEvent(int eventCode);

        void onCaptureStatusChanged(int id, int status);

        @Deprecated
        void onCaptureStatusChanged(int captureStatus);

        void onNetworkStatusChanged(int rid, int status);

        @Deprecated
        void onNetworkStatusChanged(int recordStatus);

        void onDelayTooLarge(int code, int msg);

        void onFatalError(int id);
    }

    /**
     * Raw audio as captured, before it is encoded; muted is true for blocks of silence.
     */
    interface AudioCaptureCallback {
        void onAudioCaptureStarted();

        void onAudioCaptured(byte[] data, int size, long serialNum, long timestamp, boolean muted);
    }

    /**
     * Requests from the push side to an encoder run outside the SDK.
     */
    interface Callbacks {
        void requestKeyFrame();

        void changeBitRate(int bitrate);

        void changeFps(int fps);
    }

    interface EncoderCallbacks extends Callbacks {
    }

    interface ScheduledScreenshotCallback {
        void onSuccess(int id, String filename);

        void onCancel(int id);

        void onFail(int id, Throwable throwable);
    }
}

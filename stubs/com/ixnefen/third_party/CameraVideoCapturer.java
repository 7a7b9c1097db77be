/*
 * Stand-in for WebRTC's CameraVideoCapturer (a device: the camera): camera events and switching.
 */
package com.ixnefen.third_party;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onCameraDisconnected();

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(int cameraId, CameraSwitchHandler switchHandler);
}

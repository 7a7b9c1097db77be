/*
 * Stand-in for WebRTC's Camera1Enumerator (a device: the cameras), over android.hardware.Camera.
 */
package com.ixnefen.third_party;

import android.hardware.Camera;

public class Camera1Enumerator {
    /**
     * "Camera N, Facing front|back, Orientation D" for camera index, or null if there is no such
     * camera.
     */
    public static String getDeviceName(int index) {
        if (index < 0 || index >= Camera.getNumberOfCameras()) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(index, info);
        } catch (RuntimeException e) {
            return null;
        }
        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    /**
     * The camera index in a name made by getDeviceName, -1 if it is none.
     */
    public static int getCameraIndex(String deviceName) {
        if (deviceName == null || !deviceName.startsWith("Camera ")) {
            return -1;
        }
        int comma = deviceName.indexOf(',');
        try {
            return Integer.parseInt(deviceName.substring(7, comma < 0 ? deviceName.length() : comma));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

/*
 * Stand-in for WebRTC's Camera1Capturer (a device: the camera, through android.hardware.Camera).
 * It opens the named camera and uses its parameters for torch, exposure, focus and zoom; the
 * frames it delivers are black (see StandInCapturer).
 */
package com.ixnefen.third_party;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.Collections;

public class Camera1Capturer extends StandInCapturer implements CameraVideoCapturer {
    private final CameraEventsHandler events;
    private final boolean captureToTexture;
    private final boolean controlsEnabled;
    private volatile String cameraName;
    private Camera camera;

    public Camera1Capturer(String cameraName, CameraEventsHandler events, boolean captureToTexture,
                           boolean controlsEnabled) {
        this.cameraName = cameraName;
        this.events = events;
        this.captureToTexture = captureToTexture;
        this.controlsEnabled = controlsEnabled;
    }

    @Override
    protected synchronized boolean open() {
        int index = Camera1Enumerator.getCameraIndex(cameraName);
        if (index < 0) {
            events.onCameraError("No such camera: " + cameraName);
            return false;
        }
        events.onCameraOpening(cameraName);
        try {
            camera = Camera.open(index);
        } catch (RuntimeException e) {
            events.onCameraError(e.getMessage());
            return false;
        }
        if (camera == null) {
            events.onCameraError("Camera " + index + " could not be opened");
            return false;
        }
        // Reported as soon as the camera opens, before any frame; WebRTC's Camera1Capturer reports
        // it only when the first frame actually arrives.
        events.onFirstFrameAvailable();
        return true;
    }

    @Override
    protected synchronized void close() {
        if (camera != null) {
            camera.release();
            camera = null;
            events.onCameraClosed();
        }
    }

    @Override
    public void switchCamera(int cameraId, CameraSwitchHandler switchHandler) {
        String name = Camera1Enumerator.getDeviceName(cameraId);
        if (name == null) {
            if (switchHandler != null) {
                switchHandler.onCameraSwitchError("No such camera " + cameraId);
            }
            return;
        }
        synchronized (this) {
            close();
            cameraName = name;
            if (!open() && switchHandler != null) {
                switchHandler.onCameraSwitchError("Camera " + cameraId + " could not be opened");
                return;
            }
        }
        if (switchHandler != null) {
            switchHandler.onCameraSwitchDone(name.contains("front"));
        }
    }

    private synchronized Camera.Parameters parameters() {
        return camera == null || !controlsEnabled ? null : camera.getParameters();
    }

    private synchronized void apply(Camera.Parameters parameters) {
        if (camera != null) {
            camera.setParameters(parameters);
        }
    }

    public boolean toggleTorch(boolean on) {
        Camera.Parameters p = parameters();
        if (p == null || p.getSupportedFlashModes() == null
                || !p.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return false;
        }
        p.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        apply(p);
        return true;
    }

    public void setExposure(int exposure) {
        Camera.Parameters p = parameters();
        if (p != null) {
            p.setExposureCompensation(Math.max(p.getMinExposureCompensation(),
                    Math.min(p.getMaxExposureCompensation(), exposure)));
            apply(p);
        }
    }

    public int getMaxExposure() {
        Camera.Parameters p = parameters();
        return p == null ? 0 : p.getMaxExposureCompensation();
    }

    public int getMinExposure() {
        Camera.Parameters p = parameters();
        return p == null ? 0 : p.getMinExposureCompensation();
    }

    public float getExposureStep() {
        Camera.Parameters p = parameters();
        return p == null ? 0f : p.getExposureCompensationStep();
    }

    /**
     * Focuses on (x, y), both from 0 to 1 across the picture.
     */
    public void setFocus(float x, float y) {
        Camera.Parameters p = parameters();
        if (p == null || p.getMaxNumFocusAreas() <= 0) {
            return;
        }
        int cx = Math.round(x * 2000) - 1000;
        int cy = Math.round(y * 2000) - 1000;
        Rect area = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100),
                Math.min(1000, cx + 100), Math.min(1000, cy + 100));
        p.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
        apply(p);
    }

    public int getMaxZoom() {
        Camera.Parameters p = parameters();
        return p == null || !p.isZoomSupported() ? 0 : p.getMaxZoom();
    }

    public void setZoom(int zoom) {
        Camera.Parameters p = parameters();
        if (p != null && p.isZoomSupported()) {
            p.setZoom(Math.max(0, Math.min(p.getMaxZoom(), zoom)));
            apply(p);
        }
    }
}

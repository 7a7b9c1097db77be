/*
 * Opens and drives a legacy Android Camera on one handler thread named CameraThread and reports
 * its preview size. Most operations post a CameraTask, which runs under this object's monitor and
 * sends any exception to Transcoder.onError with code 1001. The synchronized getters and
 * startPreview take the same monitor, so parameter reads and writes from callers and from the
 * camera thread do not interleave. startCamera must run first: it opens the camera, picks and
 * applies a preview size, then blocks the caller until done or 8 seconds pass. startPreview then
 * queues PreviewBufferPool buffers and starts frames. stopCamera closes the camera on the same
 * thread, and release ends that thread.
 */
package com.ixnefen.transcoder.camera;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

import com.ixnefen.third_party.ThreadUtils;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.functions.Action0;
import com.ixnefen.transcoder.utils.FrameSize;
import com.ixnefen.transcoder.utils.LogUtil;
import com.ixnefen.transcoder.utils.ThreadedHandler;
import com.ixnefen.utils.DeviceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Camera1Producer {

    private static final String TAG = "Camera1Producer";

    /**
     * Desired size, read only when startCamera runs findOptimalSize; setConfig changes it for the
     * next start.
     */
    int requestedWidth;
    int requestedHeight;

    /**
     * Written on the camera thread inside startCamera and read by the caller after the latch
     * releases, and by startPreview to size the buffers.
     */
    int previewWidth; // Actual preview width
    int previewHeight; // Actual preview height

    /**
     * 1 selects the front camera in getCameraId and the mirrored branch of getDisplayRotation; the
     * flash is only switched for 0.
     */
    int cameraFacing;
    /**
     * Null means closed; volatile because it is written on the camera thread but checked by
     * isCameraOpen from caller threads.
     */
    volatile Camera camera;

    private final int rotationIndex;
    private final ThreadedHandler handler;
    PreviewListener previewListener;

    public Camera1Producer(int rotationIndex, int previewWidth, int previewHeight, int cameraFacing) {
        this.rotationIndex = rotationIndex;
        handler = ThreadedHandler.create("CameraThread");
        this.cameraFacing = cameraFacing;
        this.requestedWidth = previewWidth;
        this.requestedHeight = previewHeight;
        PSLog.s(TAG, "new Camera1Producer");
    }

    /**
     * Runs asynchronously; the value is clamped to the device range, e.g. with a range of -12 to
     * 12 a request of 20 becomes 12.
     */
    public void setExposure(final int exposureCompensation) {
        handler.post(
                new CameraTask() {
                    @Override
                    public void execute() throws Exception {
                        if (!isCameraOpen()) {
                            return;
                        }
                        Camera.Parameters params = camera.getParameters();
                        // A device reporting 0 for both bounds is treated as having no exposure
                        // control, and the parameters are left untouched.
                        if (params.getMinExposureCompensation() == 0
                                && params.getMaxExposureCompensation() == 0) {
                            PSLog.s(TAG, "setExposure is not supported on this device.");
                            return;
                        }

                        params.setExposureCompensation(
                                clamp(
                                        exposureCompensation,
                                        params.getMinExposureCompensation(),
                                        params.getMaxExposureCompensation()));
                        camera.setParameters(params);
                    }
                });
    }

    /**
     * Returns 0 while the camera is closed, the same value an unsupported device reports.
     */
    public synchronized int getMaxExposureCompensation2() {
        if (isCameraOpen()) {
            Camera.Parameters param = camera.getParameters();
            return param.getMaxExposureCompensation();
        }
        return 0;
    }

    public synchronized int getMinExposureCompensation2() {
        if (isCameraOpen()) {
            Camera.Parameters param = camera.getParameters();
            return param.getMinExposureCompensation();
        }
        return 0;
    }

    public synchronized float getExposureCompensationStep2() {
        if (isCameraOpen()) {
            Camera.Parameters param = camera.getParameters();
            return param.getExposureCompensationStep();
        }
        return 0;
    }

    /**
     * Takes the tap point in preview pixel coordinates, converts it to a 300-unit square in the
     * camera's area space and runs one autofocus pass on the camera thread.
     */
    public void focusAt(final float focusX, final float focusY) {
        handler.post(
                new CameraTask() {
                    @Override
                    public void execute() throws Exception {
                        if (!isCameraOpen()) {
                            return;
                        }
                        Camera.Parameters parameters = camera.getParameters();
                        Camera.Size size = parameters.getPreviewSize();
                        float focusAreaSizeScale = 1; // default value is 1
                        Rect focusRect =
                                calculateFocusArea(focusX, focusY, focusAreaSizeScale, size);
                        if (parameters.getMaxNumFocusAreas() > 0) {
                            List<Camera.Area> focusList = new ArrayList<>();

                            // The single area gets weight 800 on the camera's 1 to 1000 weight
                            // scale.
                            Camera.Area focusCameraArea = new Camera.Area(focusRect, 800);
                            focusList.add(focusCameraArea);

                            parameters.setFocusAreas(focusList);
                            // The current mode is captured before switching so the autofocus
                            // callback can put it back once focusing finishes.
                            final String oldFocusMode = parameters.getFocusMode();
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                            camera.setParameters(parameters);
                            camera.autoFocus(
                                    new Camera.AutoFocusCallback() {
                                        @Override
                                        public void onAutoFocus(boolean success, Camera focusedCamera) {
                                            // restore the focus mode that was active before focusing
                                            Camera.Parameters restored = focusedCamera.getParameters();
                                            restored.setFocusMode(oldFocusMode);
                                            focusedCamera.setParameters(restored);
                                        }
                                    });
                        } else {
                            PSLog.s(TAG, "focus areas not supported");
                        }
                    }
                });
    }

    /**
     * Moves zoom by one step per call, kept within 0 and getMaxZoom; at a bound the unchanged
     * value is still written back.
     */
    public void zoom(final boolean zoomIn) {
        handler.post(
                new CameraTask() {
                    @Override
                    public void execute() throws Exception {
                        if (!isCameraOpen()) {
                            return;
                        }
                        Camera.Parameters parameters = camera.getParameters();
                        if (parameters.isZoomSupported()) {
                            int currentZoom = parameters.getZoom();
                            if (zoomIn) {
                                if (currentZoom < parameters.getMaxZoom()) {
                                    currentZoom++;
                                    PSLog.s(TAG, "Camera zoom in.");
                                }
                            } else { // zoomOut
                                if (currentZoom > 0) {
                                    currentZoom--;
                                    PSLog.s(TAG, "Camera zoom out.");
                                }
                            }
                            parameters.setZoom(currentZoom);
                            camera.setParameters(parameters);
                        } else {
                            PSLog.s(TAG, "zoom not supported");
                        }
                    }
                });
    }

    /**
     * Only stored; an open camera keeps its settings until the next startCamera.
     */
    public void setConfig(int requestedWidth, int requestedHeight, int cameraFacing) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.cameraFacing = cameraFacing;
    }

    /**
     * Returns true both when nothing is done (camera not facing 0, or closed) and when the torch
     * change was posted; the change itself runs later on the camera thread, where its failures go
     * through CameraTask.
     */
    public boolean setFlashEnabled(boolean enable) {
        // the torch is only switched when facing 0 is selected and the camera is open
        if (cameraFacing != 0 || !isCameraOpen()) {
            return true;
        }
        try {
            applyFlash(enable);
            return true;
        } catch (CameraException | SecurityException e) {
            Transcoder.onError(e, 1001);
        } catch (RuntimeException e) {
            Transcoder.onError(e, 1001);
        }
        return false;
    }

    final boolean isCameraOpen() {
        return (camera != null);
    }

    /**
     * Posts a task that turns the flash torch on or off.
     *
     * @param on turn flash lights on/off
     */
    private void applyFlash(final boolean on) throws RuntimeException {
        handler.post(
                new CameraTask() {
                    @Override
                    public void execute() throws Exception {
                        if (!isCameraOpen()) {
                            return;
                        }
                        Camera.Parameters parameters = camera.getParameters();
                        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(parameters);
                    }
                });
    }

    /**
     * Wraps camera work so it holds the producer's monitor while running and so no exception
     * escapes onto the handler thread.
     */
    abstract class CameraTask implements Runnable {
        @Override
        public void run() {
            try {
                synchronized (Camera1Producer.this) {
                    execute();
                }
            } catch (Exception e) {
                Transcoder.onError(e, 1001);
            }
        }

        public abstract void execute() throws Exception;
    }

    /**
     * Get the supported preview size list
     *
     * @return list of supported preview sizes
     */
    private synchronized List<FrameSize> getSupportedPreviewSizes2()
            throws RuntimeException {
        List<Camera.Size> prevSizes = camera.getParameters().getSupportedPreviewSizes();
        List<FrameSize> result = new ArrayList<>();
        for (int i = 0, size = prevSizes.size(); i < size; i++) {
            Camera.Size element = prevSizes.get(i);
            result.add(new FrameSize(element.width, element.height));
        }
        return result;
    }

    /**
     * Convert touch focus coordinates to camera
     * area coordinates
     *
     * @param x parameter
     * @param y parameter
     * @param focusAreaSizeScale parameter
     * @param previewSize parameter
     */
    final Rect calculateFocusArea(
            float x, float y, float focusAreaSizeScale, Camera.Size previewSize) {
        int FocusAreaSize = Float.valueOf(300 * focusAreaSizeScale).intValue();
        int centerX = (int) (x / previewSize.width * 2000 - 1000);
        int centerY = (int) (y / previewSize.height * 2000 - 1000);

        // The upper bound is 1000 minus the square size, so the right and bottom edges never pass
        // 1000.
        int left = clamp(centerX - FocusAreaSize / 2, -1000, 1000 - FocusAreaSize);
        int top = clamp(centerY - FocusAreaSize / 2, -1000, 1000 - FocusAreaSize);

        RectF rectF =
                new RectF(
                        left, top, left + FocusAreaSize, top + FocusAreaSize);

        return new Rect(
                Math.round(rectF.left),
                Math.round(rectF.top),
                Math.round(rectF.right),
                Math.round(rectF.bottom));
    }

    /**
     * Returns the preview size actually chosen, or null after 8 seconds without completion. If
     * opening or configuring throws, the latch is never counted down, so the caller waits the full
     * timeout and the error is reported twice: once by CameraTask and once as the timeout.
     */
    public FrameSize startCamera() {
        PSLog.s(TAG, "start");
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(
                new CameraTask() {
                    @Override
                    public void execute() throws Exception {
                        PSLog.s(TAG, "open camera " + LogUtil.cameraFace(cameraFacing));
                        camera = Camera.open(getCameraId());

                        Camera.Parameters params = camera.getParameters();

                        // Continuous video focus is used only when listed; otherwise the camera's
                        // default mode stays.
                        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                            // Auto focus
                            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                        }
                        // NV21 is the layout whose 12 bits per pixel PreviewBufferPool.getYuvSize
                        // allocates for.
                        params.setPreviewFormat(ImageFormat.NV21);
                        FrameSize previewSize = findOptimalSize(requestedWidth, requestedHeight);
                        PSLog.s(TAG, "findOptSize result " + previewSize.getWidth() + "*" + previewSize.getHeight());
                        params.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());

                        // Actual preview width and height
                        previewWidth = previewSize.getWidth();
                        previewHeight = previewSize.getHeight();
                        applyMiuiFpsRange(params);

                        // Size, format, focus and fps are committed in one setParameters call
                        // before the orientation is set and the listener is told.
                        camera.setParameters(params);
                        int rotationDegree = getDisplayRotation();
                        PSLog.s(TAG, "getRotationDegree " + rotationDegree);
                        camera.setDisplayOrientation(rotationDegree);
                        if (previewListener != null) {
                            previewListener.onPreviewConfigured(
                                    camera, getCameraId(), previewWidth, previewHeight);
                        }
                        // Counted down last, so previewWidth and previewHeight are already set
                        // when the waiting caller reads them.
                        latch.countDown();
                    }
                });
        if (ThreadUtils.awaitUninterruptibly(latch, 8000L)) {
            return new FrameSize(previewWidth, previewHeight);
        }
        PSLog.e(TAG, "start FrameProducer timeout");
        Transcoder.onError(new RuntimeException("start FrameProducer timeout"), 1001);
        return null;
    }

    /**
     * Posts the close to the camera thread and waits up to 8 seconds. The action runs on that
     * thread whether or not the camera was open, but if stopPreview or release throws, neither the
     * action nor the countdown runs and the caller gets false after the timeout.
     */
    public boolean stopCamera(final Action0 action) {
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(
                new CameraTask() {
                    @Override
                    public void execute() throws Exception {
                        if (!isCameraOpen()) {
                            action.call();
                            latch.countDown();
                            return;
                        }
                        PSLog.s(TAG, "close camera");
                        camera.stopPreview();
                        camera.release();
                        // Cleared only after release so isCameraOpen turns false once the device
                        // is really freed.
                        camera = null;
                        action.call();
                        latch.countDown();
                    }
                });
        if (ThreadUtils.awaitUninterruptibly(latch, 8000L)) {
            return true;
        }
        PSLog.e(TAG, "stopFrameProducerAtStop timeout");
        Transcoder.onError(new RuntimeException("stopFrameProducerAtStop timeout"), 1001);
        return false;
    }

    /**
     * Ends the camera thread; stop the camera first so the close task can still run there.
     */
    public void release() {
        handler.quit();
    }

    private static class CameraException extends RuntimeException {}

    /** If the device runs MIUI, set the fps range to (30, 30) when it is supported. */
    private void applyMiuiFpsRange(Camera.Parameters parameters) {
        if (!DeviceUtil.isMiUI()) {
            return;
        }

        int[] fpsRange = null;

        List<int[]> supportedFps = parameters.getSupportedPreviewFpsRange();
        for (int[] range : supportedFps) {
            if (range != null && range.length == 2 && range[0] == 30 * 1000 && range[1] == 30 * 1000) {
                fpsRange = range;
            }
        }

        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }
    }

    /**
     * Runs on the caller's thread under the monitor and does nothing if the camera is closed, so
     * call it after startCamera has returned a size. Buffers are queued before the buffered
     * callback and the texture are set and before preview starts.
     */
    public void startPreview(
            SurfaceTexture previewTexture, Camera.PreviewCallback callback, PreviewBufferPool previewBufferPool) {
        synchronized (this) {
            if (!isCameraOpen()) {
                return;
            }
            try {
                PSLog.s(TAG, "start preview " + previewTexture);
                previewBufferPool.addBuffers(camera, new PreviewBufferPool.BufferSize(previewWidth, previewHeight));
                camera.setPreviewCallbackWithBuffer(callback);
                camera.setPreviewTexture(previewTexture);
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                Transcoder.onError(e, 1001);
            }
        }
    }

    public interface PreviewListener {
        void onPreviewConfigured(Camera camera, int cameraId, int previewWidth, int previewHeight);
    }

    /**
     * Returns the CameraInfo facing constant, which is also passed to Camera.open and
     * Camera.getCameraInfo as the camera id.
     */
    final int getCameraId() {
        // facing 1 selects the front camera, anything else the back camera
        return cameraFacing == 1
                ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * Queries the platform on every call; nothing is cached.
     */
    private Camera.CameraInfo queryCameraInfo(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info;
    }

    public Camera.CameraInfo getCameraInfo() {
        return queryCameraInfo(getCameraId());
    }

    public void setPreviewListener(PreviewListener listener) {
        previewListener = listener;
    }

    /**
     * Finds a camera preview size for the desired width and height.
     * First the smallest supported size that covers the desired size (in the desired orientation)
     * is chosen. If there is none, the largest supported size is used. If the camera reports no
     * sizes at all, the desired size is returned.
     *
     * @param desiredWidth   desired minimum video width
     * @param desiredHeight  desired minimum video height
     */
    private FrameSize findOptimalSize(int desiredWidth, int desiredHeight) {
        PSLog.s(TAG, "findOptSize, desired " + desiredWidth + "*" + desiredHeight);
        List<FrameSize> supportedPreviewSizes =
                getSupportedPreviewSizes2();

        List<FrameSize> qualifiedSizes = new ArrayList<>();

        // Landscape request: compare width with width and height with height
        if (desiredWidth > desiredHeight) {
            // Step 1. Collect sizes with larger width and larger height, pick the smallest
            for (int i = 0, size = supportedPreviewSizes.size(); i < size; i++) {
                FrameSize option = supportedPreviewSizes.get(i);
                if (option.getWidth() >= desiredWidth && option.getHeight() >= desiredHeight) {
                    qualifiedSizes.add(option);
                }
            }

            if (qualifiedSizes.size() > 0) {
                PSLog.s(TAG, "findOptSize found qualified size");
                return Collections.min(qualifiedSizes);
            }

        } else {
            // Step 1. Collect sizes covering the swapped desired size, pick the smallest
            for (int i = 0, size = supportedPreviewSizes.size(); i < size; i++) {
                FrameSize option = supportedPreviewSizes.get(i);
                if (option.getWidth() >= desiredHeight && option.getHeight() >= desiredWidth) {
                    qualifiedSizes.add(option);
                }
            }

            if (qualifiedSizes.size() > 0) {
                PSLog.s(TAG, "findOptSize found qualified size");
                return Collections.min(qualifiedSizes);
            }
        }

        // Step 2. find largest resolution
        if (!supportedPreviewSizes.isEmpty()) {
            PSLog.s(TAG, "findOptSize no qualified size, use max supported");
            return Collections.max(supportedPreviewSizes);
        }

        // Step 3. Keep desired size
        PSLog.e(TAG, "findOptSize no supported size");
        return new FrameSize(desiredWidth, desiredHeight);
    }

    /**
     * Combines the display rotation with the camera sensor orientation into the value for
     * setDisplayOrientation; an unknown rotationIndex counts as 0 degrees.
     */
    final int getDisplayRotation() {
        int degrees = 0;
        switch (rotationIndex) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        int rotation = getCameraOrientation();
        // Front camera example: orientation 270 with display 90 gives (270+90)%360 = 0, then
        // (360-0)%360 = 0; with display 0 it gives 270, then 90. Back camera example: orientation
        // 90 with display 90 gives (90-90+360)%360 = 0.
        if (cameraFacing == 1) {
            result = (rotation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else {
            result = (rotation - degrees + 360) % 360;
        }

        return result;
    }

    public int getCameraOrientation() {
        return queryCameraInfo(getCameraId()).orientation;
    }

    /**
     * Not synchronized, unlike the other parameter getters; returns 0 when the camera is closed.
     */
    int getPreviewFormat2() {
        if (camera != null) {
            Camera.Parameters param = camera.getParameters();
            return param.getPreviewFormat();
        }
        return 0;
    }

    /**
     * The max test comes first, so if min exceeds max the result is max for large x and min for
     * small x.
     */
    final int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }
}

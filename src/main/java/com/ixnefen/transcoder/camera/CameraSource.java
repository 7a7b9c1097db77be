/*
 * Shows the camera preview in a TextureView added to the given FrameLayout and passes every
 * preview frame to the attached video encoders. The preview begins only once two things have
 * happened: start has opened the camera on a worker thread, and the TextureView has delivered its
 * SurfaceTexture on the UI thread. tryStartPreview runs on each of these events and acts on
 * whichever comes last. Parent size changes, rotation changes and camera configuration all post a
 * delayed layout pass to the main looper, which scales the view to cover the parent and centers it
 * with a negative margin. Each frame's buffer goes back to the camera after the encoders have seen
 * it.
 */
package com.ixnefen.transcoder.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnefen.transcoder.BuildConfig;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.encoder.VideoEncoder;
import com.ixnefen.transcoder.source.VideoSource;
import com.ixnefen.transcoder.utils.FrameSize;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * NGLCameraSource：用 TextureView 显示摄像头预览，并把预览帧送给视频编码器
 */
public class CameraSource extends VideoSource implements Camera.PreviewCallback,
        TextureView.SurfaceTextureListener,
        View.OnLayoutChangeListener,
        Camera1Producer.PreviewListener {
    private static final String logTag = "NGLCameraSource";

    private final Handler mainHandler;
    private final FrameLayout parentLayout;
    /**
     * Holds the preview callback buffers. onPreviewConfigured fills it for the configured size,
     * startPreview receives it, and destroy clears it once the camera has stopped.
     */
    private final PreviewBufferPool frameBuffer = new PreviewBufferPool(10);
    private final TextureView previewView;
    private final Camera1Producer cameraController;
    /**
     * Set by the TextureView callbacks; it stays null until the view has a surface, and that holds
     * back the preview.
     */
    private SurfaceTexture surfaceTexture;
    private int previewWidth;
    private int previewHeight;
    /**
     * started is true between a successful start and stop or switchCamera. previewStarted keeps
     * tryStartPreview from starting the preview twice when both triggering events arrive.
     */
    private boolean started;
    private boolean previewStarted;
    /**
     * Activity rotation in degrees, used by updatePreviewLayout to decide which input dimension
     * lies along the parent's width.
     */
    private int rotation;
    private Camera.CameraInfo cameraInfo;

    @UiThread
    public CameraSource(int id,
                        int facing,
                        FrameLayout parentLayout,
                        TranscoderConfigV2.SourceFormat format) {
        super(id, 1, TranscoderConfigV2.allocDataSourceId(), format);
        cameraController = new Camera1Producer(
                facing, format.previewWidth(), format.previewHeight(), format.defaultCamera());
        cameraController.setPreviewListener(this);

        mainHandler = new Handler(Looper.getMainLooper());

        this.parentLayout = parentLayout;
        previewView = new TextureView(this.parentLayout.getContext());
        previewView.setSurfaceTextureListener(this);
        previewView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        // Registers for the parent's layout changes so the preview is resized whenever the parent
        // size changes; destroyPreview undoes both this and the addView.
        this.parentLayout.addView(previewView);
        this.parentLayout.addOnLayoutChangeListener(this);
        rotation = TranscoderConfigV2.rotationToDegree(mSourceFormat.activityRotation());
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
        // Clearing previewWidth defeats the unchanged-size check in updatePreviewLayout, so the
        // next pass recomputes even when the parent keeps its size.
        previewWidth = 0;
        scheduleLayoutUpdate();
    }

    @Override
    @WorkerThread
    public int start() {
        PSLog.s(logTag, "start");
        // startCamera returns null when the camera can't be opened; that yields -1 and leaves
        // started false. Otherwise the returned size becomes the encoder input size.
        FrameSize frameSize = cameraController.startCamera();
        if (frameSize == null) {
            return -1;
        }
        mVideoInputWidth = frameSize.getWidth();
        mVideoInputHeight = frameSize.getHeight();
        started = true;
        cameraInfo = cameraController.getCameraInfo();
        // If the SurfaceTexture is already available, the preview starts here; otherwise
        // onSurfaceTextureAvailable starts it later.
        tryStartPreview();
        return 0;
    }

    @Override
    @WorkerThread
    public void stop() {
        PSLog.s(logTag, "stop");
        started = false;
        previewStarted = false;
        // Clearing both flags first lets the next start run tryStartPreview again. The completion
        // callback does nothing.
        cameraController.stopCamera(CameraSource::onStopDone);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The buffers are cleared only in the stop callback, after the camera is done with them,
        // and release follows.
        cameraController.stopCamera(frameBuffer::clear);
        cameraController.release();
    }

    @Override
    public void switchCamera(int facing) {
        super.switchCamera(facing);
        started = false;
        previewStarted = false;
        // Keeps the current input size and applies the new facing, then stops and restarts the
        // camera. start reopens it with this config and restarts the preview on the existing
        // SurfaceTexture.
        this.cameraController.setConfig(mVideoInputWidth, mVideoInputHeight, facing);
        cameraController.stopCamera(CameraSource::onSwitchDone);
        start();
    }

    private static void onStopDone() {

    }

    private static void onSwitchDone() {

    }

    @Override
    public boolean toggleTorch(boolean on) {
        return cameraController.setFlashEnabled(on);
    }

    @Override
    public void setExposure(int value) {
        cameraController.setExposure(value);
    }

    @Override
    public int getMaxExposure() {
        return cameraController.getMaxExposureCompensation2();
    }

    @Override
    public int getMinExposure() {
        return cameraController.getMinExposureCompensation2();
    }

    @Override
    public float getExposureStep() {
        return cameraController.getExposureCompensationStep2();
    }

    @Override
    public void setFocus(float x, float y) {
        cameraController.focusAt(x, y);
    }

    @Override
    public void setZoomIn(boolean inOut) {
        cameraController.zoom(inOut);
    }

    @Override
    public TextureView getPreview() {
        return previewView;
    }

    @Override
    public void destroyPreview(boolean detach) {
        super.destroyPreview(detach);
        parentLayout.removeView(previewView);
        parentLayout.removeOnLayoutChangeListener(this);
    }

    /**
     * Synchronized because it is called from start on a worker thread and from
     * onSurfaceTextureAvailable on the UI thread. The check and the flag set must happen together
     * so the preview starts once.
     */
    private synchronized void tryStartPreview() {
        if (started && surfaceTexture != null && !previewStarted) {
            previewStarted = true;
            cameraController.startPreview(surfaceTexture, this, frameBuffer);
        }
    }

    @Override
    public void onPreviewConfigured(Camera camera, int cameraId, int width, int height) {
        PSLog.s(logTag, "onCameraOpened " + cameraId + ", " + width + "*" + height);
        // Gives the camera callback buffers sized for width by height; onPreviewFrame returns each
        // one after use so they keep circulating.
        frameBuffer.addBuffers(camera, new PreviewBufferPool.BufferSize(width, height));
        // Forces a fresh layout pass, since the input size may have changed with the camera
        // configuration.
        previewWidth = 0;
        scheduleLayoutUpdate();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surfaceTexture = texture;
        tryStartPreview();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        surfaceTexture = texture;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3,
                               int i4, int i5, int i6, int i7) {
        scheduleLayoutUpdate();
    }

    private void scheduleLayoutUpdate() {
        // Runs on the main looper after 50 ms, so view changes happen on the UI thread even when
        // the trigger comes from a camera thread. Several triggers in a row post several passes,
        // and the size check lets the later ones return early.
        mainHandler.postDelayed(this::updatePreviewLayout, 50);
    }

    private void updatePreviewLayout() {
        // Nothing is done until both the input size and the parent size are known; a later layout
        // change or configuration retries.
        if (mVideoInputWidth == 0 || mVideoInputHeight == 0
                || parentLayout.getWidth() == 0 || parentLayout.getHeight() == 0) {
            return;
        }
        // previewWidth and previewHeight hold the last parent size applied. An unchanged parent
        // size skips the work; setRotation and onPreviewConfigured clear previewWidth to force it.
        if (parentLayout.getWidth() == previewWidth
                && parentLayout.getHeight() == previewHeight) {
            return;
        }
        int parentWidth = previewWidth = parentLayout.getWidth();
        int parentHeight = previewHeight = parentLayout.getHeight();

        int videoWidth, videoHeight;
        if ((rotation % 180) != 0) { // 90 or 270
            videoWidth = mVideoInputWidth;
            videoHeight = mVideoInputHeight;
        } else {
            videoWidth = mVideoInputHeight;
            videoHeight = mVideoInputWidth;
        }

        // Scales the view to cover the parent while keeping the video ratio, and crops the
        // overflowing side by centering it with a negative margin. Example: a 1080 by 2340 parent
        // at rotation 0 with a 1280 by 720 input gives video 720 by 1280. Since 0.5625 exceeds
        // 0.4615, height becomes 2340, width 720*2340/1280 = 1316, and the start margin
        // -(1316-1080)/2 = -118.
        float maxRatio = (float) parentWidth / parentHeight;
        float minRatio = (float) videoWidth / videoHeight;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) previewView.getLayoutParams();
        if (minRatio > maxRatio) {
            params.height = parentHeight;
            params.width = videoWidth * parentHeight / videoHeight;
            // The start margin follows layout direction from API 17; older versions only have the
            // left margin.
            if (Build.VERSION.SDK_INT >= 17) {
                params.setMarginStart(-Math.abs(parentWidth - params.width) / 2);
            } else {
                params.leftMargin = -Math.abs(parentWidth - params.width) / 2;
            }
            params.topMargin = 0;
        } else {
            params.width = parentWidth;
            params.height = videoHeight * parentWidth / videoWidth;
            // Example: a 1080 by 1920 parent with 720 by 1280 video has matching ratios and lands
            // here, giving width 1080, height 1920 and top margin 0.
            params.topMargin = -Math.abs(parentHeight - params.height) / 2;
            if (Build.VERSION.SDK_INT >= 17) {
                params.setMarginStart(0);
            }
            // Both start and left margin are cleared so a value left by the other branch doesn't
            // shift the view.
            params.leftMargin = 0;
        }
        String msg = String.format(Locale.ENGLISH,
                "adjustPreviewSizeNGL parentWidth=%d, parentHeight=%d, videoWidth=%d, videoHeight=%d, activity_rotation=%d, resultWidth=%d, resultHeight=%d",
                parentWidth, parentHeight, mVideoInputWidth, mVideoInputHeight, rotation, params.width, params.height);
        PSLog.s(logTag, msg);
        previewView.setLayoutParams(params);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // In builds with the dump flag on, each frame is written into a file named by the input
        // size, replacing its previous contents. IO errors are printed, and the frame still goes
        // to the encoders.
        if (BuildConfig.TEST_DUMP_YUV) {
            try {
                FileOutputStream fos = new FileOutputStream(
                        "/sdcard/powerinfo/origin_" + mVideoInputWidth + "_" + mVideoInputHeight + "_.yuv");
                try {
                    fos.write(data);
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Locks the encoder list so it can't change mid-loop. Only VideoEncoder instances get the
        // frame, along with the camera's orientation and facing and a timestamp from
        // elapsedRealtime converted to nanoseconds.
        synchronized (mEncoders) {
            for (int i = 0, n = mEncoders.size(); i < n; i++) {
                if (mEncoders.get(i) instanceof VideoEncoder) {
                    ((VideoEncoder) mEncoders.get(i)).onH264Frame(data, mVideoInputWidth, mVideoInputHeight,
                            cameraInfo.orientation, cameraInfo.facing, TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime()));
                }
            }

            // Returns the buffer to the camera for refilling. Encoders must be done with the array
            // by this point, because the camera may write the next frame into it.
            camera.addCallbackBuffer(data);
        }
    }
}

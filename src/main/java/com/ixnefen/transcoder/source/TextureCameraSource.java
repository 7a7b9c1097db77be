/*
 * Video source for camera or screen capture. The constructor creates a SurfaceTextureHelper on its
 * own thread and initializes the capturer with it. start requests capture and blocks up to 8000 ms
 * for the start callback. onCapturerStarted records input size and rotation, and preview setup
 * runs on the helper thread once both a size and a TextureView surface exist. Texture frames are
 * preprocessed and handed to every encoder under the mEncoders lock, while byte frames go either
 * straight to video encoders or to the preprocessor. If the helper cannot be created, error 1008
 * is reported and start returns -1.
 */
package com.ixnefen.transcoder.source;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Looper;
import android.view.TextureView;

import com.ixnefen.third_party.Camera1Enumerator;
import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.SurfaceTextureHelper;
import com.ixnefen.third_party.ThreadUtils;
import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.third_party.Camera1Capturer;
import com.ixnefen.third_party.CameraVideoCapturer;
import com.ixnefen.third_party.ScreenCapturerAndroid;
import com.ixnefen.third_party.TextureBufferImpl;
import com.ixnefen.third_party.VideoCapturer;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.encoder.SizeAwareEncoder;
import com.ixnefen.transcoder.encoder.VideoEncoder;
import com.ixnefen.transcoder.preprocessor.FramePreprocessor;
import com.ixnefen.utils.DeviceUtil;

import java.util.concurrent.CountDownLatch;

/**
 * Video source driven by a capturer. Frames arrive through the CapturerObserver callbacks, pass through the
 * preprocessor and go to the encoders, while the TextureView surface drives the preview.
 */
public class TextureCameraSource extends VideoSource implements TextureView.SurfaceTextureListener, VideoCapturer.CapturerObserver {
    public static final int TAG = 1;

    public static final int MAX_FPS_LIMIT = 6;
    /**
     * DEFAULT_FPS and DEFAULT_PREVIEW_FPS are both 25, so getTargetFps returns 25 either way.
     */
    public static final int DEFAULT_FPS = 25;
    public static final int DEFAULT_PREVIEW_FPS = 25;
    /**
     * Null when creation failed. start, destroy and runOnSurfaceThread check for that case, and
     * subclasses use it to pause updates.
     */
    protected SurfaceTextureHelper mSurfaceTextureHelper;
    private static final String THREAD_NAME = "VideoCapturerThread";
    private static final String TAG2 = "CameraSource";
    /**
     * When true, byte frames skip the preprocessor and go to video encoders.
     */
    private final boolean mDirectEncode;
    private final VideoCapturer capturer;
    /**
     * Set by start and cleared by stop. It gates stop and whether surface size changes are
     * applied.
     */
    private volatile boolean mStarted;
    private final FramePreprocessor frameProcessor;
    private volatile int cameraId;
    /**
     * Surface state comes from TextureView callbacks and is read later on the helper thread, which
     * is why these fields are volatile.
     */
    private volatile int surfaceWidth;
    private volatile int surfaceHeight;
    private volatile boolean surfaceAvailable;
    /**
     * Set from each successful start callback and reset to 0 by switchCamera.
     */
    private volatile int rotation;


    public TextureCameraSource(Context context, int id, int groupId, EglBase.Context eglContext,
                        TranscoderConfigV2.SourceFormat sourceFormat, FramePreprocessor preprocessor, boolean directEncode) {
        // The default capturer is a Camera1Capturer for the configured default camera, with errors
        // going to CameraErrorListener.
        this(context, id, groupId, eglContext, sourceFormat, preprocessor, directEncode, new Camera1Capturer(
                Camera1Enumerator.getDeviceName(sourceFormat.defaultCamera()), new CameraErrorListener(), true, true));
    }

    protected TextureCameraSource(Context context, int id, int groupId, EglBase.Context eglContext,
                           TranscoderConfigV2.SourceFormat sourceFormat, FramePreprocessor preprocessor, boolean directEncode,
                           VideoCapturer externalCapturer) {
        // Each instance allocates a new data source id.
        super(id, groupId, TranscoderConfigV2.allocDataSourceId(), sourceFormat);
        this.frameProcessor = preprocessor;
        mDirectEncode = directEncode;
        cameraId = sourceFormat.defaultCamera();
        capturer = externalCapturer;
        // Exceptions from create are swallowed, so a failure is seen only through the null check
        // below.
        try {
            mSurfaceTextureHelper = SurfaceTextureHelper.create(THREAD_NAME, eglContext);
            if (mSurfaceTextureHelper == null) {
                throw new NullPointerException("Create SurfaceTextureHelper fail");
            }
        } catch (Exception ignore) {

        }
        if (mSurfaceTextureHelper == null) {
            Transcoder.onError(new RuntimeException("Create SurfaceTextureHelper fail"), 1008);
            // Returning here leaves the capturer uninitialized. start then fails with -1, while
            // destroy still disposes the capturer.
            return;
        }

        // This object is the capturer's observer, so start and frame callbacks come back to the
        // methods below.
        capturer.initialize(mSurfaceTextureHelper, context, this);
    }

    /**
     * @return the frame rate requested from the capturer
     */
    private static int getTargetFps() {
        return DeviceUtil.isMiUI() ? DEFAULT_FPS : DEFAULT_PREVIEW_FPS;
    }

    @Override
    public int start() {
        PSLog.s(TAG2, "start");
        if (mSurfaceTextureHelper == null) {
            PSLog.e(TAG2, "null mSurfaceTextureHelper");
            return -1;
        }
        mStarted = true;
        // The capturer's start completion callback counts the latch down.
        CountDownLatch latch = new CountDownLatch(1);
        if( capturer instanceof Camera1Capturer){
            capturer.startCapture( mSourceFormat.previewWidth(), mSourceFormat.previewHeight(), getTargetFps(),
                    latch::countDown);
        }else if (capturer instanceof ScreenCapturerAndroid) {
            int targetWidth, targetHeight;
            int rotationOffset = DeviceUtil.screencastRotation();
            // At 0 or 180 degrees the configured size is requested swapped. For example, a
            // 1280x720 preview requests 720x1280. onCapturerStarted swaps the reported size back for
            // this capturer.
            if (rotationOffset % 180 == 0) {
                targetWidth = mSourceFormat.previewHeight();
                targetHeight = mSourceFormat.previewWidth();
            } else {
                // the screen is rotated by 90 or 270 degrees
                targetWidth = mSourceFormat.previewWidth();
                targetHeight = mSourceFormat.previewHeight();
            }
            capturer.startCapture(targetWidth, targetHeight, getTargetFps(),
                    latch::countDown);
        } else {
            PSLog.e(TAG2, "wrong capturer instance");
            return -2;
        }
        // Waits up to 8000 ms without reacting to interrupts. A timeout reports error 1001 but
        // start still returns 0.
        boolean waitResult = ThreadUtils.awaitUninterruptibly(latch, 8000);
        if (!waitResult) {
            Transcoder.onError(new RuntimeException("start camera capture timeout"), 1001);
        }
        PSLog.s(TAG2, "start finish");
        return 0;
    }

    @Override
    public void stop() {
        // Stop only acts after start. It clears the input size so preview setup waits for the next
        // start callback. An interrupted stop is printed, and mStarted is still cleared.
        if (capturer != null && mStarted) {
            PSLog.s(TAG2, "Stop video source.");
            mVideoInputHeight = 0;
            mVideoInputWidth = 0;
            try {
                capturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mStarted = false;
        }
    }

    @Override
    public void destroy() {
        PSLog.s(TAG2, "destroy");
        // The capturer is disposed first. The preprocessor's surface teardown then runs at the
        // front of the helper thread's queue, waiting up to 8000 ms, before the helper itself is
        // disposed.
        capturer.dispose();
        if (mSurfaceTextureHelper != null) {
            ThreadUtils.invokeAtFrontUninterruptibly(TAG2 + " destroy",
                    mSurfaceTextureHelper.getHandler(), 8000, frameProcessor::onSurfaceDestroyed);
            mSurfaceTextureHelper.dispose();
        }
    }

    @Override
    public void switchCamera(int id) {
        // Size and rotation are cleared so the next start callback supplies the new camera's
        // values. Only Camera1Capturer can switch; for others only cameraId changes.
        mVideoInputHeight = 0;
        mVideoInputWidth = 0;
        rotation = 0;
        cameraId = id;
        if( capturer instanceof Camera1Capturer){
            ((Camera1Capturer) capturer).switchCamera(id, null);
        }

    }

    @Override
    public boolean toggleTorch(boolean on) {
        // Capturers other than Camera1Capturer have no torch, zoom, focus or exposure. Setters do nothing and
        // getters return false or 0.
        return capturer instanceof Camera1Capturer && ((Camera1Capturer) capturer).toggleTorch(on);
    }

    @Override
    public void setExposure(int exposure) {
        if( capturer instanceof Camera1Capturer){
            ((Camera1Capturer) capturer).setExposure(exposure);
        }
    }

    @Override
    public int getMaxExposure() {
        return capturer instanceof Camera1Capturer ? ((Camera1Capturer) capturer).getMaxExposure() : 0;
    }

    @Override
    public int getMinExposure() {
        return capturer instanceof Camera1Capturer ? ((Camera1Capturer) capturer).getMinExposure() : 0;
    }

    @Override
    public float getExposureStep() {
        return capturer instanceof Camera1Capturer ? ((Camera1Capturer) capturer).getExposureStep() : 0f;
    }

    @Override
    public void setFocus(float x, float y) {
        if( capturer instanceof Camera1Capturer){
            ((Camera1Capturer) capturer).setFocus(x, y);
        }
    }

    @Override
    public int getMaxZoom() {
        return capturer instanceof Camera1Capturer ? ((Camera1Capturer) capturer).getMaxZoom() : 0;
    }

    @Override
    public void setZoom(int zoom) {
        if( capturer instanceof Camera1Capturer){
            ((Camera1Capturer) capturer).setZoom(zoom);
        }
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getRotation() {
        return rotation;
    }

    @Override
    public void onCapturerStarted(boolean start, int cameraWidth, int cameraHeight, int rotation) {
        // the screen capturer reports its size swapped
        PSLog.s(TAG2, "onCapturerStarted " + (start ? "success" : "fail") + ", " +
                cameraWidth + "x" + cameraHeight + ", rotation " + rotation);
        // On failure nothing is recorded, so the preview is not set up.
        if (!start) {
            return;
        }
        if(capturer instanceof ScreenCapturerAndroid){
            mVideoInputWidth = cameraHeight;
            mVideoInputHeight = cameraWidth;
        }else {
            mVideoInputWidth = cameraWidth;
            mVideoInputHeight = cameraHeight;
        }

        this.rotation = rotation;
        // If the surface is already available, preview setup starts now. Otherwise
        // onSurfaceTextureAvailable triggers it later.
        maybeStartPreview();
    }

    @Override
    public void onCapturerStopped() {

    }

    @Override
    public void onByteBufferFrameCaptured(byte[] data, int len, int width, int height, int stride, long ts) {
        // In direct mode the raw bytes go to each VideoEncoder under the lock. Otherwise only the
        // byte array reaches the preprocessor, without size, stride or timestamp.
        if (mDirectEncode) {
            synchronized (mEncoders) {
                for (int i = 0, mEncodersSize = mEncoders.size(); i < mEncodersSize; i++) {
                    if (mEncoders.get(i) instanceof VideoEncoder) {
                        VideoEncoder videoEncoder = (VideoEncoder) mEncoders.get(i);
                        videoEncoder.onH264Frame(data, len, width, height, stride, ts);
                    }
                }
            }
        } else {
            frameProcessor.onPreviewFrame(data);
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        VideoFrame.Buffer buffer = frame.getBuffer();
        // Only TextureBufferImpl buffers are processed. Other frames are ignored.
        if (!(buffer instanceof TextureBufferImpl)) {
            return;
        }
        // The preprocessor receives the recorded input size, not the buffer's own size.
        int outputTexture = frameProcessor.preprocess(((VideoFrame.TextureBuffer) buffer).getTextureId(),
                mVideoInputWidth, mVideoInputHeight, frame.getTimestampNs());
        // A result of -1 drops the frame, -2 keeps the original texture, and any other value
        // replaces the buffer's texture.
        if (outputTexture == -1) {
            PSLog.s(TAG2, "preprocessor abandon one frame");
            return;
        }
        if (outputTexture != -2) {
            // The texture is tagged RGB when the preprocessor targets GL_TEXTURE_2D, and OES
            // otherwise.
            if (frameProcessor.getTargetType() == GLES20.GL_TEXTURE_2D) {
                ((TextureBufferImpl) buffer).setTexture(outputTexture, VideoFrame.TextureBuffer.Type.RGB);
            } else {
                ((TextureBufferImpl) buffer).setTexture(outputTexture, VideoFrame.TextureBuffer.Type.OES);
            }
        }

        synchronized (mEncoders) {
            int size = mEncoders.size();
            for (int i = 0; i < size; i++) {
                // Casts every registered encoder to SizeAwareEncoder.
                SizeAwareEncoder encoder = (SizeAwareEncoder) mEncoders.get(i);
                encoder.onFrame(frame);
            }
            // A screen source with no encoders releases the frame here. In every other case this
            // method does not release it.
            if (this instanceof ScreenCameraSource && size == 0) {
                frame.release();
            }
        }

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Records the surface, then tries to start the preview if capture has already reported a
        // size.
        surfaceAvailable = true;
        surfaceWidth = width;
        surfaceHeight = height;
        maybeStartPreview();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture.
        surfaceAvailable = false;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // Before start, size changes are only stored. notifySurfaceReady applies the stored size
        // later.
        if (mStarted) {
            runOnSurfaceThread(() -> applySurfaceSize(width, height));
        }
    }

    private void applySurfaceSize(int width, int height) {
        frameProcessor.onSurfaceChanged(width, height);
    }


    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Needs a nonzero input width from onCapturerStarted and an available surface. It runs again
     * after each successful start callback, such as after switchCamera, which calls
     * onSurfaceCreated again.
     */
    private void maybeStartPreview() {
        if (mVideoInputWidth != 0 && surfaceAvailable) {
            runOnSurfaceThread(this::notifySurfaceReady);
        }
    }

    /**
     * onSurfaceCreated must come before onSurfaceChanged, which gets the latest stored surface
     * size.
     */
    private void notifySurfaceReady() {
        frameProcessor.onSurfaceCreated();
        frameProcessor.onSurfaceChanged(surfaceWidth, surfaceHeight);
    }

    /**
     * A task runs inline when already on the helper's looper and is posted otherwise. Nothing runs
     * if the helper is missing.
     */
    private void runOnSurfaceThread(Runnable task) {
        if (mSurfaceTextureHelper == null) {
            return;
        }
        if (Looper.myLooper() == mSurfaceTextureHelper.getHandler().getLooper()) {
            task.run();
        } else {
            mSurfaceTextureHelper.getHandler().post(task);
        }
    }

    /**
     * Only onCameraError reports an error, with code 1001. The other callbacks are ignored.
     */
    private static class CameraErrorListener implements CameraVideoCapturer.CameraEventsHandler {
        @Override
        public void onCameraError(String s) {
            Transcoder.onError(new RuntimeException("onCameraError " + s), 1001);

        }

        @Override
        public void onCameraFreezed(String s) {

        }

        @Override
        public void onCameraOpening(String s) {

        }

        @Override
        public void onCameraDisconnected() {

        }

        @Override
        public void onFirstFrameAvailable() {

        }

        @Override
        public void onCameraClosed() {

        }
    }

}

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
import com.ixnefen.third_party.r;
import com.ixnefen.third_party.u;
import com.ixnefen.third_party.v;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.encoder.SizeAwareEncoder;
import com.ixnefen.transcoder.encoder.VideoEncoder;
import com.ixnefen.transcoder.preprocessor.FramePreprocessor;
import com.ixnefen.utils.DeviceUtil;

import java.util.concurrent.CountDownLatch;

/**
 * Video source driven by a capturer. Frames arrive through the v.a_2 callbacks, pass through the
 * preprocessor and go to the encoders, while the TextureView surface drives the preview.
 */
public class CameraSource extends VideoSource implements TextureView.SurfaceTextureListener, v.a_2 {
    public static final int TAG = 1;

    public static final int MAX_FPS_LIMIT = 6;
    public static final int DEFAULT_FPS = 25;
    public static final int DEFAULT_PREVIEW_FPS = 25;
    protected SurfaceTextureHelper mSurfaceTextureHelper;
    private static final String THREAD_NAME = "VideoCapturerThread";
    private static final String TAG2 = "CameraSource";
    private final boolean mDirectEncode;
    private final v capturer;
    private volatile boolean mStarted;
    private final FramePreprocessor frameProcessor;
    private volatile int cameraId;
    private volatile int surfaceWidth;
    private volatile int surfaceHeight;
    private volatile boolean surfaceAvailable;
    private volatile int rotation;


    public CameraSource(Context context, int id, int groupId, EglBase.Context eglContext,
                        TranscoderConfigV2.SourceFormat sourceFormat, FramePreprocessor preprocessor, boolean directEncode) {
        // The default capturer is opened on the device name of the configured default camera.
        this(context, id, groupId, eglContext, sourceFormat, preprocessor, directEncode, new com.ixnefen.third_party.b(
                Camera1Enumerator.getDeviceName(sourceFormat.defaultCamera()), new CameraErrorListener(), true, true));
    }

    protected CameraSource(Context context, int id, int groupId, EglBase.Context eglContext,
                           TranscoderConfigV2.SourceFormat sourceFormat, FramePreprocessor preprocessor, boolean directEncode,
                           v externalCapturer) {
        super(id, groupId, TranscoderConfigV2.allocDataSourceId(), sourceFormat);
        this.frameProcessor = preprocessor;
        mDirectEncode = directEncode;
        cameraId = sourceFormat.defaultCamera();
        capturer = externalCapturer;
        // Any failure to create the helper is swallowed here and reported once below. Without a
        // helper the capturer is never set up, and start() returns -1.
        try {
            mSurfaceTextureHelper = SurfaceTextureHelper.create(THREAD_NAME, eglContext);
            if (mSurfaceTextureHelper == null) {
                throw new NullPointerException("Create SurfaceTextureHelper fail");
            }
        } catch (Exception ignore) {

        }
        if (mSurfaceTextureHelper == null) {
            Transcoder.onError(new RuntimeException("Create SurfaceTextureHelper fail"), 1008);
            return;
        }

        // The capturer is set up only after the helper exists, because it is handed the helper.
        capturer.a(mSurfaceTextureHelper, context, this);
    }

    /**
     * @return the frame rate requested from the capturer
     */
    private static int getTargetFps() {
        // Both constants are 25, so the value is the same on every device unless one of them
        // changes.
        return DeviceUtil.isMiUI() ? DEFAULT_FPS : DEFAULT_PREVIEW_FPS;
    }

    @Override
    public int start() {
        PSLog.s(TAG2, "start");
        if (mSurfaceTextureHelper == null) {
            PSLog.e(TAG2, "null mSurfaceTextureHelper");
            return -1;
        }
        // Set before the wait, so stop() still acts if the start times out.
        mStarted = true;
        CountDownLatch latch = new CountDownLatch(1);
        if( capturer instanceof com.ixnefen.third_party.b){
            capturer.a( mSourceFormat.previewWidth(), mSourceFormat.previewHeight(), getTargetFps(),
                    latch::countDown);
        }else if (capturer instanceof r) {
            int targetWidth, targetHeight;
            int rotationOffset = DeviceUtil.screencastRotation();
            // At 0 or 180 degrees the configured size is requested swapped. For example, a
            // 1280x720 preview requests 720x1280. a(boolean, ...) swaps the reported size back for
            // this capturer.
            if (rotationOffset % 180 == 0) {
                targetWidth = mSourceFormat.previewHeight();
                targetHeight = mSourceFormat.previewWidth();
            } else {
                // the screen is rotated by 90 or 270 degrees
                targetWidth = mSourceFormat.previewWidth();
                targetHeight = mSourceFormat.previewHeight();
            }
            capturer.a(targetWidth, targetHeight, getTargetFps(),
                    latch::countDown);
        } else {
            PSLog.e(TAG2, "wrong capturer instance");
            return -2;
        }
        // Waits up to 8000 ms. On timeout the error is reported, but start still returns 0.
        boolean waitResult = ThreadUtils.awaitUninterruptibly(latch, 8000);
        if (!waitResult) {
            Transcoder.onError(new RuntimeException("start camera capture timeout"), 1001);
        }
        PSLog.s(TAG2, "start finish");
        return 0;
    }

    @Override
    public void stop() {
        if (capturer != null && mStarted) {
            PSLog.s(TAG2, "Stop video source.");
            // A zero input size keeps maybeStartPreview from running until the next capturer start
            // reports a size.
            mVideoInputHeight = 0;
            mVideoInputWidth = 0;
            try {
                // An interrupt during stop is only printed, and mStarted is cleared anyway.
                capturer.g();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mStarted = false;
        }
    }

    @Override
    public void destroy() {
        PSLog.s(TAG2, "destroy");
        // The capturer is released first. The preprocessor's onSurfaceDestroyed then runs at the
        // front of the helper's queue (waiting up to 8000 ms), before the helper is disposed.
        capturer.f();
        if (mSurfaceTextureHelper != null) {
            ThreadUtils.invokeAtFrontUninterruptibly(TAG2 + " destroy",
                    mSurfaceTextureHelper.getHandler(), 8000, frameProcessor::onSurfaceDestroyed);
            mSurfaceTextureHelper.dispose();
        }
    }

    @Override
    public void switchCamera(int id) {
        // Size and rotation are cleared so the next start callback supplies the new camera's
        // values. Only capturer b can switch; for others only cameraId changes.
        mVideoInputHeight = 0;
        mVideoInputWidth = 0;
        rotation = 0;
        cameraId = id;
        if( capturer instanceof com.ixnefen.third_party.b){
            ((com.ixnefen.third_party.b) capturer).a(id, null);
        }

    }

    @Override
    public boolean toggleTorch(boolean on) {
        // Capturers other than b have no torch, zoom, focus or exposure. Setters do nothing and
        // getters return false or 0.
        return capturer instanceof com.ixnefen.third_party.b && ((com.ixnefen.third_party.b) capturer).a(on);
    }

    @Override
    public void setExposure(int exposure) {
        if( capturer instanceof com.ixnefen.third_party.b){
            ((com.ixnefen.third_party.b) capturer).b(exposure);
        }
    }

    @Override
    public int getMaxExposure() {
        return capturer instanceof com.ixnefen.third_party.b ? ((com.ixnefen.third_party.b) capturer).d() : 0;
    }

    @Override
    public int getMinExposure() {
        return capturer instanceof com.ixnefen.third_party.b ? ((com.ixnefen.third_party.b) capturer).c() : 0;
    }

    @Override
    public float getExposureStep() {
        return capturer instanceof com.ixnefen.third_party.b ? ((com.ixnefen.third_party.b) capturer).b() : 0f;
    }

    @Override
    public void setFocus(float x, float y) {
        if( capturer instanceof com.ixnefen.third_party.b){
            ((com.ixnefen.third_party.b) capturer).a(x, y);
        }
    }

    @Override
    public int getMaxZoom() {
        return capturer instanceof com.ixnefen.third_party.b ? ((com.ixnefen.third_party.b) capturer).a() : 0;
    }

    @Override
    public void setZoom(int zoom) {
        if( capturer instanceof com.ixnefen.third_party.b){
            ((com.ixnefen.third_party.b) capturer).a(zoom);
        }
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getRotation() {
        return rotation;
    }

    @Override
    public void a(boolean start, int cameraWidth, int cameraHeight, int rotation) {
        // the screen capturer reports its size swapped
        PSLog.s(TAG2, "onCapturerStarted " + (start ? "success" : "fail") + ", " +
                cameraWidth + "x" + cameraHeight + ", rotation " + rotation);
        // On a failed start nothing is updated and the preview is not started.
        if (!start) {
            return;
        }
        if(capturer instanceof r){
            mVideoInputWidth = cameraHeight;
            mVideoInputHeight = cameraWidth;
        }else {
            mVideoInputWidth = cameraWidth;
            mVideoInputHeight = cameraHeight;
        }

        this.rotation = rotation;
        // The preview starts only once both the input size and the view surface are known.
        // Whichever of this call and onSurfaceTextureAvailable comes second triggers it.
        maybeStartPreview();
    }

    @Override
    public void a() {

    }

    @Override
    public void a(byte[] data, int len, int width, int height, int stride, long ts) {
        // In direct-encode mode raw buffers go straight to every VideoEncoder and skip the
        // preprocessor. Otherwise only the preprocessor sees them.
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
    public void a(VideoFrame frame) {
        VideoFrame.Buffer buffer = frame.getBuffer();
        // Only texture buffers of type u are processed. Other frames are ignored.
        if (!(buffer instanceof u)) {
            return;
        }
        // -1 drops the frame and -2 keeps the original texture. Any other value is a new texture
        // whose type follows getTargetType().
        int outputTexture = frameProcessor.preprocess(((VideoFrame.TextureBuffer) buffer).getTextureId(),
                mVideoInputWidth, mVideoInputHeight, frame.getTimestampNs());
        if (outputTexture == -1) {
            PSLog.s(TAG2, "preprocessor abandon one frame");
            return;
        }
        if (outputTexture != -2) {
            if (frameProcessor.getTargetType() == GLES20.GL_TEXTURE_2D) {
                ((u) buffer).a(outputTexture, VideoFrame.TextureBuffer.a_2.RGB);
            } else {
                ((u) buffer).a(outputTexture, VideoFrame.TextureBuffer.a_2.OES);
            }
        }

        synchronized (mEncoders) {
            int size = mEncoders.size();
            for (int i = 0; i < size; i++) {
                // Every attached encoder must be a SizeAwareEncoder, or this cast throws.
                SizeAwareEncoder encoder = (SizeAwareEncoder) mEncoders.get(i);
                encoder.onFrame(frame);
            }
            // A screen source with no encoder releases the frame itself.
            if (this instanceof ScreenCameraSource && size == 0) {
                frame.release();
            }
        }

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surfaceAvailable = true;
        surfaceWidth = width;
        surfaceHeight = height;
        maybeStartPreview();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false leaves releasing the SurfaceTexture to this side, not the TextureView.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // Before start the new size is only stored. notifySurfaceReady reads the stored values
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

    private void maybeStartPreview() {
        // A non-zero input width means the capturer has reported a successful start.
        if (mVideoInputWidth != 0 && surfaceAvailable) {
            runOnSurfaceThread(this::notifySurfaceReady);
        }
    }

    private void notifySurfaceReady() {
        // onSurfaceCreated must come before onSurfaceChanged.
        frameProcessor.onSurfaceCreated();
        frameProcessor.onSurfaceChanged(surfaceWidth, surfaceHeight);
    }

    private void runOnSurfaceThread(Runnable task) {
        if (mSurfaceTextureHelper == null) {
            return;
        }
        // On the helper thread the task runs at once. From any other thread it is posted. With no
        // helper the task is dropped.
        if (Looper.myLooper() == mSurfaceTextureHelper.getHandler().getLooper()) {
            task.run();
        } else {
            mSurfaceTextureHelper.getHandler().post(task);
        }
    }

    /**
     * Only a(String) reports an error, with code 1001. The other callbacks are ignored.
     */
    private static class CameraErrorListener implements com.ixnefen.third_party.h.a_2 {
        @Override
        public void a(String s) {
            Transcoder.onError(new RuntimeException("onCameraError " + s), 1001);

        }

        @Override
        public void b(String s) {

        }

        @Override
        public void c(String s) {

        }

        @Override
        public void a() {

        }

        @Override
        public void b() {

        }

        @Override
        public void c() {

        }
    }

}

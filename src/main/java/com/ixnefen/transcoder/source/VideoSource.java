package com.ixnefen.transcoder.source;

import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.encoder.VideoEncoder;

/**
 * Base of the video sources: the camera, the screen and frames given by the app. It knows the size
 * of the frames it delivers; camera controls do nothing unless a source has a camera.
 */
public abstract class VideoSource extends MediaSource {
    protected volatile int mVideoInputWidth;
    protected volatile int mVideoInputHeight;

    /**
     * @param mode the transcoder mode
     * @param type 1 for a preview source, 3 for a streaming (screen) source
     * @param id the datasource id
     */
    public VideoSource(int mode, int type, int id, TranscoderConfigV2.SourceFormat sourceFormat) {
        super(mode, type, 0, id, sourceFormat);
    }

    /**
     * Takes the datasource id a push config gives this source.
     */
    public void assignOfficialId(int id) {
        mId = id;
    }

    @Override
    public int start() {
        return 0;
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    public void switchCamera(int cameraId) {
    }

    /**
     * @return whether the torch could be switched
     */
    public boolean toggleTorch(boolean on) {
        return false;
    }

    public void setExposure(int exposure) {
    }

    public int getMaxExposure() {
        return 0;
    }

    public int getMinExposure() {
        return 0;
    }

    public float getExposureStep() {
        return 0f;
    }

    public void setFocus(float x, float y) {
    }

    public int getMaxZoom() {
        return 0;
    }

    public void setZoom(int zoom) {
    }

    /**
     * One zoom step in or out.
     */
    public void setZoomIn(boolean zoomIn) {
    }

    /**
     * The view showing the preview, null when there is none.
     */
    public TextureView getPreview() {
        return null;
    }

    /**
     * An encoder is about to restart on newSurface, and has restarted on it.
     */
    public void onEncoderPreRestart(VideoEncoder encoder, Surface newSurface) {
    }

    public void onEncoderPostRestart(VideoEncoder encoder, Surface newSurface) {
    }

    /**
     * The layout holding this source's preview, null when it shows none.
     */
    public FrameLayout getPreviewWrapper() {
        return null;
    }

    /**
     * Tears the preview down; keepViewOnScreen leaves its view where it is.
     */
    public void destroyPreview(boolean keepViewOnScreen) {
    }
}

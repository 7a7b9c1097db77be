/*
 * Screen capture source that runs the TextureCameraSource pipeline with a screen capturer in place
 * of the camera. When the media projection stops, error 1000 is reported through
 * Transcoder.onError.
 */
package com.ixnefen.transcoder.source;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.projection.MediaProjection;
import android.os.Build;

import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.ScreenCapturerAndroid;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.preprocessor.IdlePreprocessor;

/**
 * Screen capture source built on ScreenCapturerAndroid with the projection permission result. It uses an
 * IdlePreprocessor, never encodes directly, and uses group id 3.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenCameraSource extends TextureCameraSource {
    public ScreenCameraSource(Context context, int id, EglBase.Context eglContext,
                              TranscoderConfigV2.SourceFormat sourceFormat) {
        // The projection result data from the format is what lets the capturer record the screen.
        super(context, id, 3, eglContext, sourceFormat,
                new IdlePreprocessor(), false,
                new ScreenCapturerAndroid(sourceFormat.mediaProjectionPermissionResultData(), new MediaProjection.Callback() {
                    @Override
                    public void onStop() {
                        super.onStop();
                        // Every projection stop is reported as a revoked permission with code
                        // 1000.
                        Transcoder.onError(new RuntimeException("User revoked permission to capture the screen."),
                                1000);
                    }
                })
        );
    }

    public void setPaused(boolean paused) {
        // Pausing stops SurfaceTextureHelper updates. The call does nothing if the helper could
        // not be created.
        if (mSurfaceTextureHelper != null) {
            mSurfaceTextureHelper.setPauseUpdating(paused);
        }
    }
}

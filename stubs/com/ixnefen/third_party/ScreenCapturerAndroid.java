/*
 * Stand-in for WebRTC's ScreenCapturerAndroid (a device: the screen, through media projection).
 * It needs the user's permission result; the frames it delivers are black (see StandInCapturer).
 */
package com.ixnefen.third_party;

import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid extends StandInCapturer {
    private final Intent permissionResultData;
    private final MediaProjection.Callback projectionCallback;
    private boolean running;

    public ScreenCapturerAndroid(Intent permissionResultData, MediaProjection.Callback projectionCallback) {
        this.permissionResultData = permissionResultData;
        this.projectionCallback = projectionCallback;
    }

    @Override
    protected boolean open() {
        running = permissionResultData != null;
        return running;
    }

    /**
     * The projection callback is told only when the system ends the projection, not on a stop
     * asked for here.
     */
    @Override
    protected void close() {
        running = false;
    }
}

/*
 * Counts frames and, each time the interval has elapsed, reports the measured frame rate times ten
 * to PSJNILib.InsertEventTrackingData2 under the given event id.
 */
package com.ixnefen.transcoder.utils;

import com.ixnefen.transcoder.PSJNILib;

public class FrameRateReporter {

    private static final int FPS_SCALE = 10;

    private final int eventId;
    private final long reportIntervalMs;

    private int frameCount;
    private long lastReportTime;

    public FrameRateReporter(int eventId, long reportIntervalMs) {
        this.eventId = eventId;
        this.reportIntervalMs = reportIntervalMs;
    }

    public void reportFrame(int rid) {
        frameCount++;
        long nowMs = System.currentTimeMillis();
        // The first call only sets the baseline time; its frame stays counted in the first window.
        if (lastReportTime == 0) {
            lastReportTime = nowMs;
            return;
        }
        if (nowMs - lastReportTime >= reportIntervalMs) {
            float timeSec = (nowMs - lastReportTime) / 1000.0f;
            // E.g. 45 frames over 1500 ms gives 30.0 fps, sent as 300; scaling by FPS_SCALE keeps
            // one decimal before the cast truncates.
            float fps = frameCount / timeSec;
            PSJNILib.InsertEventTrackingData2(rid, eventId, (long) (fps * FPS_SCALE));
            lastReportTime = nowMs;
            frameCount = 0;
        }
    }
}

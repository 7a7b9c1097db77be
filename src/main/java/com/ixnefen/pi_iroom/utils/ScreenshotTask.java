package com.ixnefen.pi_iroom.utils;

/**
 * One screenshot scheduled on a stream: whose stream it is and the id its scheduler returned.
 */
public class ScreenshotTask {
    private final String uid;
    private final int screenshotId;

    public ScreenshotTask(String uid, int screenshotId) {
        this.uid = uid;
        this.screenshotId = screenshotId;
    }

    public String getUid() {
        return uid;
    }

    public int getScreenshotId() {
        return screenshotId;
    }
}

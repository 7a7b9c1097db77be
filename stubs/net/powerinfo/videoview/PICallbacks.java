/*
 * Stand-in for the vendor's video player library (net.powerinfo, ijkplayer based): callbacks of
 * the video view.
 */
package net.powerinfo.videoview;

public final class PICallbacks {
    private PICallbacks() {
    }

    public interface ScheduledScreenshotCallback {
        void onSuccess(int id, String fileName);

        void onCancel(int id);

        void onFail(int id, Throwable throwable);
    }
}

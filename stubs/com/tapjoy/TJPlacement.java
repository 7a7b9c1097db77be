/*
 * Stand-in for the Tapjoy SDK (com.tapjoy): a placement holding one rewarded video. requestContent
 * loads it once connected; showContent opens TJAdUnitActivity; closing that screen dismisses the
 * content. Only completeShowingVideo() (a test's call: the user watched to the end) reports the
 * video as completed.
 */
package com.tapjoy;

import android.content.Intent;

public class TJPlacement {

    private static TJPlacement showing;

    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void requestContent() {
        Tapjoy.post(() -> {
            if (!Tapjoy.isConnected()) {
                listener.onRequestFailure(this, new TJError(-1, "SDK is not connected"));
                return;
            }
            contentReady = true;
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public boolean isContentAvailable() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady || showing != null) {
            return;
        }
        contentReady = false;
        showing = this;
        if (Tapjoy.context() != null) {
            Tapjoy.context().startActivity(new Intent(Tapjoy.context(), TJAdUnitActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        listener.onContentShow(this);
        if (videoListener != null) {
            videoListener.onVideoStart(this);
        }
    }

    /** The user watched the showing video to its end (a test's call). */
    public static void completeShowingVideo() {
        TJPlacement placement = showing;
        if (placement != null && placement.videoListener != null) {
            placement.videoListener.onVideoComplete(placement);
        }
    }

    /** The showing content was closed. */
    public static void dismissShowing() {
        TJPlacement placement = showing;
        showing = null;
        if (placement != null) {
            placement.listener.onContentDismiss(placement);
        }
    }
}

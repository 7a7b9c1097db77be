/*
 * Stand-in for the Mintegral SDK (com.mintegral.msdk.out): a plain ad network in this process
 * with one rewarded video per unit. load() readies it (callbacks on the main thread, like the
 * SDK's); show() opens MTGRewardVideoActivity; closing that screen reports onAdClose. The view
 * counts as complete only when a test calls completeShowingVideo() (the user watched to the end).
 */
package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;

public class MTGRewardVideoHandler {

    private static MTGRewardVideoHandler showing;

    private final Activity activity;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean loading;
    private boolean ready;
    private boolean completed;
    private String rewardId;

    public MTGRewardVideoHandler(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (loading) {
            if (listener != null) {
                listener.onVideoLoadFail("current unit is loading");
            }
            return;
        }
        if (ready) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            ready = true;
            if (listener != null) {
                listener.onLoadSuccess(unitId);
                listener.onVideoLoadSuccess(unitId);
            }
        });
    }

    public boolean isReady() {
        return ready && showing == null;
    }

    public void show(String rewardId, String userId) {
        if (!isReady()) {
            if (listener != null) {
                listener.onShowFail(loading ? "campaing is loading" : "no ads available");
            }
            return;
        }
        ready = false;
        completed = false;
        this.rewardId = rewardId;
        showing = this;
        activity.startActivity(new Intent(activity, MTGRewardVideoActivity.class));
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /** The user watched the showing video to its end (a test's call). */
    public static void completeShowingVideo() {
        MTGRewardVideoHandler handler = showing;
        if (handler != null && !handler.completed) {
            handler.completed = true;
            if (handler.listener != null) {
                handler.listener.onVideoComplete(handler.unitId);
            }
        }
    }

    /** The showing video was closed. */
    public static void closeShowingVideo() {
        MTGRewardVideoHandler handler = showing;
        showing = null;
        if (handler != null && handler.listener != null) {
            handler.listener.onAdClose(handler.completed, handler.rewardId,
                    handler.completed ? 1f : 0f);
        }
    }
}

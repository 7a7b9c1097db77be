/*
 * Wraps the Tapjoy SDK as a process-wide singleton with one rewarded video placement. connect
 * starts the SDK once. On success, onConnected creates the placement with this object as its
 * listener and requests content, and each video error or completion requests content again so
 * another ad gets prepared. showRewardVideo stores the caller's listener only when content is
 * ready, and onContentDismiss later reports a completed view to it. isReady stays false until a
 * connection succeeds, because the placement is null before that.
 */
package com.braletor.joy.widget.ad;

import android.content.Context;

import com.braletor.joy.app.di.AppModule;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public final class TapjoyAdManager implements TJPlacementListener {
    private TJPlacement placement;
    private RewardedAdListener listener;
    private boolean videoCompleted;

    private TapjoyAdManager() {
    }

    public static TapjoyAdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Only logs when the SDK already reports a connection. Otherwise it passes the application
     * context rather than the given one.
     */
    public void connect(Context context) {
        if (!Tapjoy.isConnected()) {
            timber.log.Timber.d("TapJoy connecting...");
            Hashtable<String, Object> connectFlags = new Hashtable<>();
            connectFlags.put("TJC_OPTION_ENABLE_LOGGING", AppModule.isDebugMode);
            Tapjoy.connect(context.getApplicationContext(), "YOUR_TAPJOY_SDK_KEY",
                    connectFlags, new TJConnectListener() {
                        @Override
                        public void onConnectSuccess() {
                            onConnected();
                        }

                        @Override
                        public void onConnectFailure() {
                            timber.log.Timber.w("Tapjoy onConnectFailure");
                        }
                    });
            Tapjoy.setDebugEnabled(AppModule.isDebugMode);
        } else {
            timber.log.Timber.d("TapJoy has been connected");
        }
    }

    private void onConnected() {
        timber.log.Timber.d("TapJoy Connect Success");
        Tapjoy.setUserConsent("1");
        // Created only after a successful connect; until then placement is null and isReady
        // returns false.
        placement = Tapjoy.getPlacement("JoyRewardVideo", this);
        placement.setVideoListener(new TJPlacementVideoListener() {
            @Override
            public void onVideoStart(TJPlacement tjPlacement) {
                timber.log.Timber.d("onVideoStart : %s", tjPlacement.getName());
            }

            @Override
            public void onVideoError(TJPlacement tjPlacement, String s) {
                timber.log.Timber.d("onVideoError : %s, error : %s", tjPlacement.getName(), s);
                placement.requestContent();
            }

            @Override
            public void onVideoComplete(TJPlacement tjPlacement) {
                timber.log.Timber.d("onVideoComplete : %s", tjPlacement.getName());
                // onContentDismiss reads this flag to tell a finished video from an early close;
                // each show resets it.
                videoCompleted = true;
                placement.requestContent();
            }
        });
        placement.requestContent();
    }

    /**
     * When content is not ready, the call only logs both readiness flags. The listener is neither
     * stored nor called, so the caller hears nothing back.
     */
    public void showRewardVideo(RewardedAdListener listener) {
        if (isReady()) {
            this.listener = listener;
            videoCompleted = false;
            placement.showContent();
        } else {
            timber.log.Timber.d("Reward Video Placement ContentReady: %s,  ContentAvailable: %s",
                    placement != null && placement.isContentReady(),
                    placement != null && placement.isContentAvailable());
        }
    }

    /**
     * Requires a placement whose content is both ready and available; one flag alone is not
     * enough.
     */
    public boolean isReady() {
        return placement != null && placement.isContentReady() && placement.isContentAvailable();
    }

    /**
     * Called from the observer's onDestroy so the singleton drops that observer's callback;
     * videoCompleted is left unchanged.
     */
    public void clearListener() {
        listener = null;
    }

    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {
        timber.log.Timber.d("onRequestSuccess : %s", tjPlacement.getName());
    }

    @Override
    public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
        timber.log.Timber.d("onRequestFailure : %s, error : %d, %s", tjPlacement.getName(), tjError.code, tjError.message);
    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {
        timber.log.Timber.d("onContentReady : %s", tjPlacement.getName());
    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {
        timber.log.Timber.d("onContentShow : %s", tjPlacement.getName());
    }

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {
        timber.log.Timber.d("onContentDismiss : %s", tjPlacement.getName());
        // Only a dismiss after the video was watched to its end reaches the listener. The listener
        // stays set until the next show or clearListener.
        if (listener != null && videoCompleted) {
            listener.onClosed();
        }
    }

    @Override
    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
        timber.log.Timber.d("onPurchaseRequest : %s", tjPlacement.getName());
    }

    @Override
    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
        timber.log.Timber.d("onRewardRequest : %s", tjPlacement.getName());
    }

    @Override
    public void onClick(TJPlacement tjPlacement) {
        timber.log.Timber.d("onClick : %s", tjPlacement.getName());
    }

    /**
     * The holder class is initialized on the first getInstance, so the instance is created lazily
     * and the JVM makes that initialization thread-safe.
     */
    private static class SingletonHolder {
        private static final TapjoyAdManager INSTANCE = new TapjoyAdManager();
    }
}

/*
 * Shows rewarded video ads for one activity, using the MTG handler for its placement first and the
 * Tapjoy singleton as a fallback. The constructor creates the handler, registers itself as its
 * listener and starts a load. The consumer-based showRewardVideoAd wraps the consumer in a
 * RewardedAdListener; the private overload picks a network or marks a delayed show. The SDK
 * callbacks below then report to that listener, and every close starts the next load. onDestroy
 * runs only when this observer is registered on a lifecycle: it disposes subscriptions, drops the
 * activity, handler and listener, and clears the Tapjoy listener.
 */
package com.braletor.joy.widget.ad;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.repository.AdRewardRepository;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import io.reactivex.functions.Consumer;

public class AdLifecycleObserver implements LifecycleObserver, RewardVideoListener {
    public static final String TRAINING_PLACEMENT = "120180";
    private static final String REWARD_VIDEO_PLACEMENT = "113125";
    private AppCompatActivity mActivity;
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    private MTGRewardVideoHandler mMTGRewardVideoHandler;
    private RewardedAdListener mAdRewardedListener;
    /**
     * Set when a show was requested before any network had an ad. The next MTG load success then
     * shows an ad for mLastAdChannel. Both that load success and onAdShow clear it.
     */
    private boolean mDelayShow;
    private String mLastAdChannel;
    private String mAdPlacementId;
    private AdRewardRepository mAdRewardRepository;

    /**
     * Both public constructors delegate to the private one, which already starts a load, and then
     * store the repository that the consumer-based showRewardVideoAd requires.
     */
    public AdLifecycleObserver(Activity activity, AdRewardRepository adRewardRepository) {
        this(activity, REWARD_VIDEO_PLACEMENT);
        mAdRewardRepository = adRewardRepository;
    }

    public AdLifecycleObserver(Activity activity, AdRewardRepository adRewardRepository, String placementId) {
        this(activity, placementId);
        mAdRewardRepository = adRewardRepository;
    }

    private AdLifecycleObserver(Activity activity, String placementId) {
        // The cast throws ClassCastException for an Activity that is not an AppCompatActivity.
        mActivity = (AppCompatActivity) activity;
        mAdPlacementId = placementId;
        mMTGRewardVideoHandler = new MTGRewardVideoHandler(mActivity, mAdPlacementId);
        mMTGRewardVideoHandler.setRewardVideoListener(this);
        // Loading at construction lets isPlayMTGImmediately turn true before the first show
        // request.
        loadRewardedVideoAd();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        clearDisposable();
        mActivity = null;
        // Later SDK callbacks find a null handler and listener, so their null checks skip the
        // show, the reload and the listener calls. The Tapjoy singleton outlives the activity, so
        // its listener is cleared too.
        mMTGRewardVideoHandler.setRewardVideoListener(null);
        mMTGRewardVideoHandler = null;
        mAdRewardedListener = null;
        TapjoyAdManager.getInstance().clearListener();
    }

    @Override
    public void onVideoLoadSuccess(String unitId) {
        timber.log.Timber.d("onVideoLoadSuccess unitId: %s", unitId);
        // Shows only if a delayed request is pending and the activity is at least RESUMED, so an
        // ad that loads while the screen is paused is not shown. The flag is cleared either way,
        // so that request is dropped rather than retried on resume.
        if (mDelayShow
                && mMTGRewardVideoHandler != null
                && mActivity != null
                && mActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            mMTGRewardVideoHandler.show(mLastAdChannel, String.valueOf(App.getUid2()));
        }
        mDelayShow = false;
    }

    @Override
    public void onLoadSuccess(String unitId) {
        timber.log.Timber.d("onLoadSuccess unitId: %s", unitId);
    }

    @Override
    public void onVideoLoadFail(String errorMsg) {
        timber.log.Timber.d("onVideoLoadFail errorMsg: %s", errorMsg);
        // Errors reach the listener only when no delayed show is pending and the message is not
        // the SDK's "already loading" text.
        if (mAdRewardedListener != null && !mDelayShow && !TextUtils.equals("current unit is loading", errorMsg)) {
            mAdRewardedListener.onError();
        }
    }

    @Override
    public void onAdShow() {
        timber.log.Timber.d("onAdShow");
        mDelayShow = false;
    }

    @Override
    public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
        timber.log.Timber.d("onAdClose isCompleteView: %s, rewardName: %s, rewardAmount: %f",
                isCompleteView, rewardName, rewardAmount);
        // Closing before the end gives no callback and so no reward. A new load starts after every
        // close so the next show can be immediate.
        if (mAdRewardedListener != null && isCompleteView) {
            mAdRewardedListener.onClosed();
        }
        loadRewardedVideoAd();
    }

    @Override
    public void onShowFail(String errorMsg) {
        timber.log.Timber.d("onShowFail errorMsg: %s", errorMsg);
        // A failure carrying the SDK's still-loading message is not reported as an error.
        if (mAdRewardedListener != null && !TextUtils.equals("campaing is loading", errorMsg)) {
            mAdRewardedListener.onError();
        }
    }

    @Override
    public void onVideoAdClicked(String unitId) {
        timber.log.Timber.d("onVideoAdClicked unitId: %s", unitId);
    }

    @Override
    public void onVideoComplete(String unitId) {
        timber.log.Timber.d("onVideoComplete unitId: %s", unitId);
    }

    @Override
    public void onEndcardShow(String unitId) {
        timber.log.Timber.d("onEndCardShow unitId: %s", unitId);
    }

    /**
     * Recreates the container when it is absent or disposed, so subscriptions added after
     * clearDisposable are still tracked.
     */
    protected void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Setting the field to null after disposing lets addDisposable start a fresh container.
     */
    private void clearDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    private void loadRewardedVideoAd() {
        if (mMTGRewardVideoHandler != null) {
            mMTGRewardVideoHandler.load();
        }
    }

    /**
     * The listener and channel are stored first so a delayed show and the later callbacks use
     * them. The order is: MTG when loaded, else Tapjoy when ready unless the channel is
     * direct_training, else a delayed show that reloads MTG and shows a loading toast. Example:
     * MTG not loaded, Tapjoy ready and channel direct_training takes the delayed path.
     */
    private void showRewardVideoAd(String adChannel, RewardedAdListener adRewardedListener) {
        mAdRewardedListener = adRewardedListener;
        mLastAdChannel = adChannel;
        if (isPlayMTGImmediately()) {
            mMTGRewardVideoHandler.show(adChannel, String.valueOf(App.getUid2()));
        } else if (isPlayTapJoyImmediately()
                && !TextUtils.equals(adChannel, "direct_training")) {
            // On this path, results come from TapjoyAdManager calling the same listener, not from
            // this class's MTG callbacks.
            TapjoyAdManager.getInstance().showRewardVideo(adRewardedListener);
        } else if (isPlayMTGImmediately()) {
            mMTGRewardVideoHandler.show(adChannel, String.valueOf(App.getUid2()));
        } else {
            timber.log.Timber.d("showRewardVideoAd delay");
            mDelayShow = true;
            loadRewardedVideoAd();
            ToastUtils.showNormal(R.string.text_loading);
        }
    }

    public boolean isPlayMTGImmediately() {
        return mMTGRewardVideoHandler != null && mMTGRewardVideoHandler.isReady();
    }

    public boolean isPlayTapJoyImmediately() {
        return TapjoyAdManager.getInstance().isReady();
    }

    public void showRewardVideoAd(String channel, Consumer<AdRewardInfo> consumer) {
        showRewardVideoAd(channel, null, consumer);
    }

    /**
     * Instant channels claim the reward from the repository on close, deliver it on the main
     * thread and track the subscription for disposal on destroy. Other channels get
     * AdRewardInfo.fake() on close and AdRewardInfo.error() on failure. A failure on an instant
     * channel only shows a toast.
     */
    public void showRewardVideoAd(final String channel, @Nullable final Object extra, final Consumer<AdRewardInfo> consumer) {
        // Thrown before any ad is shown when a public constructor received a null repository.
        if (mAdRewardRepository == null) throw new NullPointerException("AdRewardRepository is null");
        showRewardVideoAd(channel, new RewardedAdListener() {
            @Override
            public void onClosed() {
                if (mAdRewardRepository.isInstantChannel(channel)) {
                    AdLifecycleObserver.this.addDisposable(
                            mAdRewardRepository.claimReward(channel, extra)
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(consumer, RxUtils.errorConsumer));
                } else {
                    // Exceptions from the consumer are printed and swallowed, so they do not
                    // propagate into the SDK callback.
                    try {
                        consumer.accept(AdRewardInfo.fake());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onError() {
                if (!mAdRewardRepository.isInstantChannel(channel)) {
                    try {
                        consumer.accept(AdRewardInfo.error());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    ToastUtils.showNormal(R.string.ad_none);
                }
            }
        });
    }
}

/*
 * Backs the joy match screen. It opens the training, battle, championship and wallet pages through
 * ARouter, and it stores the fetched joy balance on the App instance. It also supplies an activity
 * banner and a timed stream of broadcasts. The banner comes from a preference cache first, and the
 * network is asked only when the cache has no activities. The broadcasts are built from randomly
 * picked avatar, user name and reward string resources, paced by the hosting fragment's
 * visibility.
 */
package com.braletor.joy.controller.joy_match.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.ResourceUtils;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.cash.types.BalanceResult;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.common.types.ActivityBanner;
import com.evlaza.model.joy.JoyApi;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

import org.reactivestreams.Publisher;
import org.greenrobot.eventbus.EventBus;

public class JoyMatchViewModel extends BaseViewModel {

    private final EventBus eventBus;
    private final JoyApi joyApi;
    private final CommonApi commonApi;
    private final Gson gson;
    private final AdRewardRepository adRewardRepository;
    private final Context context;

    /**
     * Shared by loadRandomAvatar and buildBroadcast, so each broadcast takes one draw for its
     * avatar and two for its text.
     */
    private final Random random = new Random();

    @Inject
    public JoyMatchViewModel(EventBus eventBus,
                        JoyApi joyApi,
                        CommonApi commonApi,
                        Gson gson,
                        AdRewardRepository adRewardRepository,
                        Context context) {
        this.eventBus = eventBus;
        this.joyApi = joyApi;
        this.commonApi = commonApi;
        this.gson = gson;
        this.adRewardRepository = adRewardRepository;
        this.context = context;

        // Runs after every field is assigned, so the getEventBus() override already returns the
        // injected bus.
        registerEventBus();
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    public void openTraining() {
        AnalyticsLogger.logEvent("custom_match_train");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/training/activity").navigation();
    }

    public void openBattle() {
        AnalyticsLogger.logEvent("custom_match_battle");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/friends/activity").navigation();
    }

    public void openChampionship() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/championship/activity").navigation();
    }

    public void openWallet() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/web_view/activity").withString("url", UrlBuilder.buildWebUrl("/wallet/joy/mine.html")).navigation();
    }

    public void refreshBalance() {
        // The balance goes to the App instance as a side effect. The value is then ignored and
        // errors go to RxUtils.ignoreErrorConsumer, so a failed call leaves the stored amount as
        // it was.
        addDisposable(joyApi.joyBalance()
                .doOnNext(JoyMatchViewModel::updateBalance)
                .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
    }

    private static void updateBalance(BalanceResult result) throws Exception {
        App.getInstance().updateJoyAmount(result.balance());
    }

    public Maybe<ActivityBanner> loadActivityBanners() {
        // concat subscribes to the API only after the cached source completes without passing its
        // filter, and firstElement stops at the first banner that passes. With a cached banner
        // holding two activities, the network is never called. With an empty cache, the API result
        // is cached and emitted only if it has an activity; otherwise the Maybe completes empty.
        // Work runs on the io scheduler and results arrive on the main thread.
        return Observable.concat(Observable.fromCallable(this::loadCachedBanner).filter(JoyMatchViewModel::hasCachedActivities),
                commonApi.activityBanners().filter(JoyMatchViewModel::hasRemoteActivities).doOnNext(this::cacheBanner))
                        .firstElement()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private ActivityBanner loadCachedBanner() throws Exception {
        // An empty string means nothing is cached, which keeps that case away from Gson.
        String bannerStr =  DefaultPrefs.getString("pref_activity_banner_info", "");
        if (!TextUtils.isEmpty(bannerStr)) {
            return gson.fromJson(bannerStr, new TypeToken<ActivityBanner>() {
            }.getType());
        } else {
            // The fake banner goes through hasCachedActivities like a real one, and the remote
            // source is tried if it fails that check.
            return ActivityBanner.fake();
        }
    }

    private static boolean hasCachedActivities(ActivityBanner activityBanner) throws Exception {
        return activityBanner.activities().size() > 0;
    }

    private static boolean hasRemoteActivities(ActivityBanner activityBanner) throws Exception {
        return activityBanner.activities().size() > 0;
    }

    private void cacheBanner(ActivityBanner activityBanner) throws Exception{
        // Written under the same key and with the same Gson that loadCachedBanner reads back.
        DefaultPrefs.putString("pref_activity_banner_info", gson.toJson(activityBanner));
    }

    public Flowable<BroadcastInfo> createBroadcastStream(ISupportFragment fragment) {
        // Ticks come at 0, 4, 8 seconds and so on. onBackpressureDrop discards ticks while
        // downstream has no demand, so slow image loads skip broadcasts instead of queueing them.
        // flatMap lets avatar loads overlap. retryWhen sits after the load, so an error
        // resubscribes the whole chain after the delay. The interval then restarts at tick 0,
        // which passes the filter even while the fragment is hidden.
        return Flowable.interval(0, 4, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .filter(aLong -> shouldEmitBroadcast(fragment, aLong))
                .flatMap((Function<? super Long, ? extends Publisher<? extends Bitmap>>) this::loadRandomAvatar)
                .retryWhen(JoyMatchViewModel::fallbackOnError)
                .map(this::buildBroadcast)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static boolean shouldEmitBroadcast(ISupportFragment fragment, Long aLong) throws Exception {
        // Tick 0 always passes, so the first broadcast appears at once. Later ticks pass only
        // while the fragment is visible, which pauses the stream without ending it.
        if (aLong == 0) {
            return true;
        }

        return fragment.isSupportVisible();
    }

    private Publisher loadRandomAvatar(Long aLong) throws Exception {
        // nextInt(1000) gives 0 to 999; a draw of 42 reads the string resource random_avatar_42
        // and parses its text as the image Uri.
        return FrescoImageHelper.loadBitmap(Uri.parse(context.getString(ResourceUtils.getStringId("random_avatar_" + random.nextInt(1000)))),
                false);
    }

    // Retries after a 4 second delay when loading fails
    private static Publisher fallbackOnError(Flowable<Throwable> source) throws Exception {
        // Every error maps to a new timer, so retries continue without limit while loads keep
        // failing.
        return source.flatMap(JoyMatchViewModel::retryDelay);
    }

    private static Publisher retryDelay(Throwable throwable) throws Exception {
        return Flowable.timer(4, TimeUnit.SECONDS);
    }

    private BroadcastInfo buildBroadcast(Bitmap bitmap) throws Exception {
        // The user name index runs 0 to 999 and the reward index only 0 to 2; a reward draw of 2
        // reads random_joy_contest_reward_2. Both strings fill the two format arguments of
        // contest_joy_broadcastd.
        String username = context.getString(ResourceUtils.getStringId("random_username_"+ random.nextInt(1000)));
        String reward = context.getString(ResourceUtils.getStringId("random_joy_contest_reward_" + random.nextInt(3)));
        return BroadcastInfo.create(0,
                context.getString(R.string.contest_joy_broadcastd, username, reward), bitmap);
    }
}

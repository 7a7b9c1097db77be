/*
 * Backs the cash match screen. Its open methods route to other screens through ARouter, and some
 * of them first log an analytics event. Its load methods call the contest, card balance and common
 * APIs and push the results into two ObservableInt counters, DialogHelper and App. Requests
 * started here are registered with addDisposable, while the banner, broadcast and reward streams
 * are returned for the caller to subscribe. Banner data is kept as Gson JSON under one
 * DefaultPrefs key, and the broadcast stream is paced by a four second interval.
 */
package com.braletor.joy.controller.cash_match.viewmodel;

import android.content.Context;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.utils.AttendanceTimeUtils;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.ResourceUtils;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.base.types.CountResult;
import com.evlaza.model.card_balance.CardBalanceApi;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.common.types.ActivityBanner;
import com.evlaza.model.contest.ContestApi;
import com.evlaza.model.contest.types.LeftCountResult;
import com.evlaza.model.contest.types.UnlockedAdvancedField;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

public class CashMatchViewModel extends BaseViewModel {

    /**
     * Shared by the avatar, username and reward picks, so each broadcast draws three numbers from
     * it in turn.
     */
    private final Random random = new Random();

    /**
     * Bound count for the novice field; it starts at 0 and is set by onNewbieCountLoaded or
     * refreshCounts.
     */
    public final ObservableInt newbieLeftCount;

    /**
     * Bound count for the advanced field; onAdvancedFieldLoaded sets it to 5 or 0, and
     * refreshCounts sets it from DialogHelper.
     */
    public final ObservableInt beginnerLeftCount;

    private final EventBus eventBus;

    private final CardBalanceApi cardBalanceApi;

    private final CommonApi commonApi;

    private final Gson gson;

    private final Context context;

    private final ContestApi contestApi;

    @Inject
    public CashMatchViewModel(EventBus eventBus,
                              CardBalanceApi cardBalanceApi,
                              CommonApi commonApi,
                              Gson gson,
                              Context context,
                              ContestApi contestApi) {
        this.eventBus = eventBus;
        this.cardBalanceApi = cardBalanceApi;
        this.commonApi = commonApi;
        this.gson = gson;
        this.context = context;
        this.contestApi = contestApi;
        this.newbieLeftCount = new ObservableInt(0);
        this.beginnerLeftCount = new ObservableInt(0);

        // Runs after every field has been assigned, including the eventBus that getEventBus
        // returns.
        registerEventBus();
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    public void openTraining() {
        AnalyticsLogger.logEvent("custom_match_train");
        ARouter.getInstance().build("/training/activity").navigation();
    }

    public void openBattle() {
        AnalyticsLogger.logEvent("custom_match_battle");
        ARouter.getInstance().build("/friends/activity").navigation();
    }

    public void openCashRank() {
        AnalyticsLogger.logEvent("custom_match_rank_cash");
        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/rank/cash.html"))
                .navigation();
    }

    public void openChampionship() {
        ARouter.getInstance().build("/championship/activity").navigation();
    }

    public void openWallet() {
        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/wallet/joy/mine.html"))
                .navigation();
    }

    public void openCharge() {
        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/wallet/charge.html"))
                .navigation();
    }

    /**
     * Emits at most one banner. concat subscribes to the network request only after the cached
     * source completes without a passing item, so a cached banner with activities is returned
     * without calling commonApi. A network banner with activities is cached before it is emitted.
     * If neither source has activities, the Maybe completes empty. Both sources run on the io
     * scheduler, and results arrive on the main thread.
     */
    public Maybe<ActivityBanner> loadActivityBanners() {
        return Observable.concat(
                Observable.fromCallable(this::getCachedBanner)
                        .filter(CashMatchViewModel::hasCachedActivities),
                commonApi.activityBanners()
                        .filter(CashMatchViewModel::hasNetworkActivities)
                        .doOnNext(this::cacheBanner))
                .firstElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private ActivityBanner getCachedBanner() throws Exception {
        // An empty or absent preference falls through to ActivityBanner.fake(), and the activities
        // of that banner then decide whether the cached source emits.
        String banner = DefaultPrefs.getString("pref_activity_banner_info", "");
        if (!TextUtils.isEmpty(banner)) {
            return gson.fromJson(banner, new TypeToken<ActivityBanner>() {
            }.getType());
        } else {
            return ActivityBanner.fake();
        }
    }

    /**
     * Same test as hasNetworkActivities: a banner with zero activities counts as no cached data.
     */
    private static boolean hasCachedActivities(ActivityBanner activityBanner) throws Exception {
        return activityBanner.activities().size() > 0;
    }

    private static boolean hasNetworkActivities(ActivityBanner activityBanner) throws Exception {
        return activityBanner.activities().size() > 0;
    }

    /**
     * Overwrites the single entry that getCachedBanner reads, so only the latest network banner
     * with activities is kept.
     */
    private void cacheBanner(ActivityBanner activityBanner) throws Exception {
        DefaultPrefs.putString("pref_activity_banner_info", gson.toJson(activityBanner));
    }

    /**
     * Ticks at 0 s, 4 s, 8 s and so on, and ticks that downstream has not requested are dropped
     * instead of buffered. Each tick that passes the filter loads one random avatar. An error from
     * the ticker or the avatar load makes retryWhen wait 4 seconds and resubscribe, which restarts
     * the interval at tick 0. Errors thrown later in buildBroadcast sit outside retryWhen and end
     * the stream.
     */
    public Flowable<BroadcastInfo> getBroadcasts(ISupportFragment supportFragment) {
        return Flowable.interval(0L, 4L, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .filter(tick -> CashMatchViewModel.shouldBroadcast(supportFragment, tick))
                .flatMap(this::fetchRandomAvatar)
                .retryWhen(CashMatchViewModel::retryAfterDelay)
                .map(this::buildBroadcast)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Tick 0 always passes, so the first broadcast is produced even if the fragment is not yet
     * visible. Later ticks pass only while supportFragment reports itself visible. Since each
     * retry restarts the interval, the first tick after a retry also passes.
     */
    private static boolean shouldBroadcast(ISupportFragment supportFragment, Long tick) throws Exception {
        if (tick == 0L) {
            return true;
        }

        return supportFragment.isSupportVisible();
    }

    /**
     * Picks one of random_avatar_0 to random_avatar_999, reads that string resource as a Uri and
     * loads it as a bitmap through FrescoImageHelper. The tick value is unused.
     */
    private Publisher<Bitmap> fetchRandomAvatar(Long aLong) throws Exception {
        return FrescoImageHelper.loadBitmap(Uri.parse(
                context.getString(ResourceUtils.getStringId("random_avatar_" + random.nextInt(1000)))), false);
    }

    /**
     * Maps each upstream error to a 4 second timer, and the broadcast flowable is resubscribed
     * when the timer fires. Nothing here limits the number of retries, so a failure that keeps
     * recurring repeats every 4 seconds.
     */
    private static Publisher<Long> retryAfterDelay(Flowable<Throwable> flowable) throws Exception {
        return flowable.flatMap(CashMatchViewModel::delayRetry);
    }

    private static Publisher<Long> delayRetry(Throwable throwable) throws Exception {
        return Flowable.timer(4L, TimeUnit.SECONDS);
    }

    /**
     * Fills R.string.home_broadcast_cash_contest with a username from random_username_0 to
     * random_username_999 and a reward from random_cash_contest_reward_0 or
     * random_cash_contest_reward_1. For example, draws of 42 and 1 use random_username_42 and
     * random_cash_contest_reward_1. The first argument to BroadcastInfo.create is always 0 here.
     */
    private BroadcastInfo buildBroadcast(Bitmap avatar) throws Exception {
        String username = context.getString(ResourceUtils.getStringId("random_username_" + random.nextInt(1000)));
        String reward = context.getString(ResourceUtils.getStringId("random_cash_contest_reward_" + random.nextInt(2)));
        String text = context.getString(R.string.home_broadcast_cash_contest, username, reward);

        return BroadcastInfo.create(0, text, avatar);
    }

    /**
     * No subscribeOn is applied here, and the result is delivered on the main thread.
     */
    public Observable<BooleanResult> claimNewbieReward() {
        return commonApi.newbieReward("cash_contest").observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests the count only while the preference key cash_contest_novice_count is absent. Errors
     * are ignored and leave newbieLeftCount unchanged.
     */
    public void loadNewbieFieldCount() {
        if (!DefaultPrefs.hasKey("cash_contest_novice_count")) {
            addDisposable(
                    contestApi.newbieFieldLeftCount()
                            .subscribe(this::onNewbieCountLoaded, RxUtils.ignoreErrorConsumer)
            );
        }
    }

    /**
     * Stores ten minus the remaining count in both DialogHelper and the bound field; for example,
     * a left_count of 3 gives 7.
     */
    private void onNewbieCountLoaded(LeftCountResult result) throws Exception {
        DialogHelper.setNoviceCount(10 - result.left_count());
        this.newbieLeftCount.set(10 - result.left_count());
    }

    /**
     * Skipped when the preference key cash_contest_beginner_competent_count exists; errors are
     * ignored.
     */
    public void loadAdvancedFieldUnlock() {
        if (!DefaultPrefs.hasKey("cash_contest_beginner_competent_count")) {
            addDisposable(
                    contestApi.hasUnlockedAdvancedField()
                            .subscribe(this::onAdvancedFieldLoaded, RxUtils.ignoreErrorConsumer)
            );
        }
    }

    /**
     * An unlocked field stores 5 in DialogHelper and shows 5. A locked field only sets the bound
     * field to 0 and leaves DialogHelper untouched.
     */
    private void onAdvancedFieldLoaded(UnlockedAdvancedField advancedField) throws Exception {
        if (advancedField.has_unlocked_advanced_field()) {
            DialogHelper.setBeginnerCompetentCount(5);
            beginnerLeftCount.set(5);
        } else {
            beginnerLeftCount.set(0);
        }
    }

    /**
     * Replaces both bound counts with DialogHelper's values, overriding whatever the load
     * callbacks set directly.
     */
    public void refreshCounts() {
        newbieLeftCount.set(DialogHelper.getNoviceCount());
        beginnerLeftCount.set(DialogHelper.getBeginnerCompetentCount());
    }

    public void loadPrivilegedCardCount() {
        // Skips the request when AttendanceTimeUtils reports a match for the
        // give_up_using_privilege_card key. Otherwise it passes the fetched count to
        // App.updatePrivilegeCard, and errors are ignored.
        if (!AttendanceTimeUtils.isStoredDateMatchingMinuteBucket("give_up_using_privilege_card")) {
            addDisposable(
                    cardBalanceApi.privilegedCardCount()
                            .subscribe(CashMatchViewModel::savePrivilegedCardCount, RxUtils.ignoreErrorConsumer)
            );
        }
    }

    private static void savePrivilegedCardCount(CountResult result) throws Exception {
        App.getInstance().updatePrivilegeCard(result.count());
    }

    /**
     * Sends the give-up request and discards both the result and any error; nothing here updates
     * the stored card count.
     */
    public void giveUpPrivilegedCard() {
        addDisposable(
                contestApi.privilegedCardGiveUp()
                        .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer)
        );
    }
}

/*
 * Drives the multiplayer contest screen: the open methods log an analytics event where needed and
 * navigate by ARouter path. loadActivityBanner reads a banner cached as JSON in preferences before
 * asking the network, and writes any non-empty network result back under the same key.
 * requestMultiFight and requestMultiFightResult call MultiFightApi, and fight creation also
 * adjusts the app-wide joy balance or posts an AdEvent. createBroadcastStream emits a made-up
 * broadcast every four seconds, built from a random avatar and a random username, while the
 * fragment is visible.
 */
package com.braletor.joy.controller.multiplayer_contest.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.RandomUtils;
import com.braletor.joy.utils.ResourceUtils;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.AdEvent;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.common.types.ActivityBanner;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.multi_fight.MultiFightApi;
import com.evlaza.model.multi_fight.types.MultiFightInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

public class MultiplayerContestViewModel extends BaseViewModel {
  private final EventBus eventBus;
  private final CommonApi commonApi;
  private final Gson gson;
  private final GameRepository gameRepository;
  private final MultiFightApi multiFightApi;
  private final Context context;

  @Inject
  public MultiplayerContestViewModel(EventBus eventBus,
                              CommonApi commonApi,
                              Gson gson,
                              GameRepository gameRepository,
                              MultiFightApi multiFightApi,
                              Context context) {
    this.eventBus = eventBus;
    this.commonApi = commonApi;
    this.gson = gson;
    this.gameRepository = gameRepository;
    this.multiFightApi = multiFightApi;
    this.context = context;
    // Registration comes after eventBus is assigned, because getEventBus below returns that field.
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

  public void openFriendsBattle() {
    AnalyticsLogger.logEvent("custom_match_battle");
    ARouter.getInstance().build("/friends/activity").navigation();
  }

  public void openChampionship() {
    ARouter.getInstance().build("/championship/activity").navigation();
  }

  public void openWallet() {
    ARouter.getInstance().build("/web_view/activity")
        .withString("url", UrlBuilder.buildWebUrl("/wallet/joy/mine.html"))
        .navigation();
  }

  /**
   * concat subscribes to the network source only after the cache source completes empty, and
   * firstElement stops after the first banner. A cached banner with activities therefore skips the
   * network call. If both sources are filtered out, the Maybe completes with no value.
   */
  public Maybe<ActivityBanner> loadActivityBanner() {
    return Observable.concat(
        Observable.fromCallable(this::loadCachedBanner).filter(MultiplayerContestViewModel::hasActivitiesForCache),
        commonApi.activityBanners()
            .filter(MultiplayerContestViewModel::hasActivities)
            .doOnNext(this::saveBannerCache))
        .firstElement()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  private ActivityBanner loadCachedBanner() throws Exception {
    String bannerJson = DefaultPrefs.getString("pref_activity_banner_info", "");
    if (!TextUtils.isEmpty(bannerJson)) {
      return gson.fromJson(bannerJson, new TypeToken<ActivityBanner>() {
      }.getType());
    }
    // With no saved JSON, the fallback banner still goes through the hasActivitiesForCache filter,
    // which decides whether the network is tried.
    return ActivityBanner.fake();
  }

  private static boolean hasActivitiesForCache(ActivityBanner banner) throws Exception {
    return banner.activities().size() > 0;
  }

  private static boolean hasActivities(ActivityBanner banner) throws Exception {
    return banner.activities().size() > 0;
  }

  /**
   * Uses the same key that loadCachedBanner reads, so the next load can return from cache.
   */
  private void saveBannerCache(ActivityBanner banner) throws Exception {
    DefaultPrefs.putString("pref_activity_banner_info", gson.toJson(banner));
  }

  public Maybe<Game> loadGameById(String gameId) {
    return gameRepository.queryMultiGameById(gameId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * handleFightCreated runs in doOnNext before the switch to the main thread, so it sees each
   * fight on the thread that delivers it.
   */
  public Observable<MultiFightInfo> requestMultiFight(String gameId, String currency, int type) {
    return multiFightApi.multiFight(gameId, currency, type)
        .doOnNext(info -> this.handleFightCreated(currency, info))
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * For "joy", the fight's amount is taken off the stored balance, so a balance of 100 with an
   * amount of 20 becomes 80. Any other currency only posts an AdEvent.
   */
  private void handleFightCreated(String currency, MultiFightInfo info) throws Exception {
    if (TextUtils.equals(currency, "joy")) {
      App.getInstance().updateJoyAmount(App.getInstance().getJoyAmount() - info.amount());
    } else {
      eventBus.post(new AdEvent());
    }
  }

  /**
   * retry(3) resubscribes after up to three errors, so the request is attempted at most four times
   * before the error reaches the subscriber.
   */
  public Observable<MultiFightInfo> requestMultiFightResult(long fight_id, String user_code, float user_time) {
    return multiFightApi.multiFightResult(fight_id, user_code, user_time)
        .retry(3L)
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Tick 0 fires at once and later ticks every four seconds, and ticks are dropped while
   * downstream is busy. On an error, retryWhen waits four seconds and resubscribes the whole
   * chain, interval included. Counting then restarts at 0, so the first broadcast after a retry
   * passes the visibility check.
   */
  public Flowable<BroadcastInfo> createBroadcastStream(ISupportFragment fragment) {
    return Flowable.interval(0L, 4L, TimeUnit.SECONDS)
        .onBackpressureDrop()
        .filter(tick -> shouldBroadcast(fragment, tick))
        .flatMap(this::fetchRandomAvatar)
        .retryWhen(MultiplayerContestViewModel::delayOnError)
        .map(this::buildBroadcast)
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * The first tick always passes, and later ticks pass only while the fragment is visible.
   */
  private static boolean shouldBroadcast(ISupportFragment fragment, Long tick) throws Exception {
    return tick == 0 || fragment.isSupportVisible();

  }

  /**
   * Builds a string resource name from an index below 1000, reads that string and parses it as the
   * image URI to load.
   */
  private Publisher<Bitmap> fetchRandomAvatar(Long tick) throws Exception {
    return FrescoImageHelper.loadBitmap(
        Uri.parse(context.getString(ResourceUtils.getStringId("random_avatar_" + RandomUtils.nextRandomBelow(1000)))),
        false);
  }

  private static Publisher delayOnError(Flowable<Throwable> errors) throws Exception {
    return errors.flatMap(MultiplayerContestViewModel::delayRetry);
  }

  /**
   * The error value is ignored. Each error maps to a four-second timer, and its single emission
   * triggers the resubscription.
   */
  private static Publisher delayRetry(Throwable error) throws Exception {
    return Flowable.timer(4L, TimeUnit.SECONDS);
  }

  /**
   * The username is picked the same way as the avatar, from a resource name with an index below
   * 1000, and is formatted into the broadcast text.
   */
  private BroadcastInfo buildBroadcast(Bitmap bitmap) throws Exception {
    String username = context.getString(ResourceUtils.getStringId("random_username_" + RandomUtils.nextRandomBelow(1000)));
    return BroadcastInfo.create(
        0,
        context.getString(R.string.contest_joy_broadcastd, username, String.valueOf(60)),
        bitmap);
  }
}

/*
 * Backs a challenge screen by wrapping championship API calls and local game queries in Rx streams
 * that deliver results on the Android main thread. Loading a type 1 challenge may post an
 * OrderEvent and report an unlock to the server, depending on what DialogHelper returns. The
 * advanced field unlock state is cached under one preference key and mirrored in
 * advancedUnlockState: checkAdvancedUnlock fills it from the server only while the key is missing,
 * and restoreUnlockState reads it back. createRewardBroadcast builds a repeating stream of
 * broadcast texts with random names, rewards and avatar bitmaps.
 */
package com.braletor.joy.controller.happy_challenge.viewmodel;

import android.content.Context;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.net.Uri;

import com.braletor.joy.R;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.RandomUtils;
import com.braletor.joy.utils.ResourceUtils;
import com.braletor.joy.utils.events.OrderEvent;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.championship.ChampionshipApi;
import com.evlaza.model.championship.types.HappyChallengeAdvancedFieldUnlocked;
import com.evlaza.model.championship.types.HappyChallengeFightInfo;
import com.evlaza.model.championship.types.HappyChallengeInfo;
import com.evlaza.model.championship.types.HappyChallengeUser;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.game.GameRepository;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

public class HappyChallengeViewModel extends BaseViewModel {

  private final EventBus eventBus;
  private final ChampionshipApi championshipApi;
  private final GameRepository gameRepository;
  private final Context context;

  /**
   * Holds the cached unlock value: applyUnlockState writes only 0 or 5, while restoreUnlockState
   * copies whatever the preference holds, defaulting to 0.
   */
  public final ObservableInt advancedUnlockState;

  @Inject
  public HappyChallengeViewModel(
      EventBus eventBus,
      ChampionshipApi championshipApi,
      GameRepository gameRepository,
      Context context) {
    this.eventBus = eventBus;
    this.championshipApi = championshipApi;
    this.gameRepository = gameRepository;
    this.context = context;

    advancedUnlockState = new ObservableInt();

    registerEventBus();
  }

  @Override
  protected EventBus getEventBus() {
    return eventBus;
  }

  public Observable<HappyChallengeInfo> loadHappyChallenge(int type) {
    // doOnNext sits before observeOn, so onHappyChallengeLoaded runs on the thread the API emits
    // on. An exception it throws ends the stream with an error instead of delivering the item.
    return championshipApi.happyChallenge(type)
        .doOnNext(info -> onHappyChallengeLoaded(type, info))
        .observeOn(AndroidSchedulers.mainThread());
  }

  private void onHappyChallengeLoaded(int type, HappyChallengeInfo info) throws Exception {
    // Only type 1 consults DialogHelper, and only a true result posts the event and starts the
    // unlock report.
    if (type == 1) {
      if (DialogHelper.incrementHappyChallengeAdvancedUnlock()) {
        // 要解锁高级场
        eventBus.post(new OrderEvent());

        subscribeUnlocked();
      }
    }
  }

  public Maybe<List<Game>> loadDoubleGames() {
    return gameRepository.loadGameByType("double")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Maybe<Game> loadDoubleGameById(String id) {
    return gameRepository.queryDoubleGameById(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Emits the elapsed tick count, not the time remaining. For seconds = 3 it emits 0, 1 and 2 at
   * one, two and three seconds, then completes; seconds = 0 completes at once with no item.
   */
  public Observable<Long> countdown(int seconds) {
    return Observable.interval(1L, TimeUnit.SECONDS)
        .take(seconds)
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<HappyChallengeFightInfo> startFight(long id, HappyChallengeUser user) {
    return championshipApi.happyChallengeFight(id, user.username(), user.avatar_url())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<HappyChallengeFightInfo> getFightResult(long championshipId, long fightId) {
    return championshipApi.happyChallengeFightResult(championshipId, fightId)
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<BooleanResult> giveUp(long id) {
    return championshipApi.giveUpHappyChallenge(id)
        .observeOn(AndroidSchedulers.mainThread());
  }

  public void checkAdvancedUnlock() {
    // The server is asked only while the key is absent. applyUnlockState writes the key for both
    // answers, so after one success later calls skip the network. An error is ignored and leaves
    // the key absent, so the next call asks again.
    if (!DefaultPrefs.hasKey("happy_challenge_advanced_unlock")) {
      addDisposable(championshipApi.happyChallengeHasUnlocked()
          .subscribe(this::applyUnlockState, RxUtils.ignoreErrorConsumer));
    }
  }

  /**
   * The preference and the observable always receive the same value: 5 when the server reports the
   * field unlocked, 0 otherwise.
   */
  private void applyUnlockState(HappyChallengeAdvancedFieldUnlocked r) throws Exception {
    if (r.has_unlocked_advanced_field()) {
      DefaultPrefs.putInt("happy_challenge_advanced_unlock", 5);
      advancedUnlockState.set(5);
    } else {
      DefaultPrefs.putInt("happy_challenge_advanced_unlock", 0);
      advancedUnlockState.set(0);
    }
  }

  public void restoreUnlockState() {
    advancedUnlockState.set(DefaultPrefs.getInt("happy_challenge_advanced_unlock", 0));
  }

  private void subscribeUnlocked() {
    // The reply value is ignored and errors are swallowed; the subscription is tracked with
    // addDisposable.
    addDisposable(championshipApi.happyChallengeUnlocked()
        .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
  }

  /**
   * If the avatar load fails, retryWhen waits 4 seconds and resubscribes from the interval. The
   * counter then restarts at 0, so the first broadcast after a failure passes the filter even
   * while the fragment is hidden. onBackpressureDrop discards ticks that arrive before the
   * downstream asks for more.
   */
  public Flowable<BroadcastInfo> createRewardBroadcast(ISupportFragment fragment) {
    // The first tick (0) always passes the filter, so a broadcast shows at once. Later ticks come
    // every 4 seconds and pass only while fragment.isSupportVisible() is true.
    return Flowable
        .interval(0L, 4L, TimeUnit.SECONDS)
        .onBackpressureDrop()
        // 0秒不延时
        .filter(s -> s == 0 || fragment.isSupportVisible())
        .flatMap(s -> loadRandomAvatar())
        .retryWhen(HappyChallengeViewModel::retryAfterError)
        .map(i -> {
            // 占位用户
            String username = context.getString(ResourceUtils.getStringId("random_username_" + RandomUtils.nextRandomBelow(1000)));
            // The username resource is picked by a random number below 1000 and the reward
            // resource by one below 2.
            String reward = context.getString(ResourceUtils.getStringId("random_happy_challenge_reward_" + RandomUtils.nextRandomBelow(2)));

            // The first argument is 0, and the text fills contest_rupee_broadcastd with the
            // username and then the reward. i is the avatar bitmap from loadRandomAvatar.
            return  BroadcastInfo.create(0, context.getString(R.string.contest_rupee_broadcastd, username, reward), i);
        })
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Picks a random random_avatar_ string resource, parses it as a Uri and loads it through
   * FrescoImageHelper. A failed load surfaces as an error that createRewardBroadcast retries.
   */
  private Publisher<Bitmap> loadRandomAvatar() throws Exception {
    Uri uri = Uri.parse(context.getString(ResourceUtils.getStringId("random_avatar_" + RandomUtils.nextRandomBelow(1000))));
    return FrescoImageHelper.loadBitmap(uri, false);
  }

  /**
   * Turns each error into a 4-second timer, whatever the throwable. Each timer emission makes
   * retryWhen resubscribe, so retries never stop and are spaced 4 seconds apart.
   */
  private static Publisher retryAfterError(Flowable flow) throws Exception {
    return flow.flatMap((Function<Throwable, Publisher>) HappyChallengeViewModel::retryDelay);
  }

  private static Publisher retryDelay(Throwable throwable) throws Exception {
    return Flowable.timer(4L, TimeUnit.SECONDS);
  }
}

/*
 * Drives a championship screen. loadChampionInfo fetches the current and previous rounds, fills in
 * each round's Game from the local repository and caches the result in championInfo, and
 * loadMatches, navigateToGame and submitResult all read that cached info. Match results and two
 * recognised server error codes reach the view through one-shot live events, while other errors go
 * to a shared consumer. loadMatches and navigateToGame quietly do nothing until loadChampionInfo
 * has emitted, and submitResult also needs a match result already delivered. A separate timed
 * stream builds broadcast entries from randomly chosen avatar, name and reward strings.
 */
package com.braletor.joy.controller.joy_champion.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.utils.RandomUtils;
import com.braletor.joy.utils.ResourceUtils;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.livedata.SingleLiveEvent;
import com.evlaza.common.utils.net.ErrorUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.championship.ChampionshipApi;
import com.evlaza.model.championship.types.JoyChampionInfo;
import com.evlaza.model.championship.types.JoyChampionResult;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.game.GameRepository;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;

public class JoyChampionViewModel extends BaseViewModel {
    /**
     * Server error codes that handleError forwards to errorCodes instead of passing them to the
     * general error consumer.
     */
    private static final int NETWORK_ERROR_CHAMPION_FINISHED = 20702;
    private static final int NETWORK_ERROR_CHAMPION_PERIOD = 21601;
    private final EventBus eventBus;
    private final ChampionshipApi championshipApi;
    private final GameRepository gameRepository;
    private final Context context;

    /**
     * One-shot events observed by the view; result holds the latest response from loadMatches, and
     * submitResult later reads its id.
     */
    private final SingleLiveEvent<JoyChampionResult> result;
    private final SingleLiveEvent<Integer> errorCodes;

    /**
     * Set only by resolveGames, so it stays null until loadChampionInfo has emitted once.
     */
    private JoyChampionInfo championInfo;

    @Inject
    public JoyChampionViewModel(EventBus eventBus, ChampionshipApi championshipApi, GameRepository gameRepository, Context context) {
        this.eventBus = eventBus;
        this.championshipApi = championshipApi;
        this.gameRepository = gameRepository;
        this.context = context;

        this.result = new SingleLiveEvent<>();
        this.errorCodes = new SingleLiveEvent<>();

        // Runs last in the constructor so that eventBus, which getEventBus returns, is already
        // assigned.
        registerEventBus();
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Returns the championship info with both rounds' games filled in; only the downstream is
     * moved to the main thread, so the game lookups in resolveGames run on whatever thread the API
     * emits on.
     */
    public Observable<JoyChampionInfo> loadChampionInfo() {
        return championshipApi.joyChampionInfo()
                .map(this::resolveGames)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Blocks the calling thread on both game lookups, then patches each round with its game. As a
     * side effect it caches the patched info in championInfo, which is what enables loadMatches,
     * navigateToGame and submitResult.
     */
    private JoyChampionInfo resolveGames(JoyChampionInfo rawChampionInfo) throws Exception {
        Game currentGame = gameRepository.querySingleGameById(rawChampionInfo.current().game_id()).blockingGet();
        Game previousGame = gameRepository.querySingleGameById(rawChampionInfo.previous().game_id()).blockingGet();

        championInfo = JoyChampionInfo.create(
                rawChampionInfo.current().patchGame(currentGame),
                rawChampionInfo.previous().patchGame(previousGame));

        return championInfo;
    }

    /**
     * Requests matches for the current period, delivers them to result on the main thread and
     * sends failures through handleError; the subscription is tracked with addDisposable.
     */
    public void loadMatches() {
        if (championInfo != null) {
            addDisposable(championshipApi.joyChampionMatches(championInfo.current().period())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result::setValue, this::handleError));
        }
    }

    /**
     * Maps the throwable to a numeric code. Either championship code becomes an errorCodes event
     * for the view, so 20702 emits 20702; every other code goes to RxUtils.errorConsumer.
     */
    private void handleError(Throwable throwable) throws Exception {
        int errorCode = ErrorUtils.getErrorCode(throwable);

        if (errorCode == NETWORK_ERROR_CHAMPION_FINISHED) {
            errorCodes.setValue(errorCode);
        } else if (errorCode == NETWORK_ERROR_CHAMPION_PERIOD) {
            errorCodes.setValue(errorCode);
        } else {
            RxUtils.errorConsumer.accept(throwable);
        }
    }

    public SingleLiveEvent<JoyChampionResult> getResult() {
        return result;
    }

    public SingleLiveEvent<Integer> getErrorCodes() {
        return errorCodes;
    }

    /**
     * Opens the play-game route with the current round's game and play_type joy_champion, and
     * passes requestCode so the result comes back to the given activity; skipped while
     * championInfo is null.
     */
    public void navigateToGame(Activity activity, int requestCode) {
        if (championInfo != null) {
            ARouter.getInstance().build("/play_game/activity")
                    .withString("play_type", "joy_champion")
                    .withParcelable("game", championInfo.current().game())
                    .navigation(activity, requestCode);
        }
    }

    /**
     * Needs championInfo and a delivered result, because it sends the current period and that
     * result's id along with castAmount.
     */
    public Observable<JoyChampionResult> submitResult(float castAmount) {
        return championshipApi.joyChampionResult(championInfo.current().period(), result.getValue().id(), castAmount)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The first value, 0, always passes the filter; later values pass only while
     * supportFragment.isSupportVisible() returns true. The avatar key is "random_avatar_" plus
     * RandomUtils.nextRandomBelow(1000), for example random_avatar_417.
     */
    public Flowable<BroadcastInfo> loadBroadcasts(final ISupportFragment supportFragment) {
        // Ticks every 4 seconds starting immediately; onBackpressureDrop discards ticks the
        // downstream has not requested rather than buffering them.
        return Flowable.interval(0L, 4L, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .filter(current -> current == 0L || supportFragment.isSupportVisible())
                .flatMap(current -> FrescoImageHelper.loadBitmap(Uri.parse(context.getString(ResourceUtils.getStringId("random_avatar_" + RandomUtils.nextRandomBelow(1000)))), false))
                // On an error, subscribe again after 4 seconds
                .retryWhen(errors -> errors.flatMap(error -> Flowable.timer(4L, TimeUnit.SECONDS)))
                .map(this::buildBroadcast)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Picks a username out of 1000 string resources and a reward text out of 2, for example
     * random_username_12 and random_joy_champion_reward_1, and formats them into the broadcast
     * message with the given avatar.
     */
    private BroadcastInfo buildBroadcast(Bitmap avatar) throws Exception {
        String username = context.getString(ResourceUtils.getStringId("random_username_" + RandomUtils.nextRandomBelow(1000)));
        String joyAmount = context.getString(ResourceUtils.getStringId("random_joy_champion_reward_" + RandomUtils.nextRandomBelow(2)));

        return BroadcastInfo.create(0,
                context.getString(R.string.contest_joy_broadcastd, username, joyAmount),
                avatar);
    }
}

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

import io.reactivex.d.f;
import io.reactivex.d.g;
import io.reactivex.d.j;
import io.reactivex.f_2;
import io.reactivex.o;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

import org.b.b;
import org.greenrobot.eventbus.EventBus;

/**
 * View model for the joy champion screen. championInfo is set only in resolveGames, so
 * loadMatches, navigateToGame and submitResult all depend on loadChampionInfo having delivered a
 * value first.
 */
public class JoyChampionViewModel extends BaseViewModel {
    /**
     * Server error codes forwarded to errorCodes; any other code goes to RxUtils.errorConsumer
     * instead.
     */
    private static final int NETWORK_ERROR_CHAMPION_FINISHED = 20702;
    private static final int NETWORK_ERROR_CHAMPION_PERIOD = 21601;
    private final EventBus eventBus;
    private final ChampionshipApi championshipApi;
    private final GameRepository gameRepository;
    private final Context context;

    private final SingleLiveEvent<JoyChampionResult> result;
    private final SingleLiveEvent<Integer> errorCodes;

    private JoyChampionInfo championInfo;

    @Inject
    public JoyChampionViewModel(EventBus eventBus, ChampionshipApi championshipApi, GameRepository gameRepository, Context context) {
        this.eventBus = eventBus;
        this.championshipApi = championshipApi;
        this.gameRepository = gameRepository;
        this.context = context;

        this.result = new SingleLiveEvent<>();
        this.errorCodes = new SingleLiveEvent<>();

        // All fields are assigned before this call, so anything it reads through getEventBus sees
        // the injected value.
        registerEventBus();
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    public o<JoyChampionInfo> loadChampionInfo() {
        return championshipApi.joyChampionInfo()
                .b(this::resolveGames)
                .a(io.reactivex.a.b.a_2.a());
    }

    /**
     * Both current() and previous() must be non-null. Each entry is patched with the Game found by
     * its game_id, and the combined result is also cached in championInfo.
     */
    private JoyChampionInfo resolveGames(JoyChampionInfo rawChampionInfo) throws Exception {
        Game currentGame = gameRepository.querySingleGameById(rawChampionInfo.current().game_id()).b();
        Game previousGame = gameRepository.querySingleGameById(rawChampionInfo.previous().game_id()).b();

        championInfo = JoyChampionInfo.create(
                rawChampionInfo.current().patchGame(currentGame),
                rawChampionInfo.previous().patchGame(previousGame));

        return championInfo;
    }

    /**
     * Does nothing until championInfo is cached. Results go into result, and failures go through
     * handleError.
     */
    public void loadMatches() {
        if (championInfo != null) {
            addDisposable(championshipApi.joyChampionMatches(championInfo.current().period())
                    .a(io.reactivex.a.b.a_2.a())
                    .a((f<JoyChampionResult>) result::setValue, (f<Throwable>) this::handleError));
        }
    }

    /**
     * Only the two known codes reach errorCodes, unchanged, so the view can react to them; every
     * other error goes to the shared consumer.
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
     * Silently ignored while championInfo is null. It always launches the current period's game.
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
     * Requires championInfo to be cached and result to hold a value from loadMatches; otherwise
     * the call throws a NullPointerException.
     */
    public o<JoyChampionResult> submitResult(float castAmount) {
        return championshipApi.joyChampionResult(championInfo.current().period(), result.getValue().id(), castAmount)
                .a(io.reactivex.a.b.a_2.a());
    }

    /**
     * The first value, 0, always passes the filter; later values pass only while
     * supportFragment.t() returns true. The avatar key is "random_avatar_" plus
     * RandomUtils.nextRandomBelow(1000), for example random_avatar_417.
     */
    public f_2<BroadcastInfo> loadBroadcasts(final ISupportFragment supportFragment) {
        return f_2.a(0L, 4L, TimeUnit.SECONDS)
                .f()
                .a((j<Long>) current -> current == 0L || supportFragment.t())
                .a((g<Long, b<Bitmap>>) current -> FrescoImageHelper.loadBitmap(Uri.parse(context.getString(ResourceUtils.getStringId("random_avatar_" + RandomUtils.nextRandomBelow(1000)))), false))
                // On an error, subscribe again after 4 seconds
                .d(errors -> errors.a((g<Throwable, b>) error -> f_2.b(4L, TimeUnit.SECONDS)))
                .b(this::buildBroadcast)
                .a(io.reactivex.a.b.a_2.a());
    }

    /**
     * Every generated key must exist as a string resource. The reward suffix comes from
     * nextRandomBelow(2), and the broadcast id is always 0.
     */
    private BroadcastInfo buildBroadcast(Bitmap avatar) throws Exception {
        String username = context.getString(ResourceUtils.getStringId("random_username_" + RandomUtils.nextRandomBelow(1000)));
        String joyAmount = context.getString(ResourceUtils.getStringId("random_joy_champion_reward_" + RandomUtils.nextRandomBelow(2)));

        return BroadcastInfo.create(0,
                context.getString(R.string.contest_joy_broadcastd, username, joyAmount),
                avatar);
    }
}

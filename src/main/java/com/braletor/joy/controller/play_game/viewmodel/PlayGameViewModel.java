/*
 * Prepares and launches games and relays live-room and stream-change traffic for the play screen.
 * openGame first asks the repository for the game's server timestamp, refreshes the local copy
 * when it differs and counts the play, then builds the launch URL. Every Rx result here is
 * delivered on the Android main thread. The widget manager is state shared across calls:
 * fetchLiveConfig disables it and stopLiveRoom enables it again.
 */
package com.braletor.joy.controller.play_game.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.braletor.joy.app.App;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.im.IMUtils;
import com.braletor.joy.im.types.IMCommandMessage;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.GameDownloader;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.widget.live.WidgetManager;
import com.braletor.joy.ws.types.StreamChangeData;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.cash_fights.types.FightResult;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.common.types.LiveConfig;
import com.evlaza.model.contest.ContestApi;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.game.types.GameUpdateTimestamp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PlayGameViewModel extends BaseViewModel {
    private final GameRepository gameRepository;
    private final GameDownloader gameStore;
    private final CommonApi commonApi;
    private final WidgetManager liveManager;
    private final ContestApi contestApi;
    private final IMManager imClient;
    private final EventBus eventBus;
    private final Gson gson;

    @Inject
    public PlayGameViewModel(EventBus eventBus,
                             GameRepository gameRepository,
                             GameDownloader gameStore,
                             CommonApi commonApi,
                             WidgetManager liveManager,
                             ContestApi contestApi,
                             IMManager imClient,
                             Gson gson) {
        this.eventBus = eventBus;
        this.gameRepository = gameRepository;
        this.gameStore = gameStore;
        this.commonApi = commonApi;
        this.liveManager = liveManager;
        this.contestApi = contestApi;
        this.imClient = imClient;
        this.gson = gson;

        // eventBus is assigned above this call, so getEventBus already returns the injected bus
        // when registration runs.
        registerEventBus();
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    public Observable<String> openGame(Game game, HashMap<String, String> params) {
        // The timestamp check and play count run in doOnNext before flatMap builds the URL, so a
        // stale game is deleted and re-downloaded before its URL is produced.
        return gameRepository.updateTimestamp(game.getId())
                .doOnNext(update -> syncGameTimestamp(game, update))
                .flatMap(update -> loadGameUrlAfterSync(game, params, update))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void syncGameTimestamp(Game game, GameUpdateTimestamp update) throws Exception {
        // When the server's timestamp differs from the one stored on the game, the local copy is
        // dropped and fetched again; the play counter is incremented in both cases.
        if (update.update_timestamp() != game.getUpdate_timestamp()) {
            gameStore.deleteLocalGame(game);
            gameStore.downloadGame(game);
        }
        DialogHelper.incrementPlayGameAmount(game.getId());
    }

    private ObservableSource loadGameUrlAfterSync(Game game, HashMap params, GameUpdateTimestamp update) throws Exception {
        // fromCallable defers building the URL until this inner observable is subscribed, which
        // happens only after syncGameTimestamp has finished.
        return Observable.fromCallable(() -> fetchGameUrl(game, params));
    }

    private String fetchGameUrl(Game game, HashMap params) throws Exception {
        return buildGameUrl(game, params);
    }

    /**
     * Multi-player games start from a builder seeded with common parameters, others from the bare
     * HTML URL; caller parameters go in next, then the user id, nickname, avatar URL, version and
     * music volume. Example: a game whose isDouble is true, with game_voice still at its default
     * of 1, gets version 1 and openMusic 0.1.
     */
    public String buildGameUrl(Game game, HashMap<String, String> params) {

        UrlBuilder.Builder builder;
        if (game.isMulti()) {
            builder = UrlBuilder.withCommonParams(game.getHtml_url());
        } else {
            builder = new UrlBuilder.Builder(game.getHtml_url());
        }

        // A null or empty map adds nothing, so callers may pass null.
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                builder.put(key, params.get(key));
            }
        }

        return builder
                .put("userId", App.getUid2())
                .put("nickname", App.getSelf().getUsername())
                .put("iconUrl", App.getSelf().getAvatar_url())
                .put("version", game.isDouble() ? 1 : 2)
                .put("openMusic", getVoiceVolume(DefaultPrefs.getInt("game_voice", 1)))
                .build()
                .build();
    }

    public boolean isGameCached(Game game) {
        return gameStore.isGameDownloaded(game);
    }

    public String getGameFilePath(Game game) {
        return gameStore.getGameDir(game);
    }

    public boolean isGameLoaded(Game game) {
        return gameStore.isGameReady(game);
    }

    /**
     * Only successful results pass the filter, so a result that reports failure is dropped and the
     * subscriber sees no item for it.
     */
    public Observable<BooleanResult> claimTrainingReward() {
        return commonApi.newbieReward("training")
                .filter(BooleanResult::isSuccess)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each loaded config also disables the widget manager while the live room is on; stopLiveRoom
     * enables it again.
     */
    public Observable<LiveConfig> fetchLiveConfig() {
        return liveManager.fetchLiveConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLiveConfigLoaded);
    }

    /**
     * Runs after observeOn, so the widget manager is disabled on the main thread for each emitted
     * config.
     */
    private void onLiveConfigLoaded(LiveConfig config) throws Exception {
        liveManager.disable();
    }

    public void stopLiveRoom() {
        liveManager.enable();
    }

    /**
     * The conversation type is derived from the recipient id, and the command name must match the
     * one isStreamChangeCommand checks for, or observeStreamChange on the receiving side drops it.
     */
    public void sendStreamChange(StreamChangeData data, long toId) {
        imClient.sendCommandQuietly(
                IMUtils.conversationTypeFor(toId),
                String.valueOf(toId),
                "COMMAND_STREAM_CHANGE",
                gson.toJson(data));
    }

    /**
     * Only delivery moves to the main thread; with no subscribeOn, the request runs on whatever
     * scheduler the API observable uses.
     */
    public Observable<FightResult> getBattleResult(long otherId) {
        return contestApi.battleResult(otherId).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only commands from the given conversation whose name equals COMMAND_STREAM_CHANGE pass the
     * filter.
     */
    public Flowable<IMCommandMessage> observeStreamChange(long conversationId) {
        return imClient.observeCommands(String.valueOf(conversationId))
                .filter(PlayGameViewModel::isStreamChangeCommand)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static boolean isStreamChangeCommand(IMCommandMessage message) throws Exception {
        return TextUtils.equals(message.getCommand(), "COMMAND_STREAM_CHANGE");
    }

    /**
     * Maps the game_voice switch to a volume: 1 gives 0.1, and any other value, such as 0, gives
     * 0.
     */
    public float getVoiceVolume(int switcher) {
        if (1 == switcher) {
            return 0.1f;
        }
        return 0f;
    }
}

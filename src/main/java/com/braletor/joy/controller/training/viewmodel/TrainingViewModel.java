/*
 * Backs a training screen: it merges single and double game lists into FusionGame entries, keeps a
 * best-score string for binding, uploads a finished game's score, and opens related screens
 * through ARouter routes. Game loading and score upload return Rx streams that the caller
 * subscribes to. loadBestScore subscribes itself and hands its subscription to addDisposable. The
 * constructor registers with the injected EventBus, which getEventBus also returns to the base
 * class. scoreText is the shared state: loadBestScore, showScore and resetScore all write it, and
 * "--" marks that no score is shown.
 */
package com.braletor.joy.controller.training.viewmodel;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.GameComparator;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.events.GameExitEvent;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.game.GameSingleApi;
import com.evlaza.model.game.types.FusionGame;
import com.evlaza.model.game.types.GameScoreResult;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TrainingViewModel extends BaseViewModel {

    private final EventBus eventBus;
    private final GameRepository gameRepository;
    private final GameSingleApi gameSingleApi;

    /**
     * Bound text for the best score; it starts as "--", the same placeholder resetScore restores.
     */
    public final ObservableField<String> scoreText;

    @Inject
    public TrainingViewModel(EventBus eventBus,
                             GameRepository gameRepository,
                             GameSingleApi gameSingleApi) {
        this.eventBus = eventBus;
        this.gameRepository = gameRepository;
        this.gameSingleApi = gameSingleApi;
        scoreText = new ObservableField<>("--");
        // Registration comes after eventBus is assigned, because getEventBus returns that field.
        registerEventBus();
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Zips the two repository queries, so the list is built only once both have produced a value;
     * if either one completes empty, the zipped Maybe completes empty too. The work runs on the io
     * scheduler and the result arrives on the main thread.
     */
    public Maybe<List<FusionGame>> loadFusionGames() {
        return Maybe.zip(gameRepository.loadGameByType("single"),
                gameRepository.loadGameByType("double"),
                (singleGames, doubleGames) -> {

                    List<FusionGame> fusionGames = new ArrayList<>();

                    // Single 游戏集合
                    Map<String, Game> singles = new HashMap<>();
                    // Singles are indexed by id so that each double can claim its partner;
                    // whatever is still in the map after the double loop has no double.
                    for (Game game : singleGames) {
                        singles.put(game.getId(), markPlayed(game));
                    }

                    // Double
                    for (Game double_ : doubleGames) {
                        // A double pairs with the single whose id is the double's id plus
                        // "Single", so a double with id "x" looks up "xSingle". Removing the entry
                        // stops that single from also being added on its own below. If no single
                        // matches, remove returns null and FusionGame.create receives null for the
                        // single.
                        String key = double_.getId() + "Single";
                        Game single = singles.remove(key);
                        FusionGame game = FusionGame.create(single, markPlayed(double_));
                        fusionGames.add(game);
                    }

                    // Only singles that no double claimed reach this loop.
                    for (Game single : singles.values()) {
                        FusionGame game = FusionGame.createSigle(single);
                        fusionGames.add(game);
                    }

                    // 排序
                    Collections.sort(fusionGames, GameComparator.getInstance());

                    return fusionGames;

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets the tag to "played" when the tag is empty or "double" and DialogHelper reports the game
     * as played enough; any other tag is left alone. The same Game instance is changed and
     * returned.
     */
    private Game markPlayed(Game game) {
        if (TextUtils.isEmpty(game.getTag()) || TextUtils.equals(game.getTag(), "double")) {
            boolean enough = DialogHelper.hasPlayedGameEnough(game.getId());
            if (enough) {
                game.setTag("played");
            }
        }
        return game;
    }

    // 切换语音
    public void toggleVoice(View view) {
        // The view's selected state is flipped first, so the preference is written from the new
        // state: selected stores 0 and unselected stores 1.
        view.setSelected(!view.isSelected());
        // 选择取反
        DefaultPrefs.putInt("game_voice", !view.isSelected() ? 1 : 0);
    }

    /**
     * The best score for one game goes straight into scoreText on the main thread; an error goes
     * to RxUtils.errorConsumer and leaves the text unchanged.
     */
    public void loadBestScore(String gameId) {
        addDisposable(gameRepository.getGameBestScore(gameId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scoreText::set, RxUtils.errorConsumer));
    }

    /**
     * Rounds the event's score, uploads it, then writes the returned best score into scoreText.
     * The doOnNext sits before observeOn, so that write happens on whatever thread the upload
     * stream emits on. Nothing runs until the caller subscribes.
     */
    public Observable<GameScoreResult> submitGameResult(GameExitEvent event) {
        return Observable.fromCallable(() -> roundScore(event))
                .flatMap(s -> uploadScore(event, s))
                .doOnNext((Consumer<GameScoreResult>) this::showScore)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Rounds to two decimals: "3.14159" gives 314.159, which rounds to 314, then 3.14. A
     * non-numeric score throws NumberFormatException, which fromCallable delivers as onError.
     */
    private static Float roundScore(GameExitEvent event) throws Exception {
        return Math.round(Float.parseFloat(event.getScore()) * 100) / 100f;
    }

    private ObservableSource uploadScore(GameExitEvent event, Float s) throws Exception {
        return gameRepository.uploadGameScore(event.getGameId(), s);
    }

    /**
     * The text is the best score formatted by NumberFormatter, followed by the unit string from
     * the result.
     */
    private void showScore(GameScoreResult result) throws Exception {
       scoreText.set(NumberFormatter.formatDecimal(result.best_score().floatValue()) + result.unit());
    }

    public void resetScore() {
        scoreText.set("--");
    }

    public void openShootGuide() {
        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/activities/shoot.html"))
                .navigation();
    }

    public void openInstructions() {
        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/game/instruction.html"))
                .navigation();
    }

    public void openChampionship() {
        ARouter.getInstance()
                .build("/championship/activity")
                .navigation();
    }

    /**
     * Returns the API stream for the reward claim with results on the main thread; subscribing is
     * left to the caller.
     */
    public Observable<BooleanResult> claimTrainingReward(String id, long reward) {
        return gameSingleApi.trainingReward(id, reward)
                .observeOn(AndroidSchedulers.mainThread());
    }

}

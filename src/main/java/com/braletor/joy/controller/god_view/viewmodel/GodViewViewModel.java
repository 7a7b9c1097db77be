/*
 * Supplies the god-view screens with Rx streams over local games. Loading pairs each stored Game
 * with whether the downloader has it. Deletes wrap downloader calls in Singles that emit true once
 * done. Each public stream subscribes on the io scheduler and delivers on the main thread, so
 * subscribers can touch views. The view model registers with the injected EventBus as soon as it
 * is built.
 */
package com.braletor.joy.controller.god_view.viewmodel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.controller.god_view.types.LocalGame;
import com.braletor.joy.utils.GameDownloader;
import com.braletor.joy.utils.UrlBuilder;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.game.GameRepository;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GodViewViewModel extends BaseViewModel {

    private final EventBus eventBus;
    private final GameRepository gameRepository;
    private final GameDownloader localGameManager;

    @Inject
    public GodViewViewModel(EventBus eventBus,
                            GameRepository gameRepository,
                            GameDownloader localGameManager) {
        this.eventBus = eventBus;
        this.gameRepository = gameRepository;
        this.localGameManager = localGameManager;

        // Runs after the fields are set, because getEventBus returns null before the eventBus
        // assignment.
        registerEventBus();
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    public Flowable<List<LocalGame>> loadAllLocalGames() {
        // hasGames drops empty lists, so subscribers only ever receive non-empty lists.
        return gameRepository.loadAllGame()
                .filter(GodViewViewModel::hasGames)
                .map(this::toLocalGames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static boolean hasGames(List<Game> games) throws Exception {
        return games.size() > 0;
    }

    private List<LocalGame> toLocalGames(List<Game> games) throws Exception {
        List<LocalGame> localGames = new ArrayList<>(games.size());
        for (Game g : games) {
            // Makes one isGameDownloaded check per game and keeps the repository's order; e.g.
            // three games give three LocalGame entries in the same positions.
            localGames.add(LocalGame.create(g, localGameManager.isGameDownloaded(g)));
        }

        return localGames;
    }

    public Single<Boolean> deleteGame(Game game) {
        return Single.fromCallable(() -> removeGame(game))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Boolean removeGame(Game game) throws Exception {
        // An exception from deleteLocalGame fails the Single instead of returning true, so true
        // only means the call finished.
        localGameManager.deleteLocalGame(game);
        return true;
    }

    public Single<Boolean> deleteAllGames() {
        return Single.fromCallable(() -> removeAllGames())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Boolean removeAllGames() throws Exception {
        // Likewise, the Single fails if clearGames throws.
        localGameManager.clearGames();
        return true;
    }

    public void openTestPage() {
        // Opens the web view route with a url that UrlBuilder builds from the test page path.
        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/scheme/test.html"))
                .navigation();
    }
}

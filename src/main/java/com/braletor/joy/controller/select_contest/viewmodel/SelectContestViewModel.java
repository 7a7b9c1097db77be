/*
 * Backs the contest-selection screen with a bindable competent count and a query for games of type
 * "double". The count starts from the value DialogHelper holds. checkAdvancedField asks ContestApi
 * whether the advanced field is unlocked, unless a stored preference key already exists, and
 * applyAdvancedField then writes 5 or 0 into the count. Game loading is returned to the caller as
 * a Maybe that works on the IO scheduler and delivers on the main thread.
 */
package com.braletor.joy.controller.select_contest.viewmodel;

import android.databinding.ObservableInt;

import com.braletor.joy.utils.DialogHelper;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.contest.ContestApi;
import com.evlaza.model.contest.types.UnlockedAdvancedField;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.game.GameRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SelectContestViewModel extends BaseViewModel {

    /**
     * Observable for data binding, so views watching it refresh whenever applyAdvancedField sets
     * it.
     */
    public final ObservableInt competentCount;
    private final EventBus eventBus;
    private final ContestApi contestApi;
    private final GameRepository gameRepository;

    @Inject
    public SelectContestViewModel(EventBus eventBus, ContestApi contestApi, GameRepository gameRepository) {
        this.eventBus = eventBus;
        this.contestApi = contestApi;
        this.gameRepository = gameRepository;
        competentCount = new ObservableInt(DialogHelper.getBeginnerCompetentCount());
        // Runs only after eventBus is assigned, the field that getEventBus returns.
        registerEventBus();
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    public void checkAdvancedField() {
        // Once this preference key exists, no request is sent and the count keeps its constructor
        // value.
        if (DefaultPrefs.hasKey("cash_contest_beginner_competent_count")) {
            return;
        }
        // Errors are dropped, which leaves competentCount unchanged.
        addDisposable(contestApi.hasUnlockedAdvancedField()
                .subscribe(this::applyAdvancedField, RxUtils.ignoreErrorConsumer));
    }

    private void applyAdvancedField(UnlockedAdvancedField data) throws Exception {
        // Only the unlocked case is persisted through DialogHelper. The locked case sets 0 on this
        // instance alone, so the next check asks the server again.
        if (data.has_unlocked_advanced_field()) {
            DialogHelper.setBeginnerCompetentCount(5);
            competentCount.set(5);
        } else {
            competentCount.set(0);
        }
    }

    public Maybe<List<Game>> loadDoubleGames() {
        // Only the query is built here; nothing runs until the caller subscribes.
        return gameRepository.loadGameByType("double")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}

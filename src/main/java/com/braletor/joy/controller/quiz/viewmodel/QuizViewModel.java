/*
 * Holds the quiz screen's bindable state: the two ranks, the joy amount, the cash balance, the
 * revive card count and the live match statistic. Each load method subscribes to QuizApi, CashApi
 * or the app's user property stream, writes results into these fields, and registers its
 * subscription through addDisposable so BaseViewModel can dispose it. Methods that return
 * Observables give back streams observed on the main thread, and the caller subscribes to them and
 * owns them. submitAnswer and quit choose a match, normal training or streak training endpoint
 * from the record's fields, while startPractice makes the matching choice from a QuizPractice. The
 * statistic poll keeps its own disposable, so a new poll or a reset cancels the old one.
 */
package com.braletor.joy.controller.quiz.viewmodel;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.app.App;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.types.UserProperty;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.base.types.AmountResult;
import com.evlaza.model.cash.CashApi;
import com.evlaza.model.cash.types.BalanceResult;
import com.evlaza.model.quiz.QuizApi;
import com.evlaza.model.quiz.types.QuizMatch;
import com.evlaza.model.quiz.types.QuizPractice;
import com.evlaza.model.quiz.types.QuizRecord;
import com.evlaza.model.quiz.types.QuizStatistic;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class QuizViewModel extends BaseViewModel {

    /**
     * Each counter starts at zero until its load method delivers a value, and every set call
     * notifies the bound views.
     */
    public final ObservableInt cashRank;
    public final ObservableInt joyRank;
    public final ObservableLong joyAmount;
    public final ObservableLong cashBalance;
    public final ObservableInt reviveCardCount;

    /**
     * Starts as the QuizStatistic.fake() placeholder, and resetStatistic puts that placeholder
     * back.
     */
    public final ObservableField<QuizStatistic> statistic;

    private final QuizApi quizApi;
    private final EventBus eventBus;
    private final CashApi cashApi;

    /**
     * Stored apart from the other subscriptions so startStatisticPolling and resetStatistic can
     * cancel only the poll.
     */
    private Disposable statisticDisposable;


    @Inject
    public QuizViewModel(EventBus eventBus,
                         QuizApi quizApi,
                         CashApi cashApi) {
        this.quizApi = quizApi;
        this.eventBus = eventBus;
        this.cashApi = cashApi;

        cashRank = new ObservableInt(0);
        joyRank = new ObservableInt(0);
        joyAmount = new ObservableLong(0);
        cashBalance = new ObservableLong(0);
        reviveCardCount = new ObservableInt(0);
        statistic = new ObservableField<>(QuizStatistic.fake());
        // Runs last, after eventBus and every observable field are assigned.
        registerEventBus();
    }

    /**
     * Hands the injected bus to the base class.
     */
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    public void openWallet() {
        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/wallet/joy/mine.html"))
                .navigation();
    }

    /**
     * Each emission of the user property stream updates both joyAmount and cashBalance on the main
     * thread, and errors are dropped. Each call adds another subscription.
     */
    public void loadJoyAmount() {
        addDisposable(
                App.getInstance().getUserPropertyStream()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((UserProperty property) -> updateUserProperty(property), RxUtils.ignoreErrorConsumer));
    }

    private void updateUserProperty(UserProperty property) throws Exception {
        joyAmount.set(property.joy_amount());
        cashBalance.set(property.cash_balance().balance());
    }

    /**
     * There is no observeOn here, so the field is set on whatever thread the API emits on, and
     * errors go to errorConsumer, not ignoreErrorConsumer.
     */
    public void loadReviveCardBalance() {
        addDisposable(
                quizApi.reviveCardBalance()
                        .subscribe((BalanceResult result) -> updateReviveCardBalance(result), RxUtils.errorConsumer));
    }

    private void updateReviveCardBalance(BalanceResult result) throws Exception {
        // The cast narrows the balance to int.
        reviveCardCount.set((int) result.balance());
    }

    /**
     * Cash and joy ranks use the same rankWin endpoint. Only the first key differs ("quiz_cash" or
     * "quiz_joy"), and both use "total".
     */
    public void loadCashRank() {
        addDisposable(
                cashApi.rankWin("quiz_cash", "total")
                        .subscribe((AmountResult result) -> updateCashRank(result), RxUtils.errorConsumer));

    }

    private void updateCashRank(AmountResult result) throws Exception {
        cashRank.set(result.amount());
    }

    public void loadJoyRank() {
        addDisposable(
                cashApi.rankWin("quiz_joy", "total")
                        .subscribe((AmountResult result) -> updateJoyRank(result), RxUtils.errorConsumer));
    }

    private void updateJoyRank(AmountResult result) throws Exception {
        joyRank.set(result.amount());
    }

    /**
     * These request methods do not use addDisposable, so the caller must dispose what it
     * subscribes.
     */
    public Observable<List<QuizMatch>> getMatches() {
        return quizApi.matches().observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QuizMatch> getMatch(int id) {
        return quizApi.matches(id).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QuizRecord> getParticipantRecord(int matchId) {
        return quizApi.participantRecord(matchId).observeOn(AndroidSchedulers.mainThread());
    }

    // Polls the match statistic every 5 seconds, replacing any running poll.
    public void startStatisticPolling(int matchId) {
        // Cancels any earlier poll first, so at most one poll feeds the statistic field.
        removeDisposable(statisticDisposable);
        // The interval fires at once and then every 5 seconds. switchMap drops a fetch still
        // pending when the next tick arrives. On an error, retry(3) resubscribes the whole chain
        // and restarts from tick 0. A fourth error reaches ignoreErrorConsumer and polling stops.
        statisticDisposable =
                Observable.interval(0L, 5L, TimeUnit.SECONDS)
                        .switchMap((Long loop) -> fetchStatistic(matchId, loop))
                        .retry(3L)
                        .subscribe((QuizStatistic quizStatistic) -> statistic.set(quizStatistic), RxUtils.ignoreErrorConsumer);
        addDisposable(statisticDisposable);

    }

    /**
     * Builds a new statistic request on each tick for the same match.
     */
    private ObservableSource<QuizStatistic> fetchStatistic(int matchId, Long loop) throws Exception {
        return quizApi.statistic(matchId);
    }

    /**
     * This one-shot load is not stored in statisticDisposable, so resetStatistic does not cancel
     * it, and a late result can replace the placeholder.
     */
    public void loadStatistic(int matchId) {
        addDisposable(
                quizApi.statistic(matchId)
                        .subscribe((QuizStatistic statistic) -> this.statistic.set(statistic), RxUtils.ignoreErrorConsumer));
    }

    public void resetStatistic() {
        removeDisposable(statisticDisposable);
        statistic.set(QuizStatistic.fake());
    }

    public Observable<QuizRecord> getParticipant(int matchId) {
        return quizApi.participant(matchId).observeOn(AndroidSchedulers.mainThread());
    }

    // Records without a match belong to training: normal when no target count is set, streak otherwise.
    public Observable<QuizRecord> submitAnswer(QuizRecord record, String answer) {
        // Every branch reads next_question().id(), so the record must carry a next question. For
        // example, match id 0 with target count 5 goes to the streak endpoint.
        if (record.quiz_match_id() > 0) {
            return quizApi.submitAnswer(record.quiz_match_id(), record.id(), record.next_question().id(), answer).observeOn(AndroidSchedulers.mainThread());
        } else if (record.target_question_right_count() == 0) {
            return submitNormalAnswer(record.id(), record.next_question().id(), answer);
        } else {
            return submitStreakAnswer(record.id(), record.next_question().id(), answer);
        }
    }

    private Observable<QuizRecord> submitStreakAnswer(long recordId, String questionId, String answer) {
        return quizApi.trainingStreakSubmitAnswer(recordId, questionId, answer).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<QuizRecord> submitNormalAnswer(long recordId, String questionId, String answer) {
        return quizApi.trainingNormalSubmitAnswer(recordId, questionId, answer).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Always goes to the match endpoint and has no training branch.
     */
    public Observable<QuizRecord> useResurrectionCard(int matchId, long recordId) {
        return quizApi.useResurrectionCard(matchId, recordId).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QuizRecord> quit(QuizRecord record) {
        // Takes the match branch for any nonzero match id. Otherwise the target count picks normal
        // or streak quit, the same way as in submitAnswer.
        if (record.quiz_match_id() != 0) {
            return quizApi.quit(record.quiz_match_id(), record.id()).observeOn(AndroidSchedulers.mainThread());
        } else if (record.target_question_right_count() == 0) {
            return quitNormal(record.id());
        } else {
            return quitStreak(record.id());
        }
    }

    private Observable<QuizRecord> quitStreak(long recordId) {
        return quizApi.trainingStreakQuit(recordId).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<QuizRecord> quitNormal(long recordId) {
        return quizApi.trainingNormalQuit(recordId).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QuizRecord> startPractice(QuizPractice quizPractice) {
        // A streak amount of 0 starts normal training. Any other value, for example 5, is passed
        // on as trainingStreak(5).
        if (quizPractice.winning_streak_amount() == 0) {
            return startNormalTraining();
        } else {
            return startStreakTraining(quizPractice.winning_streak_amount());
        }
    }

    private Observable<QuizRecord> startStreakTraining(int amount) {
        return quizApi.trainingStreak(amount).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<QuizRecord> startNormalTraining() {
        return quizApi.trainingNormal().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Opens the invite page full screen in light mode, then logs the revive card analytics event.
     */
    public void openReviveCardPage() {
        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/invite?quiz=1"))
                .withString("screen_mode", "full_screen")
                .withBoolean("light_mode", true)
                .navigation();
        AnalyticsLogger.logEvent("custom_quiz_revive_card");
    }

    /**
     * Opens the quiz records page full screen with a white back icon.
     */
    public void openQuizRecords() {
        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/records/quiz.html"))
                .withString("screen_mode", "full_screen")
                .withString("back_icon_color", "#FFFFFF")
                .navigation();
    }
}

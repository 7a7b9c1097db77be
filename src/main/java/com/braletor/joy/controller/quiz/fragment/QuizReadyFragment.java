/*
 * Runs the screen around one quiz match: it shows the reward pool, entry button and countdown,
 * lets the player join, and switches to a result layout once a participation record exists.
 * Joining passes a chain of gates: the entry fee against the balance, then birthday, age and a
 * location permission and area check for cash matches, then a server join that plays an animation
 * before the run screen opens. Each time the fragment becomes visible it reloads the record and
 * then the match. bindMatchState lays out the screen from the match status and from whether
 * quizRecord is set. When the countdown ends the match is refreshed, and a record with result 2
 * gets a reward dialog ten seconds later.
 */
package com.braletor.joy.controller.quiz.fragment;

import android.Manifest;
import android.animation.Animator;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.common.api.ResolvableApiException;
import com.braletor.joy.BuildConfig;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.QuizChallengeBaseBinding;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.utils.ShareUtils;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.AdEvent;
import com.braletor.joy.utils.events.InviteEvent;
import com.braletor.joy.widget.AnimationEndAdapter;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.braletor.joy.widget.location.CurrentLocationProvider;
import com.braletor.joy.widget.location.LocationUtils;
import com.braletor.joy.widget.shaped.ShapeTextView;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.net.ErrorUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.base.types.ShareInfo;
import com.evlaza.model.quiz.types.QuizMatch;
import com.evlaza.model.quiz.types.QuizRecord;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.threeten.bp.ZonedDateTime;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/quiz_ready/fragment")
@RuntimePermissions
public class QuizReadyFragment extends BaseAppFragment<QuizViewModel, QuizChallengeBaseBinding> {

    /**
     * Filled from the "quiz_match" argument. onQuizMatchLoaded replaces it whole on every
     * successful refresh, so later checks read the latest fetched status and amounts.
     */
    @Autowired(name = "quiz_match", required = true)
    QuizMatch mQuizMatch;
    /**
     * When true, initView also asks the view model for the joy amount and revive card balance.
     */
    @Autowired
    boolean init;

    @Inject org.greenrobot.eventbus.EventBus eventBus;
    @Inject AdRewardRepository adRewardRepository;
    @Inject CurrentLocationProvider locationProvider;

    /**
     * Exists only between initView and onViewDestroyed. Both watch-ad paths in the
     * insufficient-joy dialogs go through it.
     */
    private AdLifecycleObserver adObserver;

    /**
     * Holds the current one-second countdown, so startCountdown can drop the previous timer before
     * it starts a new one.
     */
    private io.reactivex.disposables.Disposable countdownDisposable;

    /**
     * Null until the participant record loads or a join succeeds. A non-null record switches
     * bindMatchState to the result layouts and chooses the success or failure share text.
     */
    private QuizRecord quizRecord;
    /**
     * Holds the one-shot timer that opens the reward dialog ten seconds after the countdown ends.
     */
    private io.reactivex.disposables.Disposable rewardDelayDisposable;

    @Override
    protected org.greenrobot.eventbus.EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        binding.setViewModel(viewModel);
    }

    /**
     * Runs every time the fragment becomes visible, so the record is fetched again and then the
     * match.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        loadQuizRecord();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quiz_ready;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtils.setTranslucentForImageView(activity, 0, binding.topBar);
        adObserver = new AdLifecycleObserver(activity, adRewardRepository);

        bindRewardInfo();

        bindClick(binding.startButton, this::onStartClicked);
        bindClick(binding.backButton, this::onCloseClicked);
        if (init) {
            viewModel.loadJoyAmount();
            viewModel.loadReviveCardBalance();
        }

        bindClick(binding.inviteFriendsButton, this::onInviteClicked);
        bindClick(binding.inviteButton, this::onShowOffClicked);
    }

    /**
     * Start of the join chain: checkEntryFee, then checkCashEligibility, then the location steps,
     * then joinQuiz.
     */
    private void onStartClicked(ShapeTextView view) throws Exception {
        checkEntryFee();
    }

    /**
     * If findFragment finds no QuizFragment, the hosting activity is finished; otherwise the
     * fragment stack is popped. bindMatchState applies the same rule to an ended match without a
     * record.
     */
    private void onCloseClicked(ImageView view) throws Exception {
        if (findFragment(QuizFragment.class) == null) {
            activity.finish();
        } else {
            navigateBack();
        }
    }

    /**
     * The invite and show-off buttons share one flow, and shareQuizInvite picks the message from
     * quizRecord.
     */
    private void onInviteClicked(ShapeTextView view) throws Exception {
        shareQuizInvite();
    }

    private void onShowOffClicked(ShapeTextView view) throws Exception {
        shareQuizInvite();
    }

    /**
     * Stops the statistic polling that bindMatchState starts for an open match, and drops the ad
     * observer along with the view.
     */
    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();

        viewModel.resetStatistic();

        adObserver = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated function
        QuizReadyPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Routes by entry fee type. For a paid cash or joy match, a fee above the local balance opens
     * an insufficient-balance dialog; otherwise the chain moves on. Free matches and other fee
     * types join directly. Example: a joy fee of 50 with a joy amount of 30 opens the joy dialog
     * with a watch-ad option. With 80 it goes to checkCashEligibility, which sends joy matches
     * straight to joinQuiz.
     */
    private void checkEntryFee() {
        AnalyticsLogger.logEventWithContentType("custom_quiz_start", mQuizMatch.entry_fee_type());
        if (TextUtils.equals(mQuizMatch.entry_fee_type(), "cash")) {
            if (mQuizMatch.entry_fee_amount() > 0) {
                // Compares the raw fee with the cash balance, so a fee equal to the balance
                // passes.
                if (mQuizMatch.entry_fee_amount() > App.getInstance().getUserProperty().cash_balance().balance()) {
                    DialogHelper.showCashInsufficientDialog(getChildFragmentManager());
                } else {
                    checkCashEligibility();
                }
            } else {
                joinQuiz();
            }
        } else if (TextUtils.equals(mQuizMatch.entry_fee_type(), "joy")) {
            if (mQuizMatch.entry_fee_amount() > 0) {
                if (mQuizMatch.entry_fee_amount() > App.getInstance().getJoyAmount()) {
                    DialogHelper.showJoyInsufficientDialog(activity, getChildFragmentManager(),
                            this::onWatchAdForJoy);
                } else {
                    checkCashEligibility();
                }
            } else {
                joinQuiz();
            }
        } else {
            joinQuiz();
        }
    }

    /**
     * Plays a rewarded video under "direct_joy". The reward only opens the reward dialog, and
     * nothing here runs the entry check again.
     */
    private void onWatchAdForJoy(View view) {
        adObserver.showRewardVideoAd("direct_joy",
                this::showAdRewardDialog);
    }

    private void showAdRewardDialog(AdRewardInfo info) throws Exception {
        DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), info);
    }

    /**
     * Only cash matches are screened here. A missing birthday opens the age restriction dialog, an
     * age under 18 from TimeUtils.yearDifference shows a toast, and only otherwise is location
     * permission requested.
     */
    private void checkCashEligibility() {
        if (TextUtils.equals(mQuizMatch.entry_fee_type(), "cash")) {
            if (TextUtils.isEmpty(App.getSelf().getBirthday())) {
                DialogHelper.showAgeRestrictionDialog(activity);
            } else if (TimeUtils.yearDifference(App.getSelf().getBirthday()) < 18) {
                ToastUtils.showNormal(R.string.cash_match_not_eighteen);
            } else {
                // check cash match limitation
                QuizReadyPermissionHelper.requestLocationPermission(this);
            }
        } else {
            joinQuiz();
        }
    }

    /**
     * The request from checkCashEligibility ends in one of these methods: a rationale dialog that
     * holds the PermissionRequest, startLocationCheck when granted, or the same location
     * permission dialog for both denial and never-ask-again.
     */
    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showLocationRationale(PermissionRequest request) {
        DialogHelper.showLocationPermissionDialog(activity, request);
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void startLocationCheck() {
        checkLocationAndStart();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationPermissionDenied() {
        PermissionUtils.showPermissionDialog(activity, R.string.permission_open_permission_location);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationNeverAskAgain() {
        PermissionUtils.showPermissionDialog(activity, R.string.permission_open_permission_location);
    }

    private void checkLocationAndStart() {
        // Without the LIMIT_LOCATION build flag, or when isCashContestLocationCheckDue is false, the
        // player joins without a location lookup.
        if (BuildConfig.LIMIT_LOCATION && DialogHelper.isCashContestLocationCheckDue()) {
            // Each location emission is mapped to whether it lies in a limited area, and
            // subscription runs on the io scheduler. Results and errors are handled on the main
            // thread, and inside a limited area the player gets a toast and does not join.
            addDisposable(locationProvider.observeLocation()
                    .map(locationProvider::isLimitArea)
                    .doOnNext(QuizReadyFragment::ensureLocationEnabled)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::handleLocationCheckResult, this::handleLocationError));
        } else {
            joinQuiz();
        }
    }

    /**
     * Runs for each mapped result before it reaches the main thread. A false result, meaning
     * outside the limited area, saves the current epoch second through DialogHelper.
     */
    private static void ensureLocationEnabled(Boolean result) throws Exception {
        if (!result) DialogHelper.saveCashContestLocationTime(org.threeten.bp.Instant.now().getEpochSecond());
    }

    private void handleLocationCheckResult(Boolean inLimitArea) throws Exception {
        if (!inLimitArea) {
            joinQuiz();
        } else {
            ToastUtils.showInfo(R.string.cash_match_not_support);
        }
    }

    /**
     * A ResolvableApiException goes to LocationUtils.startResolution on the activity so the player
     * can resolve it. Any other error goes to the ignoring consumer, followed by a generic error
     * toast.
     */
    private void handleLocationError(Throwable throwable) throws Exception {
        if (throwable instanceof ResolvableApiException) {
            LocationUtils.startResolution(activity, (ResolvableApiException) throwable);
        } else {
            RxUtils.ignoreErrorConsumer.accept(throwable);

            ToastUtils.showInfo(R.string.error_default);
        }
    }

    /**
     * Refuses to join from three minutes before end_at onward. Example: with end_at at 20:00, at
     * 19:56 the 19:57 cutoff is still ahead and the join goes on; at 19:58 the cutoff is past and
     * the ended toast shows. A successful participant request continues in startQuizRun.
     */
    private void joinQuiz() {
        if (mQuizMatch.end_at().minusMinutes(3L).isBefore(ZonedDateTime.now())) {
            ToastUtils.showNormal(R.string.quiz_activity_end_already);
            return;
        }

        addDisposable(viewModel.getParticipant(mQuizMatch.id())
                .subscribe(this::startQuizRun, this::handleJoinError));
    }

    /**
     * Hides the entry animation overlay first, then maps the two balance codes to their dialogs.
     * Any other error goes to RxUtils.errorConsumer.
     */
    private void handleJoinError(Throwable t) throws Exception {
        binding.animLayout.setVisibility(View.GONE);

        int errorCode = ErrorUtils.getErrorCode(t);
        if (errorCode == 20702) {
            // joy 余额不足
            DialogHelper.showJoyInsufficientDialog(activity, getChildFragmentManager(),
                    this::onWatchAdToJoin);
        } else if (errorCode == 20602) {
            // 现金余额不足
            DialogHelper.showCashInsufficientDialog(getChildFragmentManager());
        } else {
            RxUtils.errorConsumer.accept(t);
        }
    }

    /**
     * Same rewarded-video flow as onWatchAdForJoy, but reached from the server's insufficient-joy
     * code. The reward only opens the reward dialog, and the join is not retried here.
     */
    private void onWatchAdToJoin(View view) {
        adObserver.showRewardVideoAd("direct_joy",
                this::handleJoinAdReward);
    }

    private void handleJoinAdReward(AdRewardInfo info) throws Exception {
        DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), info);
    }

    /**
     * Posts an AdEvent for a paid cash match or an InviteEvent for a paid joy match; free matches
     * post nothing. It then stores the record and plays the entry animation from frame 1, and the
     * run screen opens when the animation ends.
     */
    private void startQuizRun(QuizRecord record) {
        if (TextUtils.equals(mQuizMatch.entry_fee_type(), "cash") && mQuizMatch.entry_fee_amount() > 0) {
            eventBus.post(new AdEvent());
        } else if (TextUtils.equals(mQuizMatch.entry_fee_type(), "joy") && mQuizMatch.entry_fee_amount() > 0) {
            eventBus.post(new InviteEvent());
        }

        quizRecord = record;

        binding.lottieAnimation.setFrame(1);
        binding.animLayout.setVisibility(View.VISIBLE);
        binding.lottieAnimation.playAnimation();
        // Each join adds another listener, so after opening QuizRunFragment the end handler
        // removes them all; otherwise a later join would open the run screen once per leftover
        // listener.
        binding.lottieAnimation.addAnimatorListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                QuizRunFragment quizRunDialog = (QuizRunFragment) ARouter.getInstance().build("/quiz_run/fragment")
                        .withParcelable("quiz_record", record).navigation();

                QuizReadyFragment.this.startFragment(quizRunDialog);

                binding.lottieAnimation.removeAllAnimatorListeners();
                binding.animLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Success goes to bindQuizRecord. Error code 22203 leads only to a match refresh, and other
     * errors go to the error consumer.
     */
    private void loadQuizRecord() {
        addDisposable(viewModel.getParticipantRecord(mQuizMatch.id())
                .subscribe(this::bindQuizRecord, this::handleLoadRecordError));
    }

    private void handleLoadRecordError(Throwable t) throws Exception {
        if (ErrorUtils.getErrorCode(t) == 22203) {
            refreshQuizMatch();
        } else {
            RxUtils.errorConsumer.accept(t);
        }
    }

    /**
     * Switches to the player's own result: avatar, name, and the success text for result 2 or the
     * failure text otherwise. It also starts a match refresh, whose bindMatchState may later
     * overwrite bonusStatus.
     */
    private void bindQuizRecord(QuizRecord record) {
        quizRecord = record;

        refreshQuizMatch();

        binding.buttonLayout.setVisibility(View.GONE);
        binding.session.setVisibility(View.GONE);
        binding.selfInfoLayout.setVisibility(View.VISIBLE);
        binding.selfAvatar.setImageURI(ImageUrlUtils.toLargeThumb(App.getSelf().getAvatar_url()));
        binding.selfName.setText(App.getSelf().getUsername());
        binding.challengeStatus.setText(record.result() == 2 ? R.string.quiz_contest_success : R.string.quiz_contest_failed);

        // Status 1 with result 2 shows the per-winner amount, using formatAmount for cash and
        // formatWhole for joy, and status 1 otherwise shows task_pop_go. Any other status shows
        // the waiting text for result 2 and task_pop_go otherwise.
        if(mQuizMatch.status()== 1){
            if(quizRecord.result()== 2){
                if(TextUtils.equals(mQuizMatch.reward_type(), "cash")){
                    binding.bonusStatus.setText(getString(R.string.cash_add_s_formatter,
                            NumberFormatter.formatAmount(mQuizMatch.result_each_win_amount())));
                }else{
                    binding.bonusStatus.setText(getString(R.string.joy_add_formatter,
                            NumberFormatter.formatWhole(mQuizMatch.result_each_win_amount())));
                }
            }else{
                binding.bonusStatus.setText(R.string.task_pop_go);
            }
        }else{
            binding.bonusStatus.setText(quizRecord.result() == 2?R.string.quiz_contest_success_waiting : R.string.task_pop_go);
        }
    }

    /**
     * A cash reward_amount is divided by 100 before formatWhole, so 50000 shows as 500 with the
     * rupee formatter. Joy rewards are shown as stored.
     */
    private void bindRewardInfo() {
        if (TextUtils.equals(mQuizMatch.reward_type(), "cash")) {
            binding.bonusIcon.setImageResource(R.drawable.ic_quiz_cash_bonus);
            binding.bonusPool.setText(getString(R.string.rupee_string_formatter,
                    NumberFormatter.formatWhole(mQuizMatch.reward_amount() / 100)));
        } else {
            binding.bonusIcon.setImageResource(R.drawable.ic_quiz_joy_bonus);
            binding.bonusPool.setText(getString(R.string.joy_string_formatter,
                    NumberFormatter.formatWhole(mQuizMatch.reward_amount())));
        }
    }

    /**
     * Errors are ignored, so a failed fetch keeps the last match and layout. It runs after the
     * record loads, after error 22203, and when the countdown runs out.
     */
    public void refreshQuizMatch() {
        addDisposable(viewModel.getMatch(mQuizMatch.id())
                .subscribe(this::onQuizMatchLoaded, RxUtils.ignoreErrorConsumer));
    }

    /**
     * Replaces the held match, then treats any status other than 0 as ended.
     */
    private void onQuizMatchLoaded(QuizMatch quizMatch) throws Exception {
        mQuizMatch = quizMatch;

        bindMatchState(mQuizMatch.status() != 0);
    }

    /**
     * Lays out from two inputs: whether the match has ended and whether quizRecord is set. Ended
     * with a record, the carve-bonus layout shows the winner count and per-winner amount; ended
     * without a record, the screen closes with the ended toast. Open, it shows the result layout
     * or the start button, then starts the countdown and statistic polling.
     */
    private void bindMatchState(boolean isEnd) {
        if (isEnd) {
            binding.buttonLayout.setVisibility(View.GONE);

            if (quizRecord != null) {
                binding.challengeInfoLayout.setVisibility(View.GONE);
                binding.carveBonusLayout.setVisibility(View.VISIBLE);

                binding.successAmount.setText(getString(R.string.quiz_num_challenge_succeed,
                        NumberFormatter.formatWhole(mQuizMatch.result_winner_count())));

                if (TextUtils.equals(mQuizMatch.reward_type(), "cash")) {
                    binding.getBonus.setText(getString(R.string.rupee_string_formatter,
                            NumberFormatter.formatAmount(mQuizMatch.result_each_win_amount())));
                    binding.bonusStatus.setText(getString(R.string.cash_add_s_formatter,
                            NumberFormatter.formatAmount(mQuizMatch.result_each_win_amount())));
                } else {
                    binding.getBonus.setText(getString(R.string.joy_string_formatter,
                            NumberFormatter.formatWhole(mQuizMatch.result_each_win_amount())));
                    binding.bonusStatus.setText(getString(R.string.joy_add_formatter,
                            NumberFormatter.formatWhole(mQuizMatch.result_each_win_amount())));
                }
                // Runs after the amount texts, so a record with a result other than 2 ends with
                // the go text and the invitation label.
                if (quizRecord.result() != 2) {
                    binding.bonusStatus.setText(R.string.task_pop_go);
                    binding.inviteFriendsButton.setText(R.string.quiz_contest_invitation);
                }else{
                    binding.inviteFriendsButton.setText(R.string.quiz_contest_success_showoff);
                }

                binding.countdownText.setText(R.string.quiz_end_already);
                binding.countdownText.setVisibility(View.VISIBLE);
            } else {
                if (findFragment(QuizFragment.class) == null) {
                    activity.finish();
                } else {
                    navigateBack();
                }

                ToastUtils.showNormal(R.string.quiz_end_already);
            }
        } else {
            if (quizRecord != null) {
                binding.session.setVisibility(View.GONE);
                binding.buttonLayout.setVisibility(View.GONE);

                binding.carveBonusLayout.setVisibility(View.GONE);
                binding.challengeInfoLayout.setVisibility(View.VISIBLE);
            } else {
                binding.carveBonusLayout.setVisibility(View.GONE);
                binding.challengeInfoLayout.setVisibility(View.VISIBLE);
                binding.buttonLayout.setVisibility(View.VISIBLE);
                binding.selfInfoLayout.setVisibility(View.GONE);
                binding.session.setVisibility(View.VISIBLE);

                binding.session.setText(getString(R.string.quiz_match_num,
                        TimeUtils.formatDateTimeWithSeconds(mQuizMatch.start_at())));

                // Picks the start label by fee. A paid cash match shows the fee divided by 100
                // (2500 shows as 25), a paid joy match shows the fee as stored, and anything else
                // gets the free label.
                if (TextUtils.equals(mQuizMatch.entry_fee_type(), "cash") && mQuizMatch.entry_fee_amount() > 0) {
                    binding.startButton.setText(getString(R.string.quiz_start_button_cash,
                            NumberFormatter.formatWhole(mQuizMatch.entry_fee_amount() / 100)));
                } else if (TextUtils.equals(mQuizMatch.entry_fee_type(), "joy") && mQuizMatch.entry_fee_amount() > 0) {
                    binding.startButton.setText(getString(R.string.quiz_start_button_joy,
                            mQuizMatch.entry_fee_amount()));
                } else {
                    binding.startButton.setText(R.string.quiz_start_button_free);
                }
            }

            startCountdown();

            viewModel.startStatisticPolling(mQuizMatch.id());
        }
    }

    /**
     * Counts down from seconds_to_end, read once. interval emits ticks 0, 1, 2 and so on, and
     * take(seconds) stops after tick seconds - 1. With seconds 3 the text shows 3 at once, then 2
     * and 1 on ticks 0 and 1, and tick 2 shows the ended text. With seconds 0 no tick arrives, so
     * the end steps never run from here.
     */
    private void startCountdown() {
        final long seconds = mQuizMatch.seconds_to_end();
        binding.countdownText.setText(getString(R.string.quiz_time_to_end,
                TimeUtils.formatDuration(seconds)));
        binding.countdownText.setVisibility(View.VISIBLE);

        // Drops the previous timer first, since each refresh of a still-open match calls this
        // method again.
        removeDisposable(countdownDisposable);
        countdownDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .take(seconds)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> onCountdownTick(seconds, tick), RxUtils.ignoreErrorConsumer);
        addDisposable(countdownDisposable);
    }

    /**
     * On the last tick it shows the ended text, refreshes the match so bindMatchState can switch
     * layouts, and arms the reward delay. Other ticks show total - tick - 1 remaining seconds.
     */
    private void onCountdownTick(long total, Long tick) throws Exception {
        if (tick == total - 1) {
            binding.countdownText.setText(R.string.quiz_end_already);

            refreshQuizMatch();

            scheduleRewardDelay();
        } else {
            binding.countdownText.setText(getString(R.string.quiz_time_to_end,
                    TimeUtils.formatDuration(total - tick - 1)));
        }
    }

    /**
     * Arms a single tick ten seconds later only when the record's result is 2 and both the pool
     * and the per-winner amount are positive. The check reads the match as held when the countdown
     * ends.
     */
    private void scheduleRewardDelay() {
        if (quizRecord != null && quizRecord.result() == 2) {
            if (mQuizMatch.reward_amount() > 0) {
                if (mQuizMatch.result_each_win_amount() > 0) {
                    removeDisposable(rewardDelayDisposable);
                    rewardDelayDisposable = Observable.interval(10L, TimeUnit.SECONDS)
                            .take(1L)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(this::onRewardDelayFinished, RxUtils.errorConsumer);
                    addDisposable(rewardDelayDisposable);
                }
            }
        }
    }

    private void onRewardDelayFinished(Long tick) throws Exception {
        showRewardDialog();
    }

    /**
     * Opens QuizRewardDialog with the current match, and its confirm button leads back into
     * shareQuizInvite.
     */
    private void showRewardDialog() {
        QuizRewardDialog rewardDialog =(QuizRewardDialog) ARouter.getInstance().build("/quiz_reward/dialog")
                .withParcelable("quiz_match", mQuizMatch)
                .navigation();
        rewardDialog.setConfirmCallback(this::shareQuizInvite);
        rewardDialog.showAllowingStateLoss(getChildFragmentManager(), "QuizRewardDialog");
    }

    /**
     * Logs the invite event and builds the invite links. It picks the success message for a record
     * with result 2 and the failure message otherwise, both naming the player, and the link
     * callback finishes the share in shareMessage.
     */
    private void shareQuizInvite() {
        AnalyticsLogger.logEventWithContentType("custom_quiz_invite", "match");

        String desLink = ShareUtils.buildBaseInviteUrl("/quiz");
        ShareInfo info = ShareInfo.create(desLink, ShareUtils.buildInviteUrl("/quiz"), "https://www.app.example");
        String message = quizRecord != null && quizRecord.result() == 2?
                getString(R.string.quiz_contest_success_showoff_invitation, App.getSelf().getUsername(), "30"):
                getString(R.string.quiz_contest_failure_showoff_invitation, App.getSelf().getUsername());
        ShareUtils.shareLink(activity, info, link -> shareMessage(message, link));
    }

    /**
     * The link arrives through a callback, so the activity may already be finishing; in that case
     * nothing is shared. Otherwise the link goes on its own line after the message.
     */
    private void shareMessage(String message, String link) throws Exception {
        if (!activity.isFinishing()) {
            message = message + "\n" + link;
            ShareUtils.shareTextChooser(activity, message);
        }
    }
}

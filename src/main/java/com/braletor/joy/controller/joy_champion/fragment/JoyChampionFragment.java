/*
 * Drives the joy championship screen: it loads the current championship info and shows its games,
 * an end-time countdown, rotating avatars and a scrolling broadcast feed, and lets the user join a
 * round for 10 joy coins. Joining disables the join button and asks the view model for a match. A
 * successful result plays a randomized matching countdown and then launches the game with request
 * code 11; an error code re-enables the button. When the game returns, through onActivityResult or
 * a GameExitEvent, the info is reloaded, the score is submitted, the reward is added to the
 * balance and a result dialog opens, whose close callback either reports a game change or joins
 * again. Whether the join button is enabled also serves as the "no round in progress" flag for
 * back handling and for the end-of-period reload.
 */
package com.braletor.joy.controller.joy_champion.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.JoyChampionBinding;
import com.braletor.joy.controller.joy_champion.viewmodel.JoyChampionViewModel;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.AnimationHelper;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.RandomUtils;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.GameExitEvent;
import com.braletor.joy.utils.events.InviteEvent;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.braletor.joy.utils.types.UserProperty;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.championship.types.JoyChampionInfo;
import com.evlaza.model.championship.types.JoyChampionResult;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/joy_champion/fragment")
public class JoyChampionFragment extends BaseAppFragment<JoyChampionViewModel, JoyChampionBinding> {

    @Inject
    EventBus eventBus;
    @Inject
    AdRewardRepository adRewardRepository;

    /**
     * Latest info from loadChampionInfo. It stays null until the first load succeeds, and
     * claimReward submits nothing while it is null; it is also compared against each new load to
     * detect a change of the current game id.
     */
    private JoyChampionInfo championInfo;
    /**
     * 小游戏更新标记
     */
    private boolean gameUpdated;
    /**
     * 每 4 秒切换头像
     */
    private Disposable pollDisposable;
    /**
     * 结束倒计时
     */
    private Disposable endCountdownDisposable;
    /**
     * 广告观察器
     */
    private AdLifecycleObserver adObserver;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_joy_champion;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();
        binding.setViewModel(viewModel);
    }

    /**
     * Wires the clicks and observes the view model's join result (which starts the countdown) and
     * its error codes (handled by handleJoinResult), then loads the info and subscribes to the
     * balance and broadcast streams.
     */
    @Override
    protected void initView(View view) {
        StatusBarUtils.setStatusBarColor(activity, Color.TRANSPARENT, binding.topBar);
        adObserver = new AdLifecycleObserver(activity, adRewardRepository);
        // The broadcast view is prepared here and released in onViewDestroyed; onResume and
        // onPause wake it and put it to sleep in between.
        binding.danMuView.prepare();

        bindClick(binding.backButton, this::onBackClicked);
        bindClick(binding.recordButton, JoyChampionFragment::openRecords);
        bindClick(binding.rankButton, JoyChampionFragment::openRank);
        bindClick(binding.helpButton, this::showRuleDialog);
        bindClick(binding.joinText, this::onJoinClicked);

        viewModel.getResult().observe(this, this::startGameCountdown);
        viewModel.getErrorCodes().observe(this, this::handleJoinResult);

        loadChampionInfo();

        subscribeUserProperty();
        subscribeBroadcast();
    }

    private void onBackClicked(ImageView view) throws Exception {
        // An enabled join button means no round is in progress, so back just finishes the
        // activity; otherwise the user must confirm quitting.
        if (binding.joinText.isEnabled()) {
            activity.finish();
        } else {
            showQuitDialog();
        }
    }

    /**
     * Static because it touches no fragment state; it opens the records page through the web view
     * route, full screen with a white back icon.
     */
    private static void openRecords(TextView view) throws Exception {
        AnalyticsLogger.logEvent("custom_championship_joy_record");

        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/records/joy-champion.html"))
                .withString("screen_mode", "full_screen")
                .withString("back_icon_color", "#FFFFFF")
                .navigation();
    }

    private static void openRank(TextView view) throws Exception {
        AnalyticsLogger.logEvent("custom_championship_joy_rank");

        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/rank/joy-champion/current"))
                .withString("screen_mode", "full_screen")
                .withString("back_icon_color", "#FFFFFF")
                .navigation();
    }

    private void showRuleDialog(ImageView view) throws Exception {
        new JoyChampionRuleDialog().showAllowingStateLoss(getChildFragmentManager(), "JoyChampionRuleDialog");
    }

    private void onJoinClicked(TextView view) throws Exception {
        AnalyticsLogger.logEvent("custom_championship_joy_sign");

        joinGame();
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        binding.danMuView.release();
        adObserver = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.danMuView.forceWake();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.danMuView.forceSleep();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true, consuming the back press, only while a join or a round is underway (button
        // disabled); the quit dialog then decides whether to leave.
        boolean pressed = !binding.joinText.isEnabled();
        if (pressed) {
            showQuitDialog();
        }
        return pressed;
    }

    private void subscribeBroadcast() {
        // Errors in the broadcast stream are ignored, so a failure stops the feed without any
        // message.
        addDisposable(viewModel.loadBroadcasts(this)
                .subscribe(this::addDanmu, RxUtils.ignoreErrorConsumer));
    }

    /**
     * Builds one non-touchable danmu item per broadcast, with a 24dp avatar and 14sp
     * primary-colour text on a transparent background, and queues it on the danmu view.
     */
    private void addDanmu(BroadcastInfo broadcast) throws Exception {
        DanMuModel danMuModel = new DanMuModel();
        danMuModel.enableTouch(false);
        danMuModel.setDisplayType(1);
        danMuModel.setPriority(50);
        danMuModel.marginRight = ScreenUtils.dpToPx(8);
        danMuModel.textBackground = ContextCompat.getDrawable(activity, R.drawable.bg_transparent);
        danMuModel.textBackgroundPaddingTop = ScreenUtils.dpToPx(12);
        danMuModel.textBackgroundPaddingBottom = ScreenUtils.dpToPx(12);
        danMuModel.textSize = DimensionUtil.spToPx(activity, 14);
        danMuModel.textColor = ContextCompat.getColor(activity, R.color.textColorPrimary);
        danMuModel.textMarginLeft = ScreenUtils.dpToPx(7);
        danMuModel.text = broadcast.text();
        danMuModel.avatar = broadcast.avatar();
        danMuModel.avatarHeight = ScreenUtils.dpToPx(24);
        danMuModel.avatarWidth = ScreenUtils.dpToPx(24);
        danMuModel.avatarStrokes = true;
        binding.danMuView.add(danMuModel);
    }

    private void joinGame() {
        // 10 is the same entry cost that bindChampionInfo shows on the join button. The button is
        // disabled before matches are requested, so back handling treats the user as mid-round
        // until a result or an error arrives.
        if (App.getInstance().getJoyAmount() >= 10L) {
            binding.joinText.setEnabled(false);
            viewModel.loadMatches();
        } else {
            // With too few coins the user is offered a rewarded video, and a completed ad shows
            // the reward dialog through showRewardInfo.
            DialogHelper.showJoyInsufficientDialog(activity, getChildFragmentManager(), this::onJoinAdClicked);
        }
    }

    private void onJoinAdClicked(View v) {
        adObserver.showRewardVideoAd("direct_joy", this::showRewardInfo);
    }

    private void showRewardInfo(AdRewardInfo info) throws Exception {
        DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code that onCountdownTick passes to navigateToGame. Any result other
        // than RESULT_OK is treated as a round with no score: the info is reloaded and 0 is
        // submitted.
        if (requestCode == 11) {
            if (resultCode != Activity.RESULT_OK) {
                loadChampionInfo();
                claimReward(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameResultEvent(GameExitEvent event) {
        // Events from other play types are ignored. An empty score submits 0; otherwise the score
        // is rounded to two decimals, e.g. "12.345" → 1234.5 → Math.round 1235 → 12.35.
        if (TextUtils.equals(event.getPlayType(), "joy_champion")) {
            loadChampionInfo();
            if (TextUtils.isEmpty(event.getScore())) {
                claimReward(0);
            } else {
                float score = Math.round(Float.parseFloat(event.getScore()) * 100f) / 100f;
                claimReward(score);
            }
        }
    }

    private void claimReward(float score) {
        // Without loaded championship info nothing is submitted and no result dialog appears.
        if (championInfo != null) {
            addDisposable(viewModel.submitResult(score)
                    .subscribe(this::onRewardClaimed, RxUtils.errorConsumer));
        }
    }

    private void onRewardClaimed(JoyChampionResult result) throws Exception {
        // The reward is added to the locally cached balance before the result dialog is shown.
        App.getInstance().updateJoyAmount(App.getInstance().getJoyAmount() + result.reward_joy_amount());
        showResultDialog(result);
    }

    private void showResultDialog(JoyChampionResult result) {
        // The dialog is created through its route, so the result travels as a parcelable argument
        // under "joy_champion_result", which the autowired injector reads back into the dialog.
        JoyChampionResultDialog dialog = (JoyChampionResultDialog) ARouter.getInstance()
                .build("/joy_champion_result/dialog")
                .withParcelable("joy_champion_result", result)
                .navigation();
        // This callback fires only when the dialog's title view is tapped; tapping the frame
        // dismisses the dialog without calling back.
        dialog.setCallback(this::onDialogDismissed);
        dialog.showAllowingStateLoss(getChildFragmentManager(), "JoyChampionResultDialog");
    }

    private void onDialogDismissed() {
        // After a result, a changed current game shows a toast once and clears the flag instead of
        // rejoining. Otherwise closing the dialog immediately tries to join the next round, which
        // checks the balance again.
        if (gameUpdated) {
            gameUpdated = false;
            ToastUtils.showNormal(R.string.joy_content_game_update);
        } else {
            joinGame();
        }
    }

    private void subscribeUserProperty() {
        // Balance updates are moved to the main thread because updateJoyAmount writes to a view.
        addDisposable(App.getInstance().getUserPropertyStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateJoyAmount, RxUtils.ignoreErrorConsumer));
    }

    private void updateJoyAmount(UserProperty property) throws Exception {
        binding.coinText.setText(NumberFormatter.formatCount(property.joy_amount()));
    }

    private void handleJoinResult(int error) {
        // Every error re-enables the join button so the user can retry. 20702 also shows the
        // insufficient-coin dialog with an ad offer and posts an InviteEvent; 21601 reloads the
        // championship info; other codes only re-enable the button.
        binding.joinText.setEnabled(true);
        if (error == 20702) {
            DialogHelper.showJoyInsufficientDialog(activity, getChildFragmentManager(), this::onAdRetryClicked);
            eventBus.post(new InviteEvent());
        } else if (error == 21601) {
            loadChampionInfo();
        }
    }

    private void onAdRetryClicked(View v) {
        adObserver.showRewardVideoAd("direct_joy", this::showRewardDialog);
    }

    private void showRewardDialog(AdRewardInfo info) throws Exception {
        DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), info);
    }

    /**
     * Runs when the view model delivers a join result. It swaps the championship panel for the
     * reward panel, keeps the join button disabled under a loading label, and animates a matching
     * split between two counts that sum to 100.
     */
    private void startGameCountdown(JoyChampionResult result) {
        // 扣除欢乐币
        App.getInstance().updateJoyAmount(App.getInstance().getJoyAmount() - result.joy_amount());

        AnimationHelper.fadeOut(binding.championLayout, View.INVISIBLE);
        AnimationHelper.fadeIn(binding.championRewardLayout);
        binding.joinText.setEnabled(false);
        binding.joinText.setText(R.string.happy_content_loading);

        // companySize is a random value below 80 and customerSize is its complement to 100, e.g.
        // 30 and 70.
        int companySize = RandomUtils.nextRandomBelow(80);
        int customerSize = 100 - companySize;
        binding.contentJoinText.setText(getString(R.string.happy_content_number, companySize, customerSize));

        // The countdown lasts a random value below 8 plus 2 seconds, and the animator runs over
        // the same duration.
        int timeSeconds = RandomUtils.nextRandomBelow(8) + 2;
        // Animates from 0 up to customerSize; updateProgressText adds companySize to it, so the
        // first number shown rises to 100 while the second falls to 0.
        ValueAnimator animator = ValueAnimator.ofInt(customerSize);
        animator.addUpdateListener(anim -> updateProgressText(companySize, anim));
        animator.setDuration(1000L * timeSeconds);
        animator.setInterpolator(AnimationHelper.randomInterpolator());
        animator.start();

        // take(timeSeconds + 1) yields ticks 0 through timeSeconds, so the game opens one second
        // after the animation's nominal end. doFinally cancels the animator when the countdown
        // completes or is disposed, so it stops writing the text.
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .take(timeSeconds + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> cancelAnimator(animator))
                .subscribe(tick -> onCountdownTick(timeSeconds, tick), RxUtils.ignoreErrorConsumer));
    }

    /**
     * With companySize 30, an animated value of 40 gives 70 and 30, and 70 gives 100 and 0. The
     * first number starts at companySize, matching the order of the initial text.
     */
    private void updateProgressText(int companySize, ValueAnimator anim) {
        int customerDiff = (int) anim.getAnimatedValue();
        int customerSize = customerDiff + companySize;
        int companyDiff = 100 - customerSize;
        binding.contentJoinText.setText(getString(R.string.happy_content_number, customerSize, companyDiff));
    }

    private static void cancelAnimator(ValueAnimator animator) throws Exception {
        animator.cancel();
        animator.removeAllUpdateListeners();
    }

    private void onCountdownTick(int timeSeconds, Long tick) throws Exception {
        // With timeSeconds 5, tick 4 switches the label to game start and stops the avatar poll,
        // and tick 5 opens the game with request code 11, whose result arrives in
        // onActivityResult.
        if (timeSeconds == tick) {
            viewModel.navigateToGame(activity, 11);
        } else if (timeSeconds - 1 == tick) {
            binding.joinText.setText(R.string.happy_content_game_start);
            removeDisposable(pollDisposable);
        }
    }

    private void loadChampionInfo() {
        addDisposable(viewModel.loadChampionInfo()
                .subscribe(this::bindChampionInfo, RxUtils.errorConsumer));
    }

    private void bindChampionInfo(JoyChampionInfo info) throws Exception {
        // Called after every info load, including after each round. If the reward panel is
        // showing, it fades back to the championship panel; re-enabling the join button below ends
        // the in-round state used by back handling.
        if (binding.championLayout.getVisibility() != View.VISIBLE) {
            AnimationHelper.fadeOut(binding.championRewardLayout, View.GONE);
            AnimationHelper.fadeIn(binding.championLayout);
        }

        // Runs before championInfo is overwritten, so it compares against the previous load; the
        // first load never sets the flag.
        if (championInfo != null && !TextUtils.equals(championInfo.current().game_id(), info.current().game_id())) {
            gameUpdated = true;
        }

        championInfo = info;
        binding.joinText.setEnabled(true);
        binding.joinText.setText(getString(R.string.joy_content_join_joy, 10));
        binding.contentJoinText.setText(R.string.joy_content_join);

        binding.previousGameImage.setImageURI(ImageUrlUtils.toWebp(info.previous().game().getIcon_url()));
        binding.currentGameImage.setImageURI(ImageUrlUtils.toWebp(info.current().game().getIcon_url()));
        binding.gameNameText.setText(info.current().game().getName());

        // 开始轮询
        startPollTimer();
        // 开始结束时间
        startEndCountdown(info.current().seconds_left().intValue());
    }

    private void startPollTimer() {
        // The tag records that scrolling has started, so refreshAvatars runs once per view even
        // though every info load calls this.
        if (binding.randomAvatarList.getTag() == null) {
            binding.randomAvatarList.setTag(true);
            binding.randomAvatarList.refreshAvatars();
        }

        // Disposing the previous timer first keeps a single 4-second poll, even though every info
        // load restarts it.
        removeDisposable(pollDisposable);
        pollDisposable = Flowable.interval(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPollTick, RxUtils.ignoreErrorConsumer);
        addDisposable(pollDisposable);
    }

    private void onPollTick(Long aLong) throws Exception {
        // Rotation is skipped while the avatar list is hidden or while isViewModelActivityScoped
        // returns false.
        if (binding.randomAvatarList.getVisibility() == View.VISIBLE
                && isViewModelActivityScoped()) {
            binding.randomAvatarList.rotate();
        }
    }

    @SuppressLint("SetTextI18n")
    private void startEndCountdown(int seconds) {
        // Shows the full remaining time at once, then ticks once a second, seconds times in all,
        // after disposing any earlier countdown.
        removeDisposable(endCountdownDisposable);
        binding.endTimeText.setText(getString(R.string.joy_content_end) + " " + TimeUtils.formatDuration(seconds));
        endCountdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> updateEndCountdown(seconds, tick), RxUtils.ignoreErrorConsumer);
        addDisposable(endCountdownDisposable);
    }

    private void updateEndCountdown(int seconds, Long tick) throws Exception {
        // The remaining time after tick t is seconds − t − 1, so with seconds 3, ticks 0, 1 and 2
        // show 2, 1 and 0.
        String duration = TimeUtils.formatDuration(seconds - tick - 1);
        binding.endTimeText.setText(getString(R.string.joy_content_end) + " " + duration);

        // On the final tick the info is reloaded to pick up the next period, but only while no
        // join or round is in progress; bindChampionInfo then restarts this countdown.
        if (seconds - tick == 1 && binding.joinText.isEnabled()) {
            loadChampionInfo();
        }
    }

    private void showQuitDialog() {
        // Quit is the negative action and finishes the activity; the continue action has no
        // callback here.
        new LifecycleMaterialDialog.Builder(activity)
                .setContent(R.string.joy_content_return)
                .setNegativeText(R.string.cash_match_game_quit)
                .setPositiveText(R.string.cash_match_game_continue)
                .setNegativeCallback(this::onQuitConfirmed)
                .buildAndShow();
    }

    private void onQuitConfirmed(MaterialDialog dialog, DialogAction which) {
        activity.finish();
    }
}

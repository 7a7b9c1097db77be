/*
 * Shows one game's detail screen (cover image, best score, player count, joy balance) and starts
 * either a solo training game or a match. When a GameExitEvent arrives for this game's training
 * play, the result is submitted through the view model. The returned record id and reward amount
 * are kept in trainingRecordId and rewardJoyAmount, and the view switches to a result layout. The
 * two reward buttons on that layout claim either the training reward or an ad reward, and both
 * switch back to the waiting layout. A four-second timer rotates avatars only while the waiting
 * area is visible.
 */
package com.braletor.joy.controller.training.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.TrainingBinding;
import com.braletor.joy.controller.main.fragment.RewardDialogFragment;
import com.braletor.joy.controller.training.TrainingActivity;
import com.braletor.joy.controller.training.viewmodel.TrainingViewModel;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.GameExitEvent;
import com.braletor.joy.utils.types.UserProperty;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.game.types.FusionGame;
import com.evlaza.model.game.types.GameScoreResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/game_detail/fragment")
public class GameDetailFragment extends BaseAppFragment<TrainingViewModel, TrainingBinding> {
    @Inject
    EventBus eventBus;

    @Inject
    AdRewardRepository adRewardRepository;

    /**
     * Filled from the "game" argument by the ARouter injector; initView and the click handlers
     * dereference it without a null check.
     */
    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    @Autowired(name = "game", required = true)
    FusionGame mGame;

    /**
     * Zero means no usable result; set by onGameScoreResult and reset to zero when a new
     * qualifying result arrives, which blocks reward claims until the submission returns.
     */
    private long trainingRecordId;
    /**
     * Joy amount granted for the latest training result; requestTrainingReward only sends a claim
     * when it is positive.
     */
    private long rewardJoyAmount;

    /**
     * Created at the end of initView; showRewardVideoAd relies on it already existing.
     */
    private AdLifecycleObserver adLifecycleObserver;

    @Override
    public void onResume() {
        super.onResume();
        // A stored game_voice of 0 selects the button and a missing key defaults to 1 (not
        // selected); it is read on every resume, so the button reflects the latest stored value.
        binding.closeButton.setSelected(DefaultPrefs.getInt("game_voice", 1) == 0);
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        binding.setViewModel(viewModel);
        binding.setFusionGame(mGame);
    }

    @Override
    protected void initView(View view) {
        StatusBarUtils.applyStatusBarPadding(activity, 0, binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // With no background URL the cover image is left without a controller.
        if (!TextUtils.isEmpty(mGame.getBackgroundUrl())) {
            // A resized (50, 80) copy of the same URL is the low-res request, shown while the full
            // WebP version loads.
            ImageRequest smallImageRequest = ImageRequest.fromUri(
                    ImageUrlUtils.resize(mGame.getBackgroundUrl(), 50, 80));
            ImageRequest largeImageRequest = ImageRequest.fromUri(
                    ImageUrlUtils.toWebp(mGame.getBackgroundUrl()));

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setLowResImageRequest(smallImageRequest)
                    .setImageRequest(largeImageRequest)
                    .setOldController(binding.coverImage.getController())
                    .build();
            binding.coverImage.setController(controller);
        }

        // Best score and the rank page apply only to games with a single-player part; a
        // single-only game also shows the solo label instead of a price and hides the reward text.
        if (mGame.isSingleGame()) {
            viewModel.loadBestScore(mGame.single_game().getId());

            bindClick(binding.countText, this::openRankPage);

            if (!mGame.isDoubleGame()) {
                binding.priceText.setText(R.string.game_solo);
                binding.rewardText.setVisibility(View.GONE);
            }
        } else {
            // Games without a single-player part hide the count, info and reward views.
            binding.countText.setVisibility(View.GONE);
            binding.infoContainer.setVisibility(View.GONE);
            binding.rewardText.setVisibility(View.GONE);
        }

        // Both views share onPlayClick, which decides between solo and match by the view id and
        // the game's modes.
        listenClicks(this::onPlayClick, binding.rewardText, binding.priceText);
        bindClick(binding.titleText, this::onAdRewardClick);
        bindClick(binding.hintText, this::onRewardClick);
        bindClick(binding.rankText, GameDetailFragment::openWallet);

        startTimer();
        // The player count comes from the double game when there is one, otherwise from the single
        // game.
        binding.statusText.setText(getString(R.string.home_training_number,
                mGame.isDoubleGame() ? mGame.double_game().getPlayer_num() : mGame.single_game().getPlayer_num()));
        loadUserProperty();

        initAdObserver();
    }

    private void onNavigationClick(View view) {
        // With no TrainingFragment in the stack, back closes the activity; otherwise it pops back
        // to the list.
        if (findFragment(TrainingFragment.class) == null) {
            activity.finish();
        } else {
            popToFragment(TrainingFragment.class, false);
        }
    }

    private void openRankPage(TextView view) throws Exception {
        String url = UrlBuilder.withCommonParams("https://games.example/game/rank.html")
                .put("game_id", mGame.single_game().getId())
                .build().build();

        ARouter.getInstance().build("/web_view/activity")
                .withString("url", url)
                .navigation();
    }

    private void onPlayClick(View view) throws Exception {
        // R.id.solo always starts solo; any other view plays solo for a single-only game and
        // otherwise asks startMatch, which does nothing unless the game has a double mode.
        if (view.getId() == R.id.solo) {
            startSoloGame();
        } else if (mGame.isSingleGame() && !mGame.isDoubleGame()) {
            startSoloGame();
        } else {
            startMatch();
        }
    }

    private void onAdRewardClick(TextView view) throws Exception {
        AnalyticsLogger.logEvent("custom_mini_game_ad_reward_click");

        // These steps undo the result layout set by onGameScoreResult and restore the waiting
        // layout.
        binding.shimmerLayout.stopShimmerAnimation();
        binding.playersContainer.setVisibility(View.GONE);

        binding.buttonContainer.setVisibility(View.VISIBLE);
        setSoloButtonVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.headerLayout.setVisibility(View.GONE);
        binding.bottomContainer.setVisibility(View.VISIBLE);

        // Before any result is recorded, the click only resets the layout and requests nothing.
        if (trainingRecordId != 0) {
            ((TrainingActivity) activity).requestReward("training_end", trainingRecordId, this::showAdRewardDialog);
        }
    }

    private void onRewardClick(TextView view) throws Exception {
        AnalyticsLogger.logEvent("custom_mini_game_reward_click");

        binding.shimmerLayout.stopShimmerAnimation();
        binding.playersContainer.setVisibility(View.GONE);

        binding.buttonContainer.setVisibility(View.VISIBLE);
        setSoloButtonVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.headerLayout.setVisibility(View.GONE);
        binding.bottomContainer.setVisibility(View.VISIBLE);

        // The layout is reset even if requestTrainingReward decides not to send a claim.
        requestTrainingReward();
    }

    private static void openWallet(TextView view) throws Exception {
        String url = UrlBuilder.buildWebUrl("/wallet/joy/mine.html");
        ARouter.getInstance().build("/web_view/activity")
                .withString("url", url)
                .navigation();
    }

    private void initAdObserver() {
        adLifecycleObserver = new AdLifecycleObserver(activity, adRewardRepository, "120180");
        addLifecycleObserver(adLifecycleObserver);
    }

    private void startSoloGame() {
        AnalyticsLogger.logEvent("custom_mini_game_solo_click");
        ARouter.getInstance().build("/play_game/activity")
                .withString("play_type", "training")
                .withParcelable("game", mGame.single_game())
                .navigation();
    }

    private void startMatch() {
        // Games without a double mode ignore the request, so the click has no effect.
        if (mGame.isDoubleGame()) {
            AnalyticsLogger.logEvent("custom_mini_game_match_click");
            ARouter.getInstance().build("/match/activity")
                    .withString("target_game_id", mGame.double_game().getId())
                    .withParcelable("match_config", MatchConfig.battle())
                    .navigation();
        }
    }

    private void setSoloButtonVisibility(int visibility) {
        // countText is hidden permanently in initView for games without a single part, so it is
        // toggled only for single games.
        if (mGame.isSingleGame()) {
            binding.countText.setVisibility(visibility);
        }
    }

    private void loadUserProperty() {
        // Every emission refreshes the balance text; errors are ignored and the subscription is
        // tracked through addDisposable.
        addDisposable(App.getInstance()
                        .getUserPropertyStream()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onUserPropertyLoaded, RxUtils.ignoreErrorConsumer));
    }

    private void onUserPropertyLoaded(UserProperty userProperty) throws Exception {
        updateBalanceText();
    }

    private void startTimer() {
        binding.avatarList.refreshAvatars();

        // Advance the avatar list every four seconds while the waiting area is shown
        addDisposable(Flowable.interval(4L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick, RxUtils.ignoreErrorConsumer));
    }

    private void onTimerTick(Long aLong) throws Exception {
        // Ticks keep arriving while hidden; they rotate avatars only when the waiting area and the
        // fragment are both visible.
        if (binding.bottomContainer.getVisibility() == View.VISIBLE) {
            if (isSupportVisible()) {
                binding.avatarList.rotate();
            }
        }
    }

    private void requestTrainingReward() {
        // All three must hold, so before any result, when both values are still 0, no claim is
        // sent.
        if (trainingRecordId > 0 && rewardJoyAmount > 0 && mGame.isSingleGame()) {
            addDisposable(viewModel.claimTrainingReward(mGame.single_game().getId(), trainingRecordId)
                    .subscribe(this::onRewardRequested, RxUtils.errorConsumer));
        }
    }

    private void onRewardRequested(BooleanResult booleanResult) throws Exception {
        if (booleanResult.isSuccess()) {
            // The balance is raised locally by the stored reward, for example 120 plus 30 gives
            // 150, and an unsuccessful result changes nothing.
            App.getInstance().updateJoyAmount(App.getInstance().getJoyAmount() + rewardJoyAmount);
            showRewardDialog(rewardJoyAmount);
        }
    }

    private void showRewardDialog(long rewardJoyAmount) {
        RewardDialogFragment fragment = (RewardDialogFragment) ARouter.getInstance()
                .build("/reward/fragment")
                .withCharSequence("content", getString(R.string.joy_formatter, rewardJoyAmount))
                .withString("description", getString(R.string.training_bonus_done, rewardJoyAmount))
                .withParcelable("icon", FrescoImageHelper.resourceUri(R.drawable.ic_joy_reward_header, activity.getPackageName()))
                .withString("button_text", getString(R.string.training_card_obtain))
                .withInt("button_drawable_start", R.drawable.ic_ad_play)
                .navigation();
        // Closing the reward dialog requests a "direct_joy" ad reward with no record id.
        fragment.setCloseListener(this::onDirectJoyReward);
        fragment.showAllowingStateLoss(getChildFragmentManager(), "RewardDialogFragment");
    }

    private void onDirectJoyReward(View view) {
        ((TrainingActivity) activity).requestReward("direct_joy", null, this::showAdRewardDialog);
    }

    private void updateBalanceText() {
        binding.rankText.setText(NumberFormatter.formatCount(App.getInstance().getJoyAmount()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onGameResultEvent(GameExitEvent event) {
        // Ignores empty or "0" scores, games without a single part, results for another game id,
        // and any play type other than "training", which is the type startSoloGame sends.
        if (TextUtils.isEmpty(event.getScore())
                || TextUtils.equals("0", event.getScore())
                || !mGame.isSingleGame()
                || !TextUtils.equals(event.getGameId(), mGame.single_game().getId())
                || !TextUtils.equals("training", event.getPlayType())) return;

        // Clears the previous record before submitting so a reward claim cannot reuse stale values
        // while the new submission is pending.
        trainingRecordId = 0;
        rewardJoyAmount = 0;
        addDisposable(viewModel.submitGameResult(event)
                .subscribe(this::onGameScoreResult, RxUtils.errorConsumer));

        // The ad is shown right after the submission starts and does not wait for its result.
        if (DialogHelper.shouldShowTrainingAd()) {
            showRewardVideoAd();
        }
    }

    private void onGameScoreResult(GameScoreResult result) throws Exception {
        trainingRecordId = result.training_record_id();
        rewardJoyAmount = result.reward_joy_amount();

        // The unit is appended directly after the formatted score, with no separator.
        binding.scoreText.setText(NumberFormatter.formatDecimal(result.score().floatValue())
                + result.unit());
        // Switches to the result layout, the reverse of the layout restored by the two reward
        // click handlers.
        binding.contentLayout.setVisibility(View.GONE);
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.bottomContainer.setVisibility(View.GONE);
        binding.playersContainer.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmerAnimation();
        binding.buttonContainer.setVisibility(View.GONE);
        setSoloButtonVisibility(View.GONE);
        // hintText shows the training reward claimed by onRewardClick, and titleText shows the ad
        // reward claimed by onAdRewardClick.
        binding.hintText.setText(getString(R.string.joy_formatter, result.reward_joy_amount()));
        setAdRewardText(result.ad_reward_joy_amount());
    }

    private void showRewardVideoAd() {
        // The ad's result value is ignored.
        adLifecycleObserver.showRewardVideoAd("direct_training", RxUtils.ignoreValue());
    }

    private void setAdRewardText(int amount) {
        binding.titleText.setText(getString(R.string.joy_formatter, amount));
    }

    private void showAdRewardDialog(AdRewardInfo adRewardInfo) {
        DialogHelper.showAdRewardDialogIfNeeded(activity, getChildFragmentManager(), adRewardInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_detail;
    }
}

/*
 * Shows the entry screen for one practice mode and launches runs of it. It describes the practice
 * from mQuizPractice and animates a crowd of other players. A start tap asks the view model for a
 * new QuizRecord, plays an intro animation, then opens QuizRunFragment with request code 111. When
 * that run returns a record, the play layout is replaced by a result layout that shows the
 * outcome, adds any earned reward to the app's local joy balance and may play a reward video.
 */
package com.braletor.joy.controller.quiz.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.PlayBinding;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.RandomUtils;
import com.braletor.joy.utils.ResourceUtils;
import com.braletor.joy.utils.ShareUtils;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.widget.AnimationEndAdapter;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.braletor.joy.widget.shaped.ShapeTextView;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.net.ErrorUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.model.base.types.ShareInfo;
import com.evlaza.model.quiz.types.QuizPractice;
import com.evlaza.model.quiz.types.QuizRecord;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Route(path = "/quiz_training/fragment")
public class QuizTrainingFragment extends BaseAppFragment<QuizViewModel, PlayBinding> {

  @Inject
  org.greenrobot.eventbus.EventBus eventBus;
  /**
   * Not declared required, yet initView reads it directly, so it has to be in the arguments.
   */
  @Autowired(name = "quiz_practice")
  QuizPractice mQuizPractice;

  @Inject
  AdRewardRepository adRewardRepository;
  private AdLifecycleObserver adObserver;

  @Override
  protected org.greenrobot.eventbus.EventBus getEventBus() {
    return eventBus;
  }

  @Override
  protected void bindViewModel() {
    super.bindViewModel();
    binding.setViewModel(viewModel);
  }

  @Override
  protected void initView(View container) {
    StatusBarUtils.adjustForStatusBar(activity, 0, binding.topBar);
    initAdObserverTraining();
    bindClick(binding.back, this::onBackClicked);
    binding.rewardIcon.setImageResource(
      ResourceUtils.getDrawableId("ic_quiz_practice_" + mQuizPractice.winning_streak_amount())
    );
    // A streak of 0 marks open-ended practice, which shows fixed subtitle and reward texts instead
    // of a streak count and amount.
    if (mQuizPractice.winning_streak_amount() == 0) {
      binding.hint.setText(R.string.quiz_practice_instant_subtitle);
      binding.reward.setText(R.string.quiz_infinite_joy);
    } else {
      binding.hint.setText(
        getString(
          R.string.quiz_num_continuous_win_game,
          mQuizPractice.winning_streak_amount()
        )
      );
      binding.reward.setText(
        getString(
          R.string.joy_formatter,
          mQuizPractice.joy_reward_amount()
        )
      );
    }
    startCountdown();
    // The start and again buttons both begin a practice run, and the invite button shares a link.
    bindClick(binding.start, this::onHintClicked);
    bindClick(binding.again, this::onSkipClicked);
    bindClick(binding.invite, this::onStartClicked);
  }

  private void onBackClicked(ImageView v) throws Exception {
    navigateBack();
  }

  private void onHintClicked(TextView v) throws Exception {
    loadPractice();
  }

  private void onSkipClicked(TextView v) throws Exception {
    loadPractice();
  }

  private void onStartClicked(ShapeTextView v) throws Exception {
    shareTraining();
  }

  @Override
  protected void onViewDestroyed() {
    super.onViewDestroyed();
    // Cleared so that showRewardAd skips the ad once the view is gone.
    adObserver = null;
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    // 111 matches the request code used in playStartAnimation; only a returned record is required,
    // and the result code is not checked.
    if (requestCode == 111 && data != null) {
      QuizRecord record = data.getParcelable("quiz_record");
      if (record != null) {
        binding.playLayout.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.VISIBLE);
        binding.avatar.setImageURI(ImageUrlUtils.toLargeThumb(App.getSelf().getAvatar_url()));
        // Open-ended practice shows the right-answer count and the reward the server reported, and
        // adds that reward to the local balance.
        if (record.target_question_right_count() == 0) {
          binding.result.setText(
            getString(
              R.string.quiz_gaming_correct,
              String.valueOf(record.question_right_count())
            )
          );
          binding.resultReward.setText(
            getString(
              R.string.joy_present_formatter,
              record.reward_joy_amount()
            )
          );
          binding.invite.setText(R.string.chat_invite_invite);
          App.getInstance().updateJoyAmount(App.getInstance().getJoyAmount() + record.reward_joy_amount());
        } else {
          // A streak practice pays its fixed joy_reward_amount only when won (result 2), and any
          // other result shows a reward of 0.
          if (record.result() == 2) {
            binding.result.setText(R.string.quiz_contest_success_saying);
            binding.resultReward.setText(
              getString(
                R.string.joy_present_formatter,
                mQuizPractice.joy_reward_amount()
              )
            );
            binding.invite.setText(R.string.quiz_contest_success_showoff);
            App.getInstance().updateJoyAmount(App.getInstance().getJoyAmount() + mQuizPractice.joy_reward_amount());
          } else {
            binding.result.setText(R.string.quiz_contest_failure_saying);
            binding.invite.setText(R.string.chat_invite_invite);
            binding.resultReward.setText(
              getString(
                R.string.joy_present_formatter,
                0
              )
            );
          }
        }

        // The ad check runs for every returned record, won or not.
        showRewardAd(record);
      }
    }
  }

  private void showRewardAd(QuizRecord record) {
    // A reward video plays if the streak-ad flag is set, or if the run was not won and the
    // training-ad flag is set; the reward itself is ignored.
    if (adObserver != null &&
      (
        DialogHelper.shouldShowQuizStreakAd()
          || (record.result() != 2 && DialogHelper.shouldShowQuizTrainingAd())
      )
    ) {
      adObserver.showRewardVideoAd("direct_training", RxUtils.ignoreValue());
    }
  }

  private void startCountdown() {
    // The shown player count is 500 plus the value from RandomUtils.nextRandomBelow(500), set once
    // per view.
    binding.players.setText(getString(R.string.home_training_number, RandomUtils.nextRandomBelow(500) + 500));
    binding.randomAvatar.refreshAvatars();

    // Ticks every four seconds for as long as the fragment's disposables live, and a tick rotates
    // avatars only while the play layout is showing and the fragment is visible.
    addDisposable(
      Flowable.interval(4L, TimeUnit.SECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
          next -> onCountdownTick(next),
          RxUtils.ignoreErrorConsumer
        )
    );
  }

  private void onCountdownTick(Long next) throws Exception {
    if (binding.playLayout.getVisibility() == View.VISIBLE && isSupportVisible()) {
      binding.randomAvatar.rotate();
    }
  }

  private void loadPractice() {
    addDisposable(
      viewModel.startPractice(mQuizPractice)
        .subscribe(
          next -> playStartAnimation(next),
          e -> onLoadError(e)
        )
    );
  }

  private void onLoadError(Throwable e) throws Exception {
    // Error code 22209 gets a fixed toast instead of the generic error handler, and in every case
    // the intro layer is hidden so the screen stays usable.
    if (ErrorUtils.getErrorCode(e) == 22209) {
      ToastUtils.showNormal(R.string.quiz_reward_obtain_already_to_play_small_game);
    } else {
      RxUtils.errorConsumer.accept(e);
    }
    binding.animLayout.setVisibility(View.GONE);
  }

  private void playStartAnimation(final QuizRecord record) {
    // Rewinds the intro to frame 1 so each launch plays it from the start.
    binding.lottie.setFrame(1);
    binding.animLayout.setVisibility(View.VISIBLE);
    binding.lottie.playAnimation();
    binding.lottie.addAnimatorListener(new AnimationEndAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        startForResult(
          (QuizRunFragment) com.alibaba.android.arouter.launcher.ARouter
            .getInstance()
            .build("/quiz_run/fragment")
            .withParcelable("quiz_record", record)
            .navigation(),
          111
        );
        // Listeners are removed right after launching, so the next replay of the intro starts
        // exactly one run.
        binding.lottie.removeAllAnimatorListeners();
        binding.animLayout.setVisibility(View.GONE);
      }
    });
  }

  private void initAdObserverTraining() {
    adObserver = new AdLifecycleObserver(activity, adRewardRepository, "120180");
    addLifecycleObserver(adObserver);
  }

  private void shareTraining() {
    AnalyticsLogger.logEventWithContentType("custom_quiz_invite", "training");
    ShareInfo info = ShareInfo.create(
      ShareUtils.buildBaseInviteUrl("/quiz"),
      ShareUtils.buildInviteUrl("/quiz"),
      "https://www.evlaza.com"
    );
    ShareUtils.shareLink(
      activity, info,
      shareUrl -> onShareConfirmed(shareUrl)
    );
  }

  private void onShareConfirmed(String shareUrl) throws Exception {
    // Skips the chooser if the activity is finishing by the time the share URL arrives.
    if (!activity.isFinishing()) {
      ShareUtils.shareTextChooser(
        activity,
        getString(R.string.quiz_practice_showoff_invitation, App.getSelf().getUsername()) + "\n" + shareUrl);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_quiz_training;
  }
}

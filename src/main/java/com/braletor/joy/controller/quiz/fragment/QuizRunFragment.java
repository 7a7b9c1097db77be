/*
 * Runs one quiz session, either a practice run (quiz_match_id 0) or a contest match, one question
 * at a time. Each question starts a Lottie countdown whose end submits an empty answer, and a
 * tapped answer or that timeout goes through submitAnswer to the view model. The QuizRecord that
 * comes back replaces mQuizRecord and drives every later decision. After an answer, the right or
 * wrong animation plays and a two-second delay leads to routeAfterAnswer, which loads the next
 * question, plays an ad, offers a revive, shows a result panel or leaves. Practice runs hand their
 * final record back to the caller as a fragment result, while matches show their own success or
 * failure panel.
 */
package com.braletor.joy.controller.quiz.fragment;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.QuizBinding2;
import com.braletor.joy.controller.quiz.adapter.QuizAnswerAdapter;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.ShareUtils;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.widget.AnimationEndAdapter;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.braletor.joy.widget.shaped.ShapeTextView;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.net.ErrorUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.base.types.ShareInfo;
import com.evlaza.model.quiz.types.QuizRecord;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Route(path = "/quiz_run/fragment")
public class QuizRunFragment extends BaseAppFragment<QuizViewModel, QuizBinding2> {

  @Inject
  org.greenrobot.eventbus.EventBus eventBus;

  /**
   * Injected before initView runs, and it must carry a next question, because initView reads that
   * question's title and answers directly.
   */
  @Autowired(name = "quiz_record", required = true)
  QuizRecord mQuizRecord;

  private QuizAnswerAdapter answerAdapter;
  @Inject
  AdRewardRepository adRewardRepository;
  private AdLifecycleObserver adObserver;
  /**
   * True while an answer request is in flight or its outcome is on screen, so taps and the
   * countdown timeout cannot submit again. Only loadNextQuestion or a retryable error clears it.
   */
  private boolean answerPending;
  /**
   * Keeps the no-reward toast in applyAnswerResult to at most once per fragment instance.
   */
  private boolean rewardHintShown;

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
    initAdObserver();
    bindClick(binding.back, this::onBackClicked);
    binding.quizQuestion.setText(mQuizRecord.next_question().title());
    updateProgressText();
    answerAdapter = new QuizAnswerAdapter();
    answerAdapter.setOnItemClickListener(this::onAnswerClicked);
    answerAdapter.bindToRecyclerView(binding.recyclerView);
    answerAdapter.replaceData(mQuizRecord.next_question().answers());
    // Starts the first countdown, and its end listener submits an empty answer if nothing was
    // tapped.
    playProgressAnimation();
  }

  private void onBackClicked(ImageView v) throws Exception {
    showQuitDialog();
  }

  private void onAnswerClicked(BaseQuickAdapter adapter, View view, int position) {
    // The adapter's items are the answer strings themselves, so the tapped text is exactly what
    // gets submitted.
    String answer = (String) answerAdapter.getData().get(position);
    submitAnswer(answer);
  }

  @Override
  protected void onViewDestroyed() {
    super.onViewDestroyed();
    // Cancels the countdown and drops its listener, so a late animation end cannot submit an
    // answer after the view is gone.
    resetProgressAnimation();
    adRewardRepository = null;
  }

  @Override
  public boolean onBackPressed() {
    showQuitDialog();
    return true;
  }

  private void showQuitDialog() {
    // Only an undecided record (result 0) needs a confirmation and a quit report; a decided quiz
    // leaves at once.
    if (mQuizRecord.result() == 0) {
      QuizQuitDialog dialog = (QuizQuitDialog) com.alibaba.android.arouter.launcher.ARouter
        .getInstance()
        .build("/quiz_quit/dialog")
        .withParcelable("quiz_record", mQuizRecord)
        .navigation();
      // Confirming reports the quit, and the screen closes whether that report succeeds or fails.
      dialog.setCallback(() -> submitQuit());
      dialog.showAllowingStateLoss(getChildFragmentManager(), "QuizQuitDialog");
    } else {
      finishQuizAndReturn();
    }
  }


  private void updateProgressText() {
    // A target of 0 means an open-ended streak, so only the right-answer count is shown.
    if (mQuizRecord.target_question_right_count() == 0) {
      binding.quizProgress.setText(
        getString(
          R.string.quiz_num_continuous_correct_question,
          mQuizRecord.question_right_count()
        )
      );
    } else {
      // With a target, the right count is capped at that target. For example, 12 right against a
      // target of 10 is formatted as 10 and 10.
      binding.quizProgress.setText(
        getString(
          R.string.percent_amount_formatter,
          Math.min(mQuizRecord.question_right_count(), mQuizRecord.target_question_right_count()),
          mQuizRecord.target_question_right_count()
        )
      );
    }
  }

  private void submitQuit() {
    addDisposable(
      viewModel.quit(mQuizRecord)
        .subscribe(
          next -> onQuitSuccess(next),
          e -> onQuitError(e)
        )
    );
  }

  private void onQuitSuccess(QuizRecord next) throws Exception {
    finishQuizAndReturn();
  }

  private void onQuitError(Throwable e) throws Exception {
    RxUtils.ignoreErrorConsumer.accept(e);
    finishQuizAndReturn();
  }

  private void finishQuizAndReturn() {
    // Practice runs return the record with result code -1 so QuizTrainingFragment can show the
    // outcome, while matches simply go back.
    if (mQuizRecord.quiz_match_id() == 0) {
      Bundle bundle = new Bundle();
      bundle.putParcelable("quiz_record", mQuizRecord);
      setFragmentResult(-1, bundle);
      navigateBack();
    } else {
      navigateBack();
    }
  }


  private void submitAnswer(String answer) {
    // Nothing happens without a next question or while a request is pending, which also absorbs a
    // countdown that ends after a tap.
    if (mQuizRecord.next_question() != null && !answerPending) {
      answerPending = true;
      addDisposable(
        viewModel.submitAnswer(mQuizRecord, answer)
          .subscribe(
            next -> onAnswerSuccess(answer, next),
            e -> onAnswerError(e)
          )
      );
    }
  }

  private void onAnswerSuccess(String answer, QuizRecord next) throws Exception {
    applyAnswerResult(answer, next);
  }

  private void onAnswerError(Throwable e) throws Exception {
    // A positive error code ends the question for good: the error is shown, and then the practice
    // run returns or the match failure panel appears.
    if (ErrorUtils.getErrorCode(e) > 0) {
      RxUtils.errorConsumer.accept(e);
      if (mQuizRecord.quiz_match_id() == 0) {
        finishQuizAndReturn();
      } else {
        showContestFailure();
      }
    } else {
      // Any other error keeps the question open by clearing answerPending, so the player can
      // answer again.
      answerPending = false;
      ToastUtils.showError(R.string.error_default);
    }

  }

  private void applyAnswerResult(String answer, final QuizRecord record) {
    // The server's record is stored first, so the progress text and the routing two seconds later
    // both use the new counts and result.
    mQuizRecord = record;
    updateProgressText();

    // Only open-ended practice shows a running reward total and the one-time notice that the
    // current question paid nothing.
    if (mQuizRecord.quiz_match_id() == 0 && mQuizRecord.target_question_right_count() == 0) {
      if (mQuizRecord.reward_joy_amount() > 0) {
        binding.rewardAmount.setText(
          getString(
            R.string.quiz_practice_instant_bonus,
            mQuizRecord.reward_joy_amount()
          )
        );
      }
      // The notice is skipped on a wrong answer (result 1) and after it has been shown once.
      if (mQuizRecord.result() != 1 && mQuizRecord.current_question_reward_joy_amount() == 0 && !rewardHintShown) {
        ToastUtils.showNormal(R.string.quiz_reward_obtain_already_to_play_small_game);
        rewardHintShown = true;
      }
    }

    answerAdapter.setAnswers(answer, record.right_answer());

    // Each feedback animation first removes the countdown listener, so the timeout cannot fire for
    // a question that is already answered.
    if (record.result() == 0) {
      playCorrectAnimation();
    } else if (record.result() == 1) {
      playWrongAnimation();
      // Matches request win and lose statistics as soon as the outcome is known, ahead of the
      // result panel that follows the delay.
      if (mQuizRecord.quiz_match_id() != 0) {
        viewModel.loadStatistic(mQuizRecord.quiz_match_id());
      }
    } else {
      playCorrectAnimation();
      if (mQuizRecord.quiz_match_id() != 0) {
        viewModel.loadStatistic(mQuizRecord.quiz_match_id());
      }
    }
    scheduleNextQuestion();
  }

  private void scheduleNextQuestion() {
    // One tick after two seconds, observed on the main thread, keeps the answer feedback on screen
    // before moving on; it is disposed with the fragment's other subscriptions.
    addDisposable(
      Observable.interval(2L, TimeUnit.SECONDS)
        .take(1L)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
          next -> onDelayFinished(next),
          RxUtils.ignoreErrorConsumer
        )
    );
  }

  private void onDelayFinished(Long next) throws Exception {
    routeAfterAnswer();
  }

  // result 0: the quiz goes on, 1: the quiz is failed, otherwise it is won
  private void routeAfterAnswer() {
    if (mQuizRecord.result() == 0) {
      // In open-ended practice, a reward video can play after every fifth right answer (5, 10, 15
      // and so on) when adObserver.isPlayMTGImmediately() allows it. The next question then loads
      // from the ad's reward callback instead of directly.
      if (
        mQuizRecord.quiz_match_id() == 0
          && mQuizRecord.target_question_right_count() == 0
          && (mQuizRecord.question_right_count() % 5 == 0)
          && adObserver.isPlayMTGImmediately()
        ) {
        adObserver.showRewardVideoAd("direct_training", reward -> onRewardAdFinished(reward));
      } else {
        loadNextQuestion();
      }
    } else if (mQuizRecord.result() == 1) {
      if (mQuizRecord.quiz_match_id() == 0) {
        finishQuizAndReturn();
      } else {
        // show the revive dialog
        if (mQuizRecord.resurrection_card_use_count() == 0 && viewModel.reviveCardCount.get() > 0) {
          showReviveDialog();
        } else {
          showContestFailure();
        }
      }
    } else {
      if (mQuizRecord.quiz_match_id() == 0) {
        finishQuizAndReturn();
      } else {
        showContestSuccess();
      }
    }
  }

  private void onRewardAdFinished(AdRewardInfo reward) throws Exception {
    loadNextQuestion();
  }

  private void loadNextQuestion() {
    answerAdapter.clearAnswers();
    // Reads next_question from whichever record applyAnswerResult or onRecordRefreshed stored
    // last, so that record must still have a next question.
    answerAdapter.replaceData(mQuizRecord.next_question().answers());
    binding.quizQuestion.setText(mQuizRecord.next_question().title());
    // Cleared only after the new answers are in place, so taps on the old list stay blocked.
    answerPending = false;

    playProgressAnimation();
  }

  private void playWrongAnimation() {
    resetProgressAnimation();
    // One Lottie file holds all three clips: frames 0–250 are the countdown, 250–260 the wrong
    // feedback and 260–278 the correct feedback.
    binding.lottie.setMinAndMaxFrame(250, 260);
    binding.lottie.playAnimation();
  }

  private void playCorrectAnimation() {
    resetProgressAnimation();
    binding.lottie.setMinAndMaxFrame(260, 278);
    binding.lottie.playAnimation();
  }

  private void playProgressAnimation() {
    resetProgressAnimation();
    binding.lottie.setMinAndMaxFrame(0, 250);
    binding.lottie.playAnimation();
    // Added right after resetProgressAnimation removed all earlier listeners, so only one timeout
    // listener is ever attached.
    binding.lottie.addAnimatorListener(new AnimationEndAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // An empty string is the no-answer submission and passes through the same answerPending
        // guard as a tap.
        submitAnswer("");
      }
    });
  }

  private void resetProgressAnimation() {
    if (binding.lottie.isAnimating()) binding.lottie.cancelAnimation();
    // Removing listeners matters as much as cancelling, because an old countdown's end listener
    // would otherwise still submit an answer.
    binding.lottie.removeAllAnimatorListeners();
  }

  private void showContestSuccess() {
    showCommonHeader();
    binding.starBg.setVisibility(View.VISIBLE);
    binding.training.setVisibility(View.GONE);
    binding.rewardHint.setVisibility(View.VISIBLE);
    binding.challengeState.setText(R.string.quiz_contest_success_saying);
    binding.challengeState.setTextColor(Color.parseColor("#62FF58"));
    binding.button.setText(R.string.quiz_contest_success_waiting);
    binding.challengeInfoTitle1.setText(R.string.quiz_contest_failed);
    binding.challengeInfoTitle2.setText(R.string.quiz_label_victory);
    // The statistics are loaded asynchronously and may still be unset here, in which case both
    // counters keep their layout text.
    if (viewModel.statistic.get() != null) {
      binding.challengeInfo1.setText(NumberFormatter.formatCountPrecise(viewModel.statistic.get().lose()));
      binding.challengeInfo2.setText(NumberFormatter.formatCountPrecise(viewModel.statistic.get().win()));
    }

    bindClick(binding.button, this::onContestSuccessClick);
  }

  private void onContestSuccessClick(ShapeTextView v) throws Exception {
    navigateBack();
  }

  private void showContestFailure() {
    showCommonHeader();
    binding.starBg.setVisibility(View.GONE);
    binding.training.setVisibility(View.VISIBLE);
    binding.rewardHint.setVisibility(View.GONE);
    binding.challengeState.setText(R.string.quiz_contest_failure_saying);
    binding.challengeState.setTextColor(Color.parseColor("#FF5A50"));
    binding.button.setText(R.string.quiz_invite_friend_get_respawn);
    binding.challengeInfoTitle1.setText(R.string.quiz_fianl_continuous_win_game);
    binding.challengeInfoTitle2.setText(R.string.quiz_skill_over);
    binding.challengeInfo1.setText(NumberFormatter.formatCountPrecise(mQuizRecord.question_right_count()));
    binding.challengeInfo2.setText(NumberFormatter.formatCountPrecise(viewModel.statistic.get().lose()));

    // On this panel the main button shares an invite, and the training button pops back to
    // QuizFragment.
    bindClick(binding.button, this::onFailureRetryClick);
    bindClick(binding.training, this::onFailureShareClick);
  }

  private void onFailureRetryClick(ShapeTextView v) throws Exception {
    shareInvite();
  }

  private void onFailureShareClick(ShapeTextView v) throws Exception {
    popToFragment(QuizFragment.class, false);
  }

  private void showCommonHeader() {
    binding.runQuiz.setVisibility(View.GONE);
    binding.quizResult.setVisibility(View.VISIBLE);
    binding.avatar.setImageURI(ImageUrlUtils.toLargeThumb(App.getSelf().getAvatar_url()));
  }


  private void showReviveDialog() {
    ReviveCardDialog dialog = (ReviveCardDialog) com.alibaba.android.arouter.launcher.ARouter
      .getInstance()
      .build("/revive_card/dialog")
      .withParcelable("quiz_record", mQuizRecord)
      .navigation();
    dialog.setResultCallback(this::onRecordRefreshed);
    dialog.showAllowingStateLoss(getChildFragmentManager(), "ReviveCardDialog");
  }

  private void onRecordRefreshed(QuizRecord record) {
    // A non-null record continues the match, or wins it when its result is 2; a null record falls
    // back to the failure panel.
    if (record != null) {
      mQuizRecord = record;
      updateProgressText();
      if (record.result() == 2) {
        showContestSuccess();
      } else {
        loadNextQuestion();
      }
    } else {
      showContestFailure();
    }
  }

  private void initAdObserver() {
    // Created in initView before any ad can be requested, and registered as a lifecycle observer
    // of this fragment.
    adObserver = new AdLifecycleObserver(activity, adRewardRepository, "120180");
    addLifecycleObserver(adObserver);
  }

  private void shareInvite() {
    AnalyticsLogger.logEventWithContentType("custom_quiz_invite", "match");
    ShareInfo info = ShareInfo.create(
      ShareUtils.buildBaseInviteUrl("/quiz"),
      ShareUtils.buildInviteUrl("/quiz"),
      "https://www.evlaza.com"
    );
    String shareText;
    // A won match (result 2) uses the boasting text, and every other result uses the failure text.
    if (mQuizRecord != null && mQuizRecord.result() == 2) {
      shareText = getString(R.string.quiz_contest_success_showoff_invitation, App.getSelf().getUsername(), "30");
    } else {
      shareText = getString(R.string.quiz_contest_failure_showoff_invitation, App.getSelf().getUsername());
    }
    ShareUtils.shareLink(activity, info, shareUrl -> showShareResult(shareText, shareUrl));
  }

  private void showShareResult(String shareText, String shareUrl) throws Exception {
    // The callback can arrive after the activity has begun finishing, in which case no chooser
    // opens.
    if (!activity.isFinishing()) {
      ShareUtils.shareTextChooser(activity, shareText + "\n" + shareUrl);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_quiz_run;
  }
}

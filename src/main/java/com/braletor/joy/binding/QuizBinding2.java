/*
 * Declares the view fields and the bindable QuizViewModel variable for a quiz screen that combines
 * a question area with a RecyclerView list, a result panel with challenge details, and reward and
 * training controls. The protected constructor takes twenty views after the three base arguments
 * and stores each in a final field, so they stay fixed for the binding's lifetime. The same
 * QuizViewModel type backs PlayBinding. Here the model is replaced only through the abstract
 * setViewModel, which QuizBindingImpl implements by flagging both texts for recomputation.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;
import com.braletor.joy.widget.shaped.ShapeTextView;

public abstract class QuizBinding2 extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeTextView button;

  @NonNull
  public final TextView challengeInfo1;

  @NonNull
  public final TextView challengeInfo2;

  @NonNull
  public final TextView challengeInfoTitle1;

  @NonNull
  public final TextView challengeInfoTitle2;

  @NonNull
  public final TextView challengeState;

  /**
   * QuizBindingImpl writes the formatted joyAmount into this view and attaches to it the click
   * listener that calls openWallet.
   */
  @NonNull
  public final TextView submitButton;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView quizProgress;

  @NonNull
  public final TextView quizQuestion;

  @NonNull
  public final LinearLayout quizResult;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the reward_amount id. The reviveCardCount text goes to a separate private view in
   * QuizBindingImpl, not to this field.
   */
  @NonNull
  public final TextView rewardAmount;

  @NonNull
  public final TextView rewardHint;

  @NonNull
  public final ShapeRelativeLayout runQuiz;

  @NonNull
  public final ImageView starBg;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ShapeTextView training;

  @Bindable
  protected QuizViewModel viewModel;

  /**
   * Parameter order must match the order in which QuizBindingImpl passes its slots. Many
   * parameters share the TextView or ShapeTextView type, so a swap would compile and bind the
   * wrong view.
   */
  protected QuizBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, ImageView back, ShapeTextView button, TextView challengeInfo1,
      TextView challengeInfo2, TextView challengeInfoTitle1, TextView challengeInfoTitle2,
      TextView challengeState, TextView submitButton, LottieAnimationView lottie,
      TextView quizProgress, TextView quizQuestion, LinearLayout quizResult,
      RecyclerView recyclerView, TextView rewardAmount, TextView rewardHint,
      ShapeRelativeLayout runQuiz, ImageView starBg, RelativeLayout topBar,
      ShapeTextView training) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.back = back;
    this.button = button;
    this.challengeInfo1 = challengeInfo1;
    this.challengeInfo2 = challengeInfo2;
    this.challengeInfoTitle1 = challengeInfoTitle1;
    this.challengeInfoTitle2 = challengeInfoTitle2;
    this.challengeState = challengeState;
    this.submitButton = submitButton;
    this.lottie = lottie;
    this.quizProgress = quizProgress;
    this.quizQuestion = quizQuestion;
    this.quizResult = quizResult;
    this.recyclerView = recyclerView;
    this.rewardAmount = rewardAmount;
    this.rewardHint = rewardHint;
    this.runQuiz = runQuiz;
    this.starBg = starBg;
    this.topBar = topBar;
    this.training = training;
  }

  /**
   * QuizBindingImpl sets dirty bit 0x4 and notifies id 21 here, which recomputes both bound texts
   * on the next rebind.
   */
  public abstract void setViewModel(@Nullable QuizViewModel viewModel);
}

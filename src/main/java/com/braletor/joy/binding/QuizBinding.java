/*
 * Declares the quiz revive card dialog's six views as public final fields and a bindable
 * QuizViewModel for a subclass to fill. The subclass passes the views already cast, in the
 * constructor's parameter order. setQuizViewModel is the only member the subclass must implement.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;

/**
 * Views of the quiz revive card dialog, and its quiz view model.
 */
public abstract class QuizBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView contentView;
  /**
   * Both buttons are typed as plain View, so callers set listeners or visibility without depending
   * on the concrete widget.
   */
  @NonNull
  public final View leftButton;
  @NonNull
  public final View rightButton;
  @NonNull
  public final LottieAnimationView lottieView;
  @Bindable
  protected QuizViewModel quizViewModel;

  /**
   * Three TextViews come first, so passing them in a different order would compile but bind the
   * wrong text.
   */
  protected QuizBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextView timeView
      , TextView titleView
      , TextView contentView
      , View leftButton
      , View rightButton
      , LottieAnimationView lottieView) {
    super(bindingComponent, root, localFieldCount);
    this.timeView = timeView;
    this.titleView = titleView;
    this.contentView = contentView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.lottieView = lottieView;
  }

  public abstract void setQuizViewModel(@Nullable QuizViewModel quizViewModel);
}

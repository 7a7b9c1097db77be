/*
 * Defines the shared shape of the quiz-match screen binding: a bindable QuizViewModel slot and
 * fourteen final view references, two of them RecyclerViews. A concrete subclass resolves these
 * views from the inflated layout, passes them through the constructor and implements setViewModel.
 * Callers use the public view fields directly.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.braletor.joy.widget.shaped.ShapeTextView;

public abstract class QuizMatchBaseBinding extends ViewDataBinding {

  @Bindable
  protected QuizViewModel viewModel;
  @NonNull
  public final SimpleDraweeView avatarView;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final TextView resultText;
  @NonNull
  public final ShapeTextView leftButton;
  @NonNull
  public final ShapeTextView rightButton;
  @NonNull
  public final TextView roundText;
  @NonNull
  public final TextView scoreText;
  @NonNull
  public final LinearLayout joyLayout;
  @NonNull
  public final RecyclerView matchView;
  @NonNull
  public final TextView practiceText;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView respawnText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final RelativeLayout topBar;
  /**
   * Views are matched by position, so the subclass must pass them in exactly this order;
   * localFieldCount sets how many observables the subclass may register.
   */
  protected QuizMatchBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , SimpleDraweeView avatarView
    , ImageView backButton
    , TextView resultText
    , ShapeTextView leftButton
    , ShapeTextView rightButton
    , TextView roundText
    , TextView scoreText
    , LinearLayout joyLayout
    , RecyclerView matchView
    , TextView practiceText
    , RecyclerView recyclerView
    , TextView respawnText
    , TextView titleText
    , RelativeLayout topBar
  ) {
    super(bindingComponent, root, localFieldCount);
    this.avatarView = avatarView;
    this.backButton = backButton;
    this.resultText = resultText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.roundText = roundText;
    this.scoreText = scoreText;
    this.joyLayout = joyLayout;
    this.matchView = matchView;
    this.practiceText = practiceText;
    this.recyclerView = recyclerView;
    this.respawnText = respawnText;
    this.titleText = titleText;
    this.topBar = topBar;
  }
  /**
   * Left abstract; the subclass decides which dirty bit a new model sets and schedules the rebind.
   */
  public abstract void setViewModel(@Nullable QuizViewModel viewModel);
}

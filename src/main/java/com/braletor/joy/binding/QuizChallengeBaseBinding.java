/*
 * Defines the shared shape of the quiz-challenge screen binding: a bindable QuizViewModel slot
 * plus thirty-one final view references, each assigned once in the constructor. A concrete
 * subclass resolves the views from the inflated layout, passes them in parameter order and
 * implements setViewModel. Callers read the public view fields directly. Because the fields are
 * assigned inside this constructor, they are already set when the subclass constructor body runs.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.braletor.joy.widget.InterceptRelativeLayout;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;
import com.braletor.joy.widget.shaped.ShapeTextView;

public abstract class QuizChallengeBaseBinding extends ViewDataBinding {

  @Bindable
  protected QuizViewModel viewModel;
  @NonNull
  public final InterceptRelativeLayout animLayout;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final ImageView bonusIcon;
  @NonNull
  public final TextView bonusPool;
  @NonNull
  public final TextView bonusStatus;
  @NonNull
  public final RelativeLayout buttonLayout;
  @NonNull
  public final RelativeLayout carveBonusLayout;
  @NonNull
  public final RelativeLayout challengeInfoLayout;
  @NonNull
  public final TextView challengeStatus;
  @NonNull
  public final TextView challengeSuccess;
  @NonNull
  public final TextView winText;
  @NonNull
  public final RelativeLayout challengeSuccessLayout;
  @NonNull
  public final ShapeRelativeLayout contentLayout;
  @NonNull
  public final ShapeTextView countdownText;
  @NonNull
  public final TextView eachGet;
  @NonNull
  public final TextView loseText;
  @NonNull
  public final TextView getBonus;
  @NonNull
  public final RelativeLayout infoLayout;
  @NonNull
  public final ShapeTextView inviteButton;
  @NonNull
  public final ShapeTextView inviteFriendsButton;
  @NonNull
  public final TextView ticketText;
  @NonNull
  public final LottieAnimationView lottieAnimation;
  @NonNull
  public final TextView playingText;
  @NonNull
  public final SimpleDraweeView selfAvatar;
  @NonNull
  public final LinearLayout selfInfoLayout;
  @NonNull
  public final TextView selfName;
  @NonNull
  public final TextView session;
  @NonNull
  public final ShapeTextView startButton;
  @NonNull
  public final LinearLayout startLayout;
  @NonNull
  public final TextView successAmount;
  @NonNull
  public final RelativeLayout topBar;
  /**
   * Views are matched purely by position, so the subclass call must list them in exactly this
   * order; many neighbours share the TextView type, so a shifted argument would compile and land
   * in the wrong field. localFieldCount tells ViewDataBinding how many observable registration
   * slots to reserve.
   */
  protected QuizChallengeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , InterceptRelativeLayout animLayout
    , ImageView backButton
    , ImageView bonusIcon
    , TextView bonusPool
    , TextView bonusStatus
    , RelativeLayout buttonLayout
    , RelativeLayout carveBonusLayout
    , RelativeLayout challengeInfoLayout
    , TextView challengeStatus
    , TextView challengeSuccess
    , TextView winText
    , RelativeLayout challengeSuccessLayout
    , ShapeRelativeLayout contentLayout
    , ShapeTextView countdownText
    , TextView eachGet
    , TextView loseText
    , TextView getBonus
    , RelativeLayout infoLayout
    , ShapeTextView inviteButton
    , ShapeTextView inviteFriendsButton
    , TextView ticketText
    , LottieAnimationView lottieAnimation
    , TextView playingText
    , SimpleDraweeView selfAvatar
    , LinearLayout selfInfoLayout
    , TextView selfName
    , TextView session
    , ShapeTextView startButton
    , LinearLayout startLayout
    , TextView successAmount
    , RelativeLayout topBar
  ) {
    super(bindingComponent, root, localFieldCount);
    this.animLayout = animLayout;
    this.backButton = backButton;
    this.bonusIcon = bonusIcon;
    this.bonusPool = bonusPool;
    this.bonusStatus = bonusStatus;
    this.buttonLayout = buttonLayout;
    this.carveBonusLayout = carveBonusLayout;
    this.challengeInfoLayout = challengeInfoLayout;
    this.challengeStatus = challengeStatus;
    this.challengeSuccess = challengeSuccess;
    this.winText = winText;
    this.challengeSuccessLayout = challengeSuccessLayout;
    this.contentLayout = contentLayout;
    this.countdownText = countdownText;
    this.eachGet = eachGet;
    this.loseText = loseText;
    this.getBonus = getBonus;
    this.infoLayout = infoLayout;
    this.inviteButton = inviteButton;
    this.inviteFriendsButton = inviteFriendsButton;
    this.ticketText = ticketText;
    this.lottieAnimation = lottieAnimation;
    this.playingText = playingText;
    this.selfAvatar = selfAvatar;
    this.selfInfoLayout = selfInfoLayout;
    this.selfName = selfName;
    this.session = session;
    this.startButton = startButton;
    this.startLayout = startLayout;
    this.successAmount = successAmount;
    this.topBar = topBar;
  }
  /**
   * Left abstract so each concrete binding chooses which dirty bit to set and whether to schedule
   * a rebind when the model is replaced.
   */
  public abstract void setViewModel(@Nullable QuizViewModel viewModel);
}

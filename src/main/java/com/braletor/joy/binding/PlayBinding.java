/*
 * Declares the view fields and the bindable QuizViewModel variable for a play screen with a top
 * bar, a play area, a result area and an animation layer. The protected constructor takes twenty
 * views after the three base arguments and stores each in a final field, so none can change after
 * construction. The view model sits in a protected @Bindable field and is replaced only through
 * the abstract setViewModel. PlayBindingImpl implements that setter, reads the model when it
 * rebinds, and turns model changes into view updates.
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
import com.braletor.joy.widget.RandomAvatarListView;
import com.braletor.joy.widget.shaped.ShapeTextView;

public abstract class PlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView again;

  @NonNull
  public final InterceptRelativeLayout animLayout;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ShapeTextView invite;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final LinearLayout playerLayout;

  @NonNull
  public final TextView players;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final com.braletor.joy.widget.RandomAvatarListView randomAvatar;

  @NonNull
  public final TextView result;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final TextView resultReward;

  @NonNull
  public final TextView reward;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topBar;

  @Bindable
  protected QuizViewModel viewModel;

  /**
   * The twenty view parameters must arrive in this exact order. titleText and title are separate
   * TextView fields, and so are many others of the same type, so swapping two positions would
   * compile and silently bind the wrong view.
   */
  protected PlayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView again,
      InterceptRelativeLayout animLayout, SimpleDraweeView avatar, ImageView back, TextView hint,
      ShapeTextView invite, TextView titleText, LottieAnimationView lottie,
      RelativeLayout playLayout, LinearLayout playerLayout, TextView players, ImageView rewardIcon,
      RandomAvatarListView randomAvatar, TextView result, RelativeLayout resultLayout,
      TextView resultReward, TextView reward, TextView start, TextView title,
      RelativeLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.again = again;
    this.animLayout = animLayout;
    this.avatar = avatar;
    this.back = back;
    this.hint = hint;
    this.invite = invite;
    this.titleText = titleText;
    this.lottie = lottie;
    this.playLayout = playLayout;
    this.playerLayout = playerLayout;
    this.players = players;
    this.rewardIcon = rewardIcon;
    this.randomAvatar = randomAvatar;
    this.result = result;
    this.resultLayout = resultLayout;
    this.resultReward = resultReward;
    this.reward = reward;
    this.start = start;
    this.title = title;
    this.topBar = topBar;
  }

  /**
   * Implementations store the model and decide whether the change schedules a rebind.
   * PlayBindingImpl sets its 0x2 dirty bit and notifies property id 21 before requesting one.
   */
  public abstract void setViewModel(@Nullable QuizViewModel viewModel);
}

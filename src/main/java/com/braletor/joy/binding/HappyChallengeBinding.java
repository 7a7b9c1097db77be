/*
 * Holds typed references to the happy challenge screen's views: a top bar with back and help
 * buttons, a cash balance, a DanMuView, record and rank texts, primary and advanced challenge
 * panels with player counts, and a shaped layout. It also holds a bindable
 * HappyChallengeViewModel. A subclass maps the layout's views, passes them in the constructor's
 * order and implements setViewModel, and callers reach the views through these public final
 * fields.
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

import com.anbetter.danmuku.DanMuView;
import com.braletor.joy.controller.happy_challenge.viewmodel.HappyChallengeViewModel;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;
import com.braletor.joy.widget.shaped.ShapeTextView;
import com.evlaza.common.widget.AspectRatioLayout;

public abstract class HappyChallengeBinding extends ViewDataBinding {
  @NonNull
  public final AspectRatioLayout advancedChallengeLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout buttonMenuLayout;

  @NonNull
  public final TextView cashBalanceView;

  @NonNull
  public final ShapeTextView challengePlayerCountView;

  @NonNull
  public final DanMuView danMuView;

  @NonNull
  public final TextView forTopView;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final ShapeRelativeLayout shapedLayout;

  @NonNull
  public final ShapeTextView playerCountView;

  @NonNull
  public final TextView happyContentView;

  @NonNull
  public final AspectRatioLayout primaryChallengeLayout;

  @NonNull
  public final TextView primaryForTopView;

  @NonNull
  public final TextView secondaryCountView;

  @NonNull
  public final TextView rankView;

  @NonNull
  public final TextView recordView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout topBarLayout;

  /**
   * Bindable model that the subclass reads during its binding pass, including its observable
   * fields; null until set.
   */
  @Bindable
  protected HappyChallengeViewModel viewModel;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding and stores the eighteen
   * views. The order is fixed, so the subclass must supply each view in the position of its
   * matching parameter.
   */
  protected HappyChallengeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AspectRatioLayout advancedChallengeLayout, ImageView backButton,
      LinearLayout buttonMenuLayout, TextView cashBalanceView,
      ShapeTextView challengePlayerCountView, DanMuView danMuView, TextView forTopView,
      ImageView helpButton, ShapeRelativeLayout shapedLayout,
      ShapeTextView playerCountView, TextView happyContentView,
      AspectRatioLayout primaryChallengeLayout, TextView primaryForTopView,
      TextView secondaryCountView, TextView rankView, TextView recordView, TextView titleView,
      RelativeLayout topBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedChallengeLayout = advancedChallengeLayout;
    this.backButton = backButton;
    this.buttonMenuLayout = buttonMenuLayout;
    this.cashBalanceView = cashBalanceView;
    this.challengePlayerCountView = challengePlayerCountView;
    this.danMuView = danMuView;
    this.forTopView = forTopView;
    this.helpButton = helpButton;
    this.shapedLayout = shapedLayout;
    this.playerCountView = playerCountView;
    this.happyContentView = happyContentView;
    this.primaryChallengeLayout = primaryChallengeLayout;
    this.primaryForTopView = primaryForTopView;
    this.secondaryCountView = secondaryCountView;
    this.rankView = rankView;
    this.recordView = recordView;
    this.titleView = titleView;
    this.topBarLayout = topBarLayout;
  }

  /**
   * The implementation in this package marks the model dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable HappyChallengeViewModel viewModel);

}

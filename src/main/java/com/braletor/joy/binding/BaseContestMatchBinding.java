/*
 * Declares the views of a contest match layout and the MatchConfig variable that drives them, and
 * leaves the binding logic to a subclass. The constructor receives every view already cast from
 * the mapped tree and stores each one as a public final field. It also registers the included
 * score layout binding as contained in this one, so that binding is rebound together with this
 * one. Subclasses implement setMatchConfig to store the config and schedule a rebind that reads
 * it.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.model.cash_fights.types.MatchConfig;

abstract public class BaseContestMatchBinding extends ViewDataBinding {

  @NonNull
  public final TextView againButton;
  @NonNull
  public final TextView cancelButton;
  @NonNull
  public final ImageView coinIcon;
  @NonNull
  public final ImageView contestBackground;
  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final ImageView contestIcon;
  @NonNull
  public final TextView countdownText;
  @NonNull
  public final TextView feeText;
  /**
   * Match progress loading
   */
  @NonNull
  public final ProgressBar progressBar;
  /**
   * Included contest score layout
   */
  @NonNull
  public final ContestScoreBinding scoreView;
  /**
   * Match status icon
   */
  @NonNull
  public final ImageView statusIcon;

  /**
   * ContestMatchBindingImpl reads this during executeBindings. The setter allows null, and that
   * code treats a null config as non-cash.
   */
  @Bindable
  protected MatchConfig matchConfig;

  protected BaseContestMatchBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                                    , TextView again
                                    , TextView cancel
                                    , ImageView coinIcon
                                    , ImageView contestBackground
                                    , RelativeLayout contentLayout
                                    , ImageView contestIcon
                                    , TextView countdown
                                    , TextView feeText
                                    , ProgressBar progressBar
                                    , ContestScoreBinding scoreView
                                    , ImageView statusIcon
  ) {
    super(bindingComponent, root, localFieldCount);
    this.againButton = again;
    this.cancelButton = cancel;
    this.coinIcon = coinIcon;
    this.contestBackground = contestBackground;
    this.contentLayout = contentLayout;
    this.contestIcon = contestIcon;
    this.countdownText = countdown;
    this.feeText = feeText;
    this.progressBar = progressBar;
    this.scoreView = scoreView;
    // Comes after the field is assigned. It links the nested binding to this one, so the nested
    // binding's rebind requests are routed through this binding instead of being scheduled on
    // their own.
    setContainedBinding(this.scoreView);
    this.statusIcon = statusIcon;
  }

  /**
   * Implementations store the value and mark it dirty, so the next executeBindings recomputes the
   * views that depend on it.
   */
  public abstract void setMatchConfig(@Nullable MatchConfig matchConfig);

}

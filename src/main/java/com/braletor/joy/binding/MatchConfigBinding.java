/*
 * Binds a match offer card: buttons, avatar, icons, countdown and fee text, a nested
 * ContestScoreBinding for the included score row, and a bindable MatchConfig. The constructor
 * registers the nested binding as contained, linking it to this one as its parent. Subclasses
 * supply the views and implement setMatchConfig.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlaza.model.cash_fights.types.MatchConfig;

public abstract class MatchConfigBinding extends ViewDataBinding {
  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView againButton;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView contestIcon;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView feeText;

  /**
   * A binding for the included score layout, not a plain view; the implementation refreshes it
   * from its own passes.
   */
  @NonNull
  public final ContestScoreBinding scoreBinding;

  @Bindable
  protected MatchConfig matchConfig;

  protected MatchConfigBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView acceptButton, TextView againButton, SimpleDraweeView avatar, ImageView coinIcon,
      ImageView background, ImageView contestIcon, TextView countdownText, TextView feeText,
      ContestScoreBinding scoreBinding) {
    super(bindingComponent, root, localFieldCount);
    this.acceptButton = acceptButton;
    this.againButton = againButton;
    this.avatar = avatar;
    this.coinIcon = coinIcon;
    this.background = background;
    this.contestIcon = contestIcon;
    this.countdownText = countdownText;
    this.feeText = feeText;
    this.scoreBinding = scoreBinding;
    // Passes the field only after it is assigned, so the nested binding, not null, is linked as
    // contained.
    setContainedBinding(this.scoreBinding);
  }

  public abstract void setMatchConfig(@Nullable MatchConfig matchConfig);
}

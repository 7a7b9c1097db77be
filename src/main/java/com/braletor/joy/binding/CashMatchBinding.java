/*
 * Holds the cash match screen's views as final fields, including contestItem, which is the binding
 * of an included layout rather than a view. It also holds two bindable variables, a view model and
 * the fragment, which subclasses store through their setters. The constructor registers
 * contestItem with setContainedBinding so the base ViewDataBinding treats it as part of this
 * binding. A concrete subclass supplies every view, in constructor order, before any setter can be
 * called.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.anbetter.danmuku.DanMuView;
import com.braletor.joy.controller.cash_match.fragment.CashMatchFragment;
import com.braletor.joy.controller.cash_match.viewmodel.CashMatchViewModel;
import com.braletor.joy.widget.CashContestItem;

/**
 * Views of the cash match screen: top bar, the contest items, the buttons, the danmaku and the included activity menu; and its view model and fragment.
 */
public abstract class CashMatchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;
  @NonNull
  public final TextView startButton;
  @NonNull
  public final TextView backButton;
  @NonNull
  public final TextView claimButton;
  @NonNull
  public final DanMuView danMuView;
  /**
   * A nested binding, not a view; it is also passed to setContainedBinding in the constructor.
   */
  @NonNull
  public final MoreMenuBaseBinding contestItem;
  @NonNull
  public final TextView refreshButton;
  @NonNull
  public final CashContestItem contestItemView;
  @NonNull
  public final TextView rulesButton;
  @NonNull
  public final TextView joyAmountText;
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final TextView helpButton;
  @Bindable
  protected CashMatchViewModel cashMatchViewModel;
  /**
   * Lets layout expressions reach the hosting fragment; assigned through setFragment and may be
   * null.
   */
  @Bindable
  protected CashMatchFragment fragment;

  protected CashMatchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView avatarImage
      , TextView startButton
      , TextView backButton
      , TextView claimButton
      , DanMuView danMuView
      , MoreMenuBaseBinding contestItem
      , TextView refreshButton
      , CashContestItem contestItemView
      , TextView rulesButton
      , TextView joyAmountText
      , RelativeLayout rootLayout
      , TextView helpButton) {
    super(bindingComponent, root, localFieldCount);
    this.avatarImage = avatarImage;
    this.startButton = startButton;
    this.backButton = backButton;
    this.claimButton = claimButton;
    this.danMuView = danMuView;
    this.contestItem = contestItem;
    // Must follow the assignment above. It records this binding as the container of the included
    // one, which ViewDataBinding uses to forward the included binding's rebind requests here.
    setContainedBinding(this.contestItem);
    this.refreshButton = refreshButton;
    this.contestItemView = contestItemView;
    this.rulesButton = rulesButton;
    this.joyAmountText = joyAmountText;
    this.rootLayout = rootLayout;
    this.helpButton = helpButton;
  }

  public abstract void setCashMatchViewModel(@Nullable CashMatchViewModel cashMatchViewModel);

  public abstract void setFragment(@Nullable CashMatchFragment fragment);
}

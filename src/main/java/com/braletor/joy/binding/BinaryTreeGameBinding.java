/*
 * Holds typed references to the views of a game screen: a countdown switcher, a slot machine
 * widget, a binary tree widget, title and counter texts and a top bar. It also holds a bindable
 * HappyChallengeViewModel. A subclass finds the views, passes them to the constructor and
 * implements setViewModel and the binding pass. Callers then reach the views through these public
 * final fields instead of looking them up by id.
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
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.controller.happy_challenge.viewmodel.HappyChallengeViewModel;
import com.braletor.joy.widget.BinaryTreeLayout;
import com.braletor.joy.widget.SlotMachineGame;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;

public abstract class BinaryTreeGameBinding extends ViewDataBinding {
  @NonNull
  public final BinaryTreeLayout binaryTreeLayout;

  @NonNull
  public final TextView buttonTextView;

  @NonNull
  public final TextSwitcher countdownSwitcher;

  @NonNull
  public final TextView forTopView;

  @NonNull
  public final SimpleDraweeView gameIconView;

  @NonNull
  public final LinearLayout gameLayout;

  @NonNull
  public final ShapeRelativeLayout gameSlotLayout;

  @NonNull
  public final TextView contentNumberView;

  @NonNull
  public final ImageView popImageView;

  @NonNull
  public final SlotMachineGame slotMachineGame;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final TextView ultimateBattleView;

  @NonNull
  public final TextView winCountView;

  /**
   * Bindable model that subclasses can read during their binding pass; it is written only through
   * setViewModel and may be null.
   */
  @Bindable
  protected HappyChallengeViewModel viewModel;

  /**
   * Passes the binding component, the root view and the number of observed fields to
   * ViewDataBinding, then stores each view once. The fields are final, so the set of views is
   * fixed for the life of the binding, and the subclass must pass each view in the position of its
   * matching parameter.
   */
  protected BinaryTreeGameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      BinaryTreeLayout binaryTreeLayout, TextView buttonTextView,
      TextSwitcher countdownSwitcher, TextView forTopView, SimpleDraweeView gameIconView,
      LinearLayout gameLayout, ShapeRelativeLayout gameSlotLayout, TextView contentNumberView,
      ImageView popImageView, SlotMachineGame slotMachineGame, TextView titleView,
      RelativeLayout topBarLayout, TextView ultimateBattleView, TextView winCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.binaryTreeLayout = binaryTreeLayout;
    this.buttonTextView = buttonTextView;
    this.countdownSwitcher = countdownSwitcher;
    this.forTopView = forTopView;
    this.gameIconView = gameIconView;
    this.gameLayout = gameLayout;
    this.gameSlotLayout = gameSlotLayout;
    this.contentNumberView = contentNumberView;
    this.popImageView = popImageView;
    this.slotMachineGame = slotMachineGame;
    this.titleView = titleView;
    this.topBarLayout = topBarLayout;
    this.ultimateBattleView = ultimateBattleView;
    this.winCountView = winCountView;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model marks anything dirty or
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable HappyChallengeViewModel viewModel);

}

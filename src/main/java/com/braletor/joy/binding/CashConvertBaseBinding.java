/*
 * Exposes the views of one conversion page as final fields, filled once by a concrete binding in
 * the order its constructor lists them. It also holds a bindable CashConvertInfo, which subclasses
 * receive through setConvertInfo. The views are mostly TextViews showing the amounts on each side,
 * held in a few layout containers.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evlaza.model.cash.types.CashConvertInfo;

/**
 * Views of one page of the cash conversion pager: the amounts on the "from" and "to" sides.
 */
public abstract class CashConvertBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView fromContestCardView;
  @NonNull
  public final RelativeLayout convertView;
  @NonNull
  public final TextView fromTreasureView;
  @NonNull
  public final TextView moneyNewText;
  @NonNull
  public final TextView moneyOldText;
  @NonNull
  public final TextView fromJoyView;
  @NonNull
  public final TextView fromChipView;
  @NonNull
  public final TextView toJoyView;
  @NonNull
  public final LinearLayout oldCoinLayout;
  @NonNull
  public final TextView toChipView;
  @NonNull
  public final RelativeLayout backgroundView;
  /**
   * Assigned by the subclass's setConvertInfo; may be null.
   */
  @Bindable
  protected CashConvertInfo convertInfo;

  /**
   * The twelve views must be passed in this exact order, since a subclass fills the arguments by
   * position from its own view lookup. Swapping two arguments of the same type still compiles but
   * binds the wrong view to the field.
   */
  protected CashConvertBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextView titleText
      , TextView fromContestCardView
      , RelativeLayout convertView
      , TextView fromTreasureView
      , TextView moneyNewText
      , TextView moneyOldText
      , TextView fromJoyView
      , TextView fromChipView
      , TextView toJoyView
      , LinearLayout oldCoinLayout
      , TextView toChipView
      , RelativeLayout backgroundView) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.fromContestCardView = fromContestCardView;
    this.convertView = convertView;
    this.fromTreasureView = fromTreasureView;
    this.moneyNewText = moneyNewText;
    this.moneyOldText = moneyOldText;
    this.fromJoyView = fromJoyView;
    this.fromChipView = fromChipView;
    this.toJoyView = toJoyView;
    this.oldCoinLayout = oldCoinLayout;
    this.toChipView = toChipView;
    this.backgroundView = backgroundView;
  }

  public abstract void setConvertInfo(@Nullable CashConvertInfo convertInfo);
}

/*
 * Exposes the button, cash icon, amount text, content text and light-animation image of a cash
 * reward layout as final fields for a concrete binding to fill.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class CashRewardBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView cashIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView lightAnim;

  /**
   * Arguments arrive in field order, and the subclass must cast each view to the declared type.
   * The count passed on tells ViewDataBinding how many observable fields to track.
   */
  protected CashRewardBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView button, ImageView cashIcon, TextView amountText, TextView content,
      ImageView lightAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.cashIcon = cashIcon;
    this.amountText = amountText;
    this.content = content;
    this.lightAnim = lightAnim;
  }
}

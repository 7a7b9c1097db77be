/*
 * Exposes the ten views of a list item layout as final public fields, next to the root and
 * observed-field count kept by the base ViewDataBinding. A concrete subclass resolves the views
 * and passes them to the protected constructor, which stores each one once, so the references stay
 * fixed for the binding's lifetime. It declares no view model variable, so nothing in it updates
 * the views.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Each argument is stored exactly as given, so a subclass must pass every view in its matching
   * parameter position. Several parameters are TextViews, so a swapped pair would still compile
   * and point a field at the wrong view.
   */
  protected ItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, LinearLayout contentLayout, View divider, ImageView icon,
      TextView footerText, RelativeLayout rootLayout, TextView labelText, TextView subtitleText,
      TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.icon = icon;
    this.footerText = footerText;
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}

/*
 * Holds final references to the fourteen views of a newbie guide layout: several text views, icon,
 * finger and light-animation images, a dashed line view, a frame, a relative layout, and a shimmer
 * layout. The protected constructor takes them in alphabetical field order, already cast, and
 * forwards the binding component, root and observed-field count to ViewDataBinding. Subclasses
 * decide which view in the layout fills each parameter.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.common.widget.DashLineView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public abstract class NewbieGuideBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView button;

  @NonNull
  public final FrameLayout buttonContent;

  @NonNull
  public final ShimmerLayout buttonLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final DashLineView dashLine;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView finger;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView joyRatio;

  @NonNull
  public final ImageView lightAnim;

  @NonNull
  public final TextView newbie;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView withdraw;

  /**
   * ShimmerLayout and DashLineView come from libraries, not the platform. A subclass that casts
   * the wrong slot to them fails with a ClassCastException when the binding is built.
   */
  protected NewbieGuideBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView button, FrameLayout buttonContent, ShimmerLayout buttonLayout, TextView content,
      RelativeLayout contentLayout, DashLineView dashLine, TextView description, ImageView finger,
      ImageView icon, TextView joyRatio, ImageView lightAnim, TextView newbie, TextView skip,
      TextView withdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonContent = buttonContent;
    this.buttonLayout = buttonLayout;
    this.content = content;
    this.contentLayout = contentLayout;
    this.dashLine = dashLine;
    this.description = description;
    this.finger = finger;
    this.icon = icon;
    this.joyRatio = joyRatio;
    this.lightAnim = lightAnim;
    this.newbie = newbie;
    this.skip = skip;
    this.withdraw = withdraw;
  }
}

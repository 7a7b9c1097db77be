/*
 * Keeps the result dialog's seven views as final fields, which a concrete binding fills once, by
 * position, through the constructor. It has no bindable variable and passes localFieldCount
 * straight to ViewDataBinding.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the happy challenge result dialog.
 */
public abstract class DashLineBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout closeFrame;
  @NonNull
  public final FrameLayout contentFrame;
  @NonNull
  public final ImageView lightAnim;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView descriptionView;
  @NonNull
  public final TextView buttonText;
  @NonNull
  public final TextView titleView;

  /**
   * Two FrameLayouts, two ImageViews and three TextViews arrive in a row, so arguments swapped
   * within one type still compile. The subclass's argument order decides which view each field
   * holds.
   */
  protected DashLineBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , FrameLayout closeFrame
      , FrameLayout contentFrame
      , ImageView lightAnim
      , ImageView iconImage
      , TextView descriptionView
      , TextView buttonText
      , TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.closeFrame = closeFrame;
    this.contentFrame = contentFrame;
    this.lightAnim = lightAnim;
    this.iconImage = iconImage;
    this.descriptionView = descriptionView;
    this.buttonText = buttonText;
    this.titleView = titleView;
  }
}

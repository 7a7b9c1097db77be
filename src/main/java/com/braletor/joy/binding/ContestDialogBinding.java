/*
 * Carries the reward dialog's eleven views as final fields, set once from a concrete binding's
 * constructor, with no bindable variable. The constructor takes them by position, so a subclass
 * must pass them in the declared order. Several arguments share the type TextView, View or
 * FrameLayout, so a wrong order still compiles and binds the wrong view.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of the reward dialog.
 */
public abstract class ContestDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;
  @NonNull
  public final TextView description;
  @NonNull
  public final TextView button;
  @NonNull
  public final TextView subButton;
  @NonNull
  public final SimpleDraweeView icon;
  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View buttonLayout;
  @NonNull
  public final View buttonContainer;
  @NonNull
  public final ImageView animationView;
  @NonNull
  public final FrameLayout closeButton;
  @NonNull
  public final FrameLayout dismissButton;
  @NonNull
  public final TextView joyRadio;

  protected ContestDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextView content
      , TextView description
      , TextView button
      , TextView subButton
      , SimpleDraweeView icon
      , View buttonLayout
      , View buttonContainer
      , ImageView animationView
      , FrameLayout closeButton
      , FrameLayout dismissButton
      , TextView joyRadio) {
    super(bindingComponent, root, localFieldCount);
    this.content = content;
    this.description = description;
    this.button = button;
    this.subButton = subButton;
    this.icon = icon;
    this.buttonLayout = buttonLayout;
    this.buttonContainer = buttonContainer;
    this.animationView = animationView;
    this.closeButton = closeButton;
    this.dismissButton = dismissButton;
    this.joyRadio = joyRadio;
  }
}

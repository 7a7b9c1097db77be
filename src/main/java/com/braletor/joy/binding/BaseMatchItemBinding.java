/*
 * Declares the views of a match item as public final fields. These are the game icon and name, the
 * result label, the two player avatars and their frame, the contest block, the countdown, the
 * again and cancel buttons, the status icon and the progress bar. A subclass casts each view out
 * of the mapped layout and passes them here in constructor order, and the constructor stores every
 * view unchanged. No variables or bound expressions are declared, so callers set view content
 * themselves through these fields.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.widget.shaped.ShapeTextView;

abstract public class BaseMatchItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView againButton;
  @NonNull
  public final FrameLayout avatarLayout;
  @NonNull
  public final TextView cancelButton;
  @NonNull
  public final RelativeLayout contestLayout;
  @NonNull
  public final TextView countdownText;
  @NonNull
  public final SimpleDraweeView gameIcon;
  @NonNull
  public final ShapeTextView gameName;
  @NonNull
  public final SimpleDraweeView opponentAvatar;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView resultType;
  @NonNull
  public final SimpleDraweeView selfAvatar;
  @NonNull
  public final ImageView statusIcon;

  /**
   * The parameters again, cancel and countdown land in againButton, cancelButton and
   * countdownText. The argument order must match the casts in the subclass: neighbouring
   * parameters share types, so a swap would still compile but wire the wrong view.
   */
  protected BaseMatchItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                                 , TextView again
                                 , FrameLayout avatarLayout
                                 , TextView cancel
                                 , RelativeLayout contestLayout
                                 , TextView countdown
                                 , SimpleDraweeView gameIcon
                                 , ShapeTextView gameName
                                 , SimpleDraweeView opponentAvatar
                                 , ProgressBar progressBar
                                 , TextView resultType
                                 , SimpleDraweeView selfAvatar
                                 , ImageView statusIcon
  ) {
    super(bindingComponent, root, localFieldCount);
    this.againButton = again;
    this.avatarLayout = avatarLayout;
    this.cancelButton = cancel;
    this.contestLayout = contestLayout;
    this.countdownText = countdown;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.opponentAvatar = opponentAvatar;
    this.progressBar = progressBar;
    this.resultType = resultType;
    this.selfAvatar = selfAvatar;
    this.statusIcon = statusIcon;
  }
}

/*
 * Declares the views of a match result layout as public final fields, which a subclass fills from
 * the mapped layout. These are an avatar, the game icon and name, the result label, the two player
 * avatars and their frame, the countdown, and the accept and again buttons. The constructor
 * forwards the binding component, root and observable field count to ViewDataBinding and stores
 * each view.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.widget.shaped.ShapeTextView;

abstract public class BaseMatchResultBinding extends ViewDataBinding {

  @NonNull
  public final TextView acceptButton;
  @NonNull
  public final TextView againButton;
  @NonNull
  public final SimpleDraweeView avatar;
  @NonNull
  public final FrameLayout avatarLayout;
  @NonNull
  public final TextView countdownText;
  @NonNull
  public final SimpleDraweeView gameIcon;
  @NonNull
  public final ShapeTextView gameName;
  @NonNull
  public final SimpleDraweeView opponentAvatar;
  @NonNull
  public final TextView resultType;
  @NonNull
  public final SimpleDraweeView selfAvatar;

  /**
   * Four parameters are TextViews and four are SimpleDraweeViews, so the subclass must pass them
   * in exactly this order. A swap still compiles but puts the wrong view behind a field.
   */
  protected BaseMatchResultBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                                   , TextView accept
                                   , TextView again
                                   , SimpleDraweeView avatar
                                   , FrameLayout avatarLayout
                                   , TextView countdown
                                   , SimpleDraweeView gameIcon
                                   , ShapeTextView gameName
                                   , SimpleDraweeView opponentAvatar
                                   , TextView resultType
                                   , SimpleDraweeView selfAvatar
  ) {
    super(bindingComponent, root, localFieldCount);
    this.acceptButton = accept;
    this.againButton = again;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.countdownText = countdown;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.opponentAvatar = opponentAvatar;
    this.resultType = resultType;
    this.selfAvatar = selfAvatar;
  }
}

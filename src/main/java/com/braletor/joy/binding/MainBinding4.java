/*
 * Declares the views of the self info page as public final fields, plus a bindable MainViewModel,
 * for a subclass to fill. The subclass constructor passes each view already cast to its type. The
 * constructor stores them in the same order, and setViewModel is left for the subclass to
 * implement. No binding logic lives here: dirty tracking and rebinding belong to the subclass.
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
import android.widget.TextView;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of the self info page: profile header, balances, menus and badges, and the main view model.
 */
public abstract class MainBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView notificationButton;
  @NonNull
  public final SimpleDraweeView avatarImage;
  @NonNull
  public final ImageView chipsIcon;
  /**
   * Typed as plain View, so callers can change its visibility or layout but reach no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View divider;
  @NonNull
  public final ImageView profileArrow;
  @NonNull
  public final RelativeLayout headerLayout;
  @NonNull
  public final RelativeLayout noticeMenu;
  @NonNull
  public final RelativeLayout signInMenu;
  @NonNull
  public final TextView inviteCodeText;
  @NonNull
  public final TextView inviteCodeMenu;
  @NonNull
  public final LinearLayout joyLayout;
  @NonNull
  public final TextView nicknameText;
  /**
   * Also a plain View, so showing or hiding it is all callers can do without a cast.
   */
  @NonNull
  public final View messageBadge;
  @NonNull
  public final TextView sendCashHint;
  @NonNull
  public final LinearLayout bottomMenu;
  @NonNull
  public final LinearLayout coinsActionLayout;
  @NonNull
  public final LinearLayout guidesLayout;
  @NonNull
  public final RelativeLayout taskMenu;
  @NonNull
  public final TextView userIdLabel;
  @NonNull
  public final RelativeLayout coinsLayout;
  @Bindable
  protected MainViewModel viewModel;

  /**
   * The parameter order must match the order in which the subclass passes its cast views. Swapping
   * two views of the same type, such as two RelativeLayouts, would compile but bind the wrong
   * view. localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks.
   */
  protected MainBinding4(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView notificationButton
      , SimpleDraweeView avatarImage
      , ImageView chipsIcon
      , View divider
      , ImageView profileArrow
      , RelativeLayout headerLayout
      , RelativeLayout noticeMenu
      , RelativeLayout signInMenu
      , TextView inviteCodeText
      , TextView inviteCodeMenu
      , LinearLayout joyLayout
      , TextView nicknameText
      , View messageBadge
      , TextView sendCashHint
      , LinearLayout bottomMenu
      , LinearLayout coinsActionLayout
      , LinearLayout guidesLayout
      , RelativeLayout taskMenu
      , TextView userIdLabel
      , RelativeLayout coinsLayout) {
    super(bindingComponent, root, localFieldCount);
    this.notificationButton = notificationButton;
    this.avatarImage = avatarImage;
    this.chipsIcon = chipsIcon;
    this.divider = divider;
    this.profileArrow = profileArrow;
    this.headerLayout = headerLayout;
    this.noticeMenu = noticeMenu;
    this.signInMenu = signInMenu;
    this.inviteCodeText = inviteCodeText;
    this.inviteCodeMenu = inviteCodeMenu;
    this.joyLayout = joyLayout;
    this.nicknameText = nicknameText;
    this.messageBadge = messageBadge;
    this.sendCashHint = sendCashHint;
    this.bottomMenu = bottomMenu;
    this.coinsActionLayout = coinsActionLayout;
    this.guidesLayout = guidesLayout;
    this.taskMenu = taskMenu;
    this.userIdLabel = userIdLabel;
    this.coinsLayout = coinsLayout;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model marks anything dirty or
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);
}

/*
 * Holds final references to the close and open controls, three login-packet text views and the
 * newbie container of a login packet dialog. The protected constructor receives them already cast
 * and forwards the binding component, root and observed-field count to ViewDataBinding.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LoginPacketBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView loginPacket;

  @NonNull
  public final TextView loginPacketDescription;

  @NonNull
  public final TextView loginPacketWithdraw;

  @NonNull
  public final RelativeLayout newbieLayout;

  @NonNull
  public final ImageView openButton;

  /**
   * openButton is an ImageView while closeButton is a TextView, so a subclass must cast each slot
   * to match.
   */
  protected LoginPacketBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView closeButton, TextView loginPacket, TextView loginPacketDescription,
      TextView loginPacketWithdraw, RelativeLayout newbieLayout, ImageView openButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.loginPacket = loginPacket;
    this.loginPacketDescription = loginPacketDescription;
    this.loginPacketWithdraw = loginPacketWithdraw;
    this.newbieLayout = newbieLayout;
    this.openButton = openButton;
  }
}

/*
 * Abstract base for a message row binding. It exposes the avatar ImageView, an unread
 * BadgeTextView and the message, time and username TextViews as public final fields. The
 * constructor parameters badge, lastMessage and time are stored as battleUnread, battleMessage and
 * battleTime, so callers use those field names.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.common.widget.BadgeTextView;

public abstract class MessageItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final BadgeTextView battleUnread;
  @NonNull
  public final TextView battleMessage;
  @NonNull
  public final TextView battleTime;
  @NonNull
  public final TextView username;

  protected MessageItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView avatar
      , BadgeTextView badge
      , TextView lastMessage
      , TextView time
      , TextView username
      ) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.battleUnread = badge;
    this.battleMessage = lastMessage;
    this.battleTime = time;
    this.username = username;
  }

}

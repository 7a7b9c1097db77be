/*
 * Abstract data-binding base for a conversation row. It exposes the avatar, unread badge, last
 * message, online indicator, time and username views as public final fields. It also holds a
 * bindable IMConversation, which each subclass receives through setConversation and turns into
 * view content during its binding pass.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.im.types.IMConversation;
import com.evlaza.common.widget.BadgeTextView;

public abstract class ConversationItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;
  @NonNull
  public final BadgeTextView badge;
  @NonNull
  public final TextView lastMessage;
  @NonNull
  public final View online;
  @NonNull
  public final TextView time;
  @NonNull
  public final TextView username;

  protected ConversationItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , SimpleDraweeView avatar
      , BadgeTextView badge
      , TextView lastMessage
      , View online
      , TextView time
      , TextView username
      ) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.badge = badge;
    this.lastMessage = lastMessage;
    this.online = online;
    this.time = time;
    this.username = username;
  }
  /**
   * Assigning this field directly, rather than through setConversation, sets no dirty bit, so the
   * views would keep their old content.
   */
  @Bindable
  protected IMConversation conversation;

  public abstract void setConversation(@Nullable IMConversation conversation);

}

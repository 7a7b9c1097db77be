/*
 * Immutable pair of unread counts, one for messages and one for rewards, which the generated Gson
 * adapter reads as ints from the server's JSON.
 */
package com.evlaza.model.message.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class NotificationUnread {

  public abstract int unread_message();

  public abstract int unread_reward();

  public static TypeAdapter<NotificationUnread> typeAdapter(Gson gson) {
    return new AutoValue_NotificationUnread.GsonTypeAdapter(gson);
  }
}

/*
 * Summary row of a conversation: its id, unread count, last activity time, last message and peer
 * user. Identity rests on id alone, because equals and hashCode ignore the other fields. As a
 * result, the copy made by markRead still equals the original and hashes the same.
 */
package com.braletor.joy.im.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class IMConversation {

  public abstract String id();

  public abstract int unread();

  public abstract ZonedDateTime lastActiveTime();

  public abstract String lastMessage();

  public abstract User user();

  public static IMConversation create(String id, int unread, ZonedDateTime lastActiveTime, String lastMessage, User user) {
    return new AutoValue_IMConversation(id, unread, lastActiveTime, lastMessage, user);
  }

  public static TypeAdapter<IMConversation> typeAdapter(Gson gson) {
    return new AutoValue_IMConversation.GsonTypeAdapter(gson);
  }

  /**
   * Returns a copy with unread set to 0 and every other field kept.
   */
  public IMConversation markRead() {
    return create(id(), 0, lastActiveTime(), lastMessage(), user());
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null) {
      return false;
    }

    // Uses getClass rather than instanceof, so only objects of exactly the same runtime class can
    // be equal.
    if (getClass() != obj.getClass()) {
      return false;
    }

    // Only id is compared; two conversations with different unread counts or messages but the same
    // id are equal.
    if (!id().equals(((IMConversation) obj).id())) {
      return false;
    }

    return true;
  }

  @Override public int hashCode() {
    // Requires id to be a decimal string within long range, or Long.valueOf throws
    // NumberFormatException; id "42" gives 31 + 42 = 73. Equal ids give equal hashes, which
    // matches equals.
    int hash = 31;
    // the id is parsed as a number
    hash = hash + Long.valueOf(id()).hashCode();

    return hash;
  }
}

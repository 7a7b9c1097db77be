/*
 * Holds one conversation summary: its id, unread count, last activity time, last message text and
 * user. The constructor rejects null for each reference and stores values as given. This class
 * defines no equals or hashCode.
 */
package com.braletor.joy.im.types;

import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

abstract class ConversationValue extends IMConversation {
  private final String id;
  /**
   * An int count here, unlike the boolean unread flag on messages. It has no range check, so a
   * negative value is kept.
   */
  private final int unread;
  private final ZonedDateTime lastActiveTime;
  private final String lastMessage;
  private final User user;

  ConversationValue(
      String id,
      int unread,
      ZonedDateTime lastActiveTime,
      String lastMessage,
      User user) {
    // Checks run field by field in parameter order, so if id and user are both null the error
    // names id.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.unread = unread;
    if (lastActiveTime == null) {
      throw new NullPointerException("Null lastActiveTime");
    }
    this.lastActiveTime = lastActiveTime;
    // Only null is rejected, so an empty lastMessage passes.
    if (lastMessage == null) {
      throw new NullPointerException("Null lastMessage");
    }
    this.lastMessage = lastMessage;
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public int unread() {
    return unread;
  }

  @Override
  public ZonedDateTime lastActiveTime() {
    return lastActiveTime;
  }

  @Override
  public String lastMessage() {
    return lastMessage;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public String toString() {
    return "IMConversation{"
        + "id=" + id
        + ", unread=" + unread
        + ", lastActiveTime=" + lastActiveTime
        + ", lastMessage=" + lastMessage
        + ", user=" + user
        + "}";
  }

}

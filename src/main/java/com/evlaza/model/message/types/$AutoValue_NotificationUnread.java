package com.evlaza.model.message.types;

abstract class $AutoValue_NotificationUnread extends NotificationUnread {

  private final int unread_message;

  private final int unread_reward;

  $AutoValue_NotificationUnread(
      int unread_message,
      int unread_reward) {
    this.unread_message = unread_message;
    this.unread_reward = unread_reward;
  }

  @Override
  public int unread_message() {
    return unread_message;
  }

  @Override
  public int unread_reward() {
    return unread_reward;
  }

  @Override
  public String toString() {
    return "NotificationUnread{"
        + "unread_message=" + unread_message + ", "
        + "unread_reward=" + unread_reward
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any NotificationUnread with the same two counts is equal, read through its accessors, even
    // if it is another subclass.
    if (o instanceof NotificationUnread) {
      NotificationUnread that = (NotificationUnread) o;
      return (this.unread_message == that.unread_message())
           && (this.unread_reward == that.unread_reward());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Int arithmetic wraps here. With both counts 0, the second multiply of 1000003 by 1000003
    // ends at -721379959.
    int h = 1;
    h *= 1000003;
    h ^= unread_message;
    h *= 1000003;
    h ^= unread_reward;
    return h;
  }

}

/*
 * Holds one immutable user request: three numeric ids, a status code, a channel, creation and
 * update times and an optional User. The constructor rejects a null channel or timestamp, so only
 * user can be null afterwards. equals, hashCode and toString cover all eight fields in the same
 * order.
 */
package com.evlaza.model.user_info.types;

import android.support.annotation.Nullable;

import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

abstract class $AutoValue_UserRequest extends UserRequest {

  private final long id;

  private final long uid;

  private final long friend_uid;

  private final int status;

  private final String channel;

  private final ZonedDateTime created_at;

  private final ZonedDateTime updated_at;

  @Nullable
  private final User user;

  $AutoValue_UserRequest(
      long id,
      long uid,
      long friend_uid,
      int status,
      String channel,
      ZonedDateTime created_at,
      ZonedDateTime updated_at,
      @Nullable User user) {
    this.id = id;
    this.uid = uid;
    this.friend_uid = friend_uid;
    this.status = status;
    // Checks run in parameter order, so when several values are null the exception names the
    // earliest one.
    if (channel == null) {
      throw new NullPointerException("Null channel");
    }
    this.channel = channel;
    if (created_at == null) {
      throw new NullPointerException("Null created_at");
    }
    this.created_at = created_at;
    if (updated_at == null) {
      throw new NullPointerException("Null updated_at");
    }
    this.updated_at = updated_at;
    this.user = user;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public long uid() {
    return uid;
  }

  @Override
  public long friend_uid() {
    return friend_uid;
  }

  @Override
  public int status() {
    return status;
  }

  @Override
  public String channel() {
    return channel;
  }

  @Override
  public ZonedDateTime created_at() {
    return created_at;
  }

  @Override
  public ZonedDateTime updated_at() {
    return updated_at;
  }

  @Nullable
  @Override
  public User user() {
    return user;
  }

  @Override
  public String toString() {
    return "UserRequest{"
        + "id=" + id + ", "
        + "uid=" + uid + ", "
        + "friend_uid=" + friend_uid + ", "
        + "status=" + status + ", "
        + "channel=" + channel + ", "
        + "created_at=" + created_at + ", "
        + "updated_at=" + updated_at + ", "
        + "user=" + user
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any UserRequest is compared through its accessors, not only this class; channel and the
    // timestamps are dereferenced unchecked because the constructor keeps them non-null.
    if (o instanceof UserRequest) {
      UserRequest that = (UserRequest) o;
      return (this.id == that.id())
          && (this.uid == that.uid())
          && (this.friend_uid == that.friend_uid())
          && (this.status == that.status())
          && (this.channel.equals(that.channel()))
          && (this.created_at.equals(that.created_at()))
          && (this.updated_at.equals(that.updated_at()))
          && ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and xors in one field, so field order matters; int overflow
    // simply wraps.
    int h = 1;
    h *= 1000003;
    // A long folds into an int by xoring its high half into its low half: id 0x100000002 gives
    // 0x100000003, which casts to 3.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (int) ((uid >>> 32) ^ uid);
    h *= 1000003;
    h ^= (int) ((friend_uid >>> 32) ^ friend_uid);
    h *= 1000003;
    h ^= status;
    h *= 1000003;
    h ^= channel.hashCode();
    h *= 1000003;
    h ^= created_at.hashCode();
    h *= 1000003;
    h ^= updated_at.hashCode();
    h *= 1000003;
    // A null user adds 0, in line with equals treating two null users as equal.
    h ^= (user == null) ? 0 : user.hashCode();
    return h;
  }

}

/*
 * Immutable user record with a long uid and required username and avatar strings. The constructor
 * rejects null for either string, which lets equals and hashCode call them without null checks.
 * uid is folded from long to int by XORing its two halves before it is mixed into the hash.
 */
package com.evlaza.model.user_info.types;

abstract class $AutoValue_UserInfo
    extends UserInfo {

  private final long uid;
  private final String username;
  private final String avatar;

  $AutoValue_UserInfo(
      long uid,
      String username,
      String avatar) {
    this.uid = uid;
    // The checks run in field order, so if both strings are null the exception message names
    // username.
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    if (avatar == null) {
      throw new NullPointerException("Null avatar");
    }
    this.avatar = avatar;
  }

  @Override
  public long uid() {
    return uid;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public String avatar() {
    return avatar;
  }

  @Override
  public String toString() {
    return "UserInfo{"
        + "uid=" + uid + ", "
        + "username=" + username + ", "
        + "avatar=" + avatar
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserInfo) {
      UserInfo that = (UserInfo) o;
      // uid is compared first as a primitive, and the string comparisons run only when the uids
      // match.
      return (this.uid == that.uid())
          && (this.username.equals(that.username()))
          && (this.avatar.equals(that.avatar()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((uid >>> 32) ^ uid);
    h$ *= 1000003;
    h$ ^= this.username.hashCode();
    h$ *= 1000003;
    h$ ^= this.avatar.hashCode();
    return h$;
  }

}

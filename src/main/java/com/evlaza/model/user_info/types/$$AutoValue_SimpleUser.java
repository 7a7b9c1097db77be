/*
 * Immutable user summary in which only username is required, while uid, birthday, avatar_url and
 * gender may be null. equals and hashCode treat two nulls as equal and hash a null field as 0, so
 * a value works as a map key whichever fields are absent.
 */
package com.evlaza.model.user_info.types;

import android.support.annotation.Nullable;

abstract class $$AutoValue_SimpleUser
    extends SimpleUser {

  private final Long uid;
  private final String username;
  private final String birthday;
  private final String avatar_url;
  private final Integer gender;

  $$AutoValue_SimpleUser(
      @Nullable Long uid,
      String username,
      @Nullable String birthday,
      @Nullable String avatar_url,
      @Nullable Integer gender) {
    this.uid = uid;
    // The check runs before the constructor finishes, so a null username throws
    // NullPointerException and no partly built instance is returned.
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    this.birthday = birthday;
    this.avatar_url = avatar_url;
    this.gender = gender;
  }

  @Nullable
  @Override
  public Long uid() {
    return uid;
  }

  @Override
  public String username() {
    return username;
  }

  @Nullable
  @Override
  public String birthday() {
    return birthday;
  }

  @Nullable
  @Override
  public String avatar_url() {
    return avatar_url;
  }

  @Nullable
  @Override
  public Integer gender() {
    return gender;
  }

  @Override
  public String toString() {
    return "SimpleUser{"
        + "uid=" + uid + ", "
        + "username=" + username + ", "
        + "birthday=" + birthday + ", "
        + "avatar_url=" + avatar_url + ", "
        + "gender=" + gender
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SimpleUser) {
      SimpleUser that = (SimpleUser) o;
      // Each nullable field matches only when both sides are null or the two values are equal by
      // equals. username needs no null branch because the constructor forbids null.
      return ((this.uid == null) ? (that.uid() == null) : this.uid.equals(that.uid()))
           && (this.username.equals(that.username()))
           && ((this.birthday == null) ? (that.birthday() == null) : this.birthday.equals(that.birthday()))
           && ((this.avatar_url == null) ? (that.avatar_url() == null) : this.avatar_url.equals(that.avatar_url()))
           && ((this.gender == null) ? (that.gender() == null) : this.gender.equals(that.gender()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each step multiplies by 1000003 and then XORs in the next field's hash, so the order of the
    // fields affects the result.
    h$ ^= (uid == null) ? 0 : this.uid.hashCode();
    h$ *= 1000003;
    h$ ^= this.username.hashCode();
    h$ *= 1000003;
    h$ ^= (birthday == null) ? 0 : this.birthday.hashCode();
    h$ *= 1000003;
    h$ ^= (avatar_url == null) ? 0 : this.avatar_url.hashCode();
    h$ *= 1000003;
    h$ ^= (gender == null) ? 0 : this.gender.hashCode();
    return h$;
  }

}

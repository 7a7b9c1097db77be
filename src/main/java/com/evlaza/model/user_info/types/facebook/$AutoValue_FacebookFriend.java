/*
 * Holds the three values of a FacebookFriend in final fields, rejecting nulls at construction and
 * rendering them in toString; equality and hashing come from FacebookFriend, which compares fb_id
 * only.
 */
package com.evlaza.model.user_info.types.facebook;

import com.evlaza.model.db.user.User;

abstract class $AutoValue_FacebookFriend extends FacebookFriend {

  private final String fb_id;

  private final String fb_name;

  private final User user;

  $AutoValue_FacebookFriend(
      String fb_id,
      String fb_name,
      User user) {
    // Each argument is checked before it is stored, so a missing value fails construction with a
    // message naming that field instead of surfacing later as a null.
    if (fb_id == null) {
      throw new NullPointerException("Null fb_id");
    }

    this.fb_id = fb_id;

    if (fb_name == null) {
      throw new NullPointerException("Null fb_name");
    }

    this.fb_name = fb_name;

    if (user == null) {
      throw new NullPointerException("Null user");
    }

    this.user = user;
  }

  @Override
  public String fb_id() {
    return fb_id;
  }

  @Override
  public String fb_name() {
    return fb_name;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public String toString() {
    return "FacebookFriend{"
        + "fb_id=" + fb_id + ", "
        + "fb_name=" + fb_name + ", "
        + "user=" + user
        + "}";
  }
}

/*
 * Declares a Facebook friend linked to a User, with a Gson adapter hook and a factory that copies
 * the id and name from a FacebookUser.
 */
package com.evlaza.model.user_info.types.facebook;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.evlaza.model.db.user.User;

@AutoValue public abstract class FacebookFriend {

  public abstract String fb_id();

  public abstract String fb_name();

  public abstract User user();

  public static TypeAdapter<FacebookFriend> typeAdapter(Gson gson) {
    return new AutoValue_FacebookFriend.GsonTypeAdapter(gson);
  }

  /**
   * Equality and hashCode use fb_id only, so two friends with the same fb_id but different names
   * or users are equal and count as one in a HashSet.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;

    if (getClass() != o.getClass()) {
      return false;
    } else {
      FacebookFriend user = (FacebookFriend) o;
      return this.fb_id().equals(user.fb_id());
    }
  }

  @Override public int hashCode() {
    int result = 1;
    result = 31 * result + this.fb_id().hashCode();
    return result;
  }

  public static FacebookFriend create(User user, FacebookUser fbUser) {
    return new AutoValue_FacebookFriend(fbUser.id(), fbUser.name(), user);
  }
}

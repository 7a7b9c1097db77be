/*
 * Immutable page of friend users read from JSON: a total count, the before, current and next page
 * positions as ints, and the users on this page.
 */
package com.evlaza.model.user_info.types;

import com.evlaza.model.db.user.User;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class PagedFriends {

  public abstract int total_number();

  public abstract int before();

  public abstract int current();

  public abstract int next();

  public abstract List<User> data();

  public static TypeAdapter<PagedFriends> typeAdapter(Gson gson) {
    return new AutoValue_PagedFriends.GsonTypeAdapter(gson);
  }
}

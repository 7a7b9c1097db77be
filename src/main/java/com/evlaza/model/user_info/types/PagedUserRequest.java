/*
 * Immutable page of user requests read from JSON: a total count, the before, current and next
 * positions, and this page's UserRequest entries.
 */
package com.evlaza.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class PagedUserRequest {

  public abstract int total_number();

  public abstract int before();

  public abstract int current();

  public abstract int next();

  public abstract List<UserRequest> data();

  public static TypeAdapter<PagedUserRequest> typeAdapter(Gson gson) {
    return new AutoValue_PagedUserRequest.GsonTypeAdapter(gson);
  }
}

/*
 * Immutable wrapper around a list of FacebookUser entries, read from JSON through its generated
 * Gson adapter and passed as a Parcelable.
 */
package com.evlaza.model.user_info.types.facebook;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class GraphInfo implements Parcelable {

  public abstract List<FacebookUser> data();

  public static TypeAdapter<GraphInfo> typeAdapter(Gson gson) {
    return new $AutoValue_GraphInfo.GsonTypeAdapter(gson);
  }
}

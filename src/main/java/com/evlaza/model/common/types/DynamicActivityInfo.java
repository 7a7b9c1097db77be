/*
 * Immutable AutoValue value of an activity entry: an int id plus image and url strings. It is
 * Parcelable, and Gson reads and writes it through the adapter that typeAdapter returns.
 */
package com.evlaza.model.common.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class DynamicActivityInfo implements Parcelable {

  public abstract int id();

  public abstract String image();

  public abstract String url();

  public static TypeAdapter<DynamicActivityInfo> typeAdapter(Gson gson) {
    return new $AutoValue_DynamicActivityInfo.GsonTypeAdapter(gson);
  }
}

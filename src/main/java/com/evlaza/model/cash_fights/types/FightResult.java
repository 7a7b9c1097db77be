/*
 * Holds the outcome of a fight as a value that can be put in a Parcel and read from JSON through
 * the Gson adapter that typeAdapter returns.
 */
package com.evlaza.model.cash_fights.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class FightResult implements Parcelable {
  public abstract String result_type();

  @Nullable public abstract Long result_winner_uid();

  public static TypeAdapter<FightResult> typeAdapter(Gson gson) {
    return new $AutoValue_FightResult.GsonTypeAdapter(gson);
  }
}

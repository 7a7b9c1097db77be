/*
 * Immutable, parcelable result of one joy championship entry: ids, period, score, rank and reward
 * values. typeAdapter returns the Gson adapter nested in $AutoValue_JoyChampionResult, while
 * Parcel support sits in AutoValue_JoyChampionResult.
 */
package com.evlaza.model.championship.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class JoyChampionResult implements Parcelable {

  public abstract int id();

  public abstract String period();

  public abstract String game_id();

  public abstract long uid();

  public abstract int joy_amount();

  public abstract float game_score();

  public abstract int rank();

  public abstract int reward_joy_amount();

  public abstract int has_reward();

  public static TypeAdapter<JoyChampionResult> typeAdapter(Gson gson) {
    return new $AutoValue_JoyChampionResult.GsonTypeAdapter(gson);
  }
}

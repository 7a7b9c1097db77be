/*
 * Immutable score result read from JSON through typeAdapter. unit is required, while the other
 * five values may be null.
 */
package com.evlaza.model.game.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class GameScoreResult  {

  /**
   * Returns the adapter that reads and writes all six keys under their accessor names.
   */
  public static TypeAdapter<GameScoreResult> typeAdapter(Gson gson) {
    return new AutoValue_GameScoreResult.GsonTypeAdapter(gson);
  }

  @Nullable
  public abstract Float best_score();

  public abstract String unit();

  @Nullable
  public abstract Float score();

  @Nullable
  public abstract Long training_record_id();

  @Nullable
  public abstract Integer reward_joy_amount();

  @Nullable
  public abstract Integer ad_reward_joy_amount();
}

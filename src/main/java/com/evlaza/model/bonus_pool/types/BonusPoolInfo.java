/*
 * Immutable value with three int fields: bonus_pool, bonus_pool_next and present_joy_hourly. The
 * Gson adapter returned by typeAdapter reads it from and writes it to JSON.
 */
package com.evlaza.model.bonus_pool.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class BonusPoolInfo {

  public abstract int bonus_pool();

  public abstract int bonus_pool_next();

  public abstract int present_joy_hourly();

  public static TypeAdapter<BonusPoolInfo> typeAdapter(Gson gson) {
    return new AutoValue_BonusPoolInfo.GsonTypeAdapter(gson);
  }
}

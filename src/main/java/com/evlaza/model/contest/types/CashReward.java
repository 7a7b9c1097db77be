/*
 * Immutable AutoValue holder of one int, cash_reward_amount. Gson reads and writes it through the
 * adapter that typeAdapter returns.
 */
package com.evlaza.model.contest.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class CashReward {

  public abstract int cash_reward_amount();

  public static TypeAdapter<CashReward> typeAdapter(Gson gson) {
    return new AutoValue_CashReward.GsonTypeAdapter(gson);
  }
}

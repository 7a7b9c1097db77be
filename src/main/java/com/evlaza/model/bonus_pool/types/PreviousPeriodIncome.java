/*
 * Immutable value with two int fields, bonus_amount and joy. The Gson adapter returned by
 * typeAdapter reads it from and writes it to JSON.
 */
package com.evlaza.model.bonus_pool.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PreviousPeriodIncome {

  public abstract int bonus_amount();

  public abstract int joy();

  public static TypeAdapter<PreviousPeriodIncome> typeAdapter(Gson gson) {
    return new AutoValue_PreviousPeriodIncome.GsonTypeAdapter(gson);
  }
}

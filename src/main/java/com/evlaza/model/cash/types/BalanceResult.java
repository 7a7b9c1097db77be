/*
 * Immutable account balance with a required total and two optional parts; fake() builds one with
 * all three set to zero, and typeAdapter gives Gson its reader and writer for the type.
 */
package com.evlaza.model.cash.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class BalanceResult {
  public abstract long balance();

  @Nullable public abstract Long deposit_balance();

  @Nullable public abstract Long withdrawable_balance();

  public static BalanceResult fake() {
    return new AutoValue_BalanceResult(0L, 0L, 0L);
  }

  public static TypeAdapter<BalanceResult> typeAdapter(Gson gson) {
    return new AutoValue_BalanceResult.GsonTypeAdapter(gson);
  }
}

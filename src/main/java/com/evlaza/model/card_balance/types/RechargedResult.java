/*
 * Immutable result holding one recharged flag; typeAdapter lets Gson build instances through
 * AutoValue_RechargedResult's nested adapter.
 */
package com.evlaza.model.card_balance.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class RechargedResult {

  public abstract boolean recharged();

  public static TypeAdapter<RechargedResult> typeAdapter(Gson gson) {
    return new AutoValue_RechargedResult.GsonTypeAdapter(gson);
  }
}

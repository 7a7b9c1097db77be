/*
 * Immutable chip, cash and joy amounts produced by a conversion; typeAdapter returns the Gson
 * adapter nested in AutoValue_CashConvertTo.
 */
package com.evlaza.model.cash.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class CashConvertTo {

  public abstract int chip_amount();

  public abstract int cash_amount();

  public abstract int joy_amount();

  public static TypeAdapter<CashConvertTo> typeAdapter(Gson gson) {
    return new AutoValue_CashConvertTo.GsonTypeAdapter(gson);
  }
}

/*
 * Immutable four-amount value for the source side of a cash conversion; typeAdapter gives Gson the
 * nested adapter that maps the amounts to and from JSON.
 */
package com.evlaza.model.cash.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class CashConvertFrom {

  public abstract int joy_amount();

  public abstract int chip_amount();

  public abstract int contest_card_amount();

  public abstract int treasure_card_amount();

  public static TypeAdapter<CashConvertFrom> typeAdapter(Gson gson) {
    return new AutoValue_CashConvertFrom.GsonTypeAdapter(gson);
  }
}

/*
 * Immutable pair of source and target conversion amounts, both required; typeAdapter supplies the
 * Gson adapter that reads and writes the pair.
 */
package com.evlaza.model.cash.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class CashConvertInfo {

  public abstract CashConvertFrom from();

  public abstract CashConvertTo to();

  public static TypeAdapter<CashConvertInfo> typeAdapter(Gson gson) {
    return new AutoValue_CashConvertInfo.GsonTypeAdapter(gson);
  }
}

/*
 * Immutable record of one multi-fight entry read from JSON through its generated Gson adapter: two
 * long ids, a game id string, an amount and two win counts.
 */
package com.evlaza.model.multi_fight.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class MultiFightInfo {

  public abstract long id();

  public abstract long uid();

  public abstract String game_id();

  public abstract int amount();

  public abstract int win_expect();

  public abstract int win_result();

  public static TypeAdapter<MultiFightInfo> typeAdapter(Gson gson) {
    return new AutoValue_MultiFightInfo.GsonTypeAdapter(gson);
  }
}

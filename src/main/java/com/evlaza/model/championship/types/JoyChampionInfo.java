/*
 * Immutable pair of current and previous ChampionSeason values. Instances come either from code
 * through create or from JSON through the adapter that typeAdapter supplies.
 */
package com.evlaza.model.championship.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class JoyChampionInfo {

  public abstract ChampionSeason current();

  public abstract ChampionSeason previous();

  public static JoyChampionInfo create(ChampionSeason current, ChampionSeason previous) {
    return new AutoValue_JoyChampionInfo(current, previous);
  }

  public static TypeAdapter<JoyChampionInfo> typeAdapter(Gson gson) {
    return new AutoValue_JoyChampionInfo.GsonTypeAdapter(gson);
  }
}

/*
 * Immutable AutoValue record of a battle: the long values id, uid, with_uid and voice_room_id, a
 * game_id string and a nested BattleRoom in room. typeAdapter gives Gson its JSON adapter.
 */
package com.evlaza.model.contest.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class BattleInfo {

  public abstract long id();

  public abstract long uid();

  public abstract long with_uid();

  public abstract String game_id();

  public abstract long voice_room_id();

  public abstract BattleRoom room();

  public static TypeAdapter<BattleInfo> typeAdapter(Gson gson) {
    return new AutoValue_BattleInfo.GsonTypeAdapter(gson);
  }
}

/*
 * Immutable AutoValue pair of strings, room_id and server_url, that BattleInfo holds as room. It
 * is converted to and from JSON by the adapter that typeAdapter builds.
 */
package com.evlaza.model.contest.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class BattleRoom {

  public abstract String room_id();

  public abstract String server_url();

  public static TypeAdapter<BattleRoom> typeAdapter(Gson gson) {
    return new AutoValue_BattleRoom.GsonTypeAdapter(gson);
  }
}

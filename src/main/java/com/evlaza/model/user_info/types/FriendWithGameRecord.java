/*
 * Immutable pairing of a User with that friend's game counts for wins, losses and draws. It can be
 * built with create or read from JSON through the generated Gson adapter.
 */
package com.evlaza.model.user_info.types;

import com.evlaza.model.db.user.User;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class FriendWithGameRecord {

  public abstract User user();

  public abstract int game_win();

  public abstract int game_lose();

  public abstract int game_draw();

  /**
   * Lets code build a record from counts it already holds, for example a user with 3 wins, 1 loss
   * and 0 draws, without going through JSON.
   */
  public static FriendWithGameRecord create(User user, int game_win, int game_lose, int game_draw) {
    return new AutoValue_FriendWithGameRecord(user, game_win, game_lose, game_draw);
  }

  public static TypeAdapter<FriendWithGameRecord> typeAdapter(Gson gson) {
    return new AutoValue_FriendWithGameRecord.GsonTypeAdapter(gson);
  }
}

/*
 * Holds one match result for a user, keyed by fight id together with match type. The result is
 * stored as an int code, one of the constants WIN, LOSE or DRAW.
 */
package com.evlaza.model.db.game;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.support.annotation.NonNull;

/**
 * 游戏战绩
 *
 */

@Entity(tableName = "game_record", primaryKeys = {"fight_id", "match_type"})
public class GameRecord {

  // These codes are the values expected in game_result; @Ignore keeps the constants out of the
  // table.
  @Ignore
  public static final int WIN = 1;

  @Ignore
  public static final int LOSE = 2;

  @Ignore
  public static final int DRAW = 0;

  // Together with match_type, this forms the composite primary key, so neither one alone
  // identifies a record.
  private long fight_id;

  @NonNull
  private String match_type;

  private long uid;

  private int game_result;

  private long timestamp;

  // Room fills rows through this constructor, and the parameter names must match the column names.
  public GameRecord(long fight_id, String match_type, long uid, int game_result, long timestamp) {
    this.fight_id = fight_id;
    this.match_type = match_type;
    this.uid = uid;
    this.game_result = game_result;
    this.timestamp = timestamp;
  }

  public long getFight_id() {
    return fight_id;
  }

  public void setFight_id(long fight_id) {
    this.fight_id = fight_id;
  }

  public String getMatch_type() {
    return match_type;
  }

  public void setMatch_type(String match_type) {
    this.match_type = match_type;
  }

  public long getUid() {
    return uid;
  }

  public void setUid(long uid) {
    this.uid = uid;
  }

  public int getGame_result() {
    return game_result;
  }

  public void setGame_result(int game_result) {
    this.game_result = game_result;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  // Prints the values in key order first, then uid, result code and timestamp.
  @Override
  public String toString() {
    return "GameRecord (" + fight_id + ", " + match_type + ", " + uid + ", " + game_result + ", " + timestamp + ")";
  }
}

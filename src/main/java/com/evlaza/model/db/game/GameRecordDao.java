/*
 * Stores and reads rows of game_record. The tuple queries summarise a user's results as one count
 * per result code.
 */
package com.evlaza.model.db.game;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

/**
 * GameRecord Dao
 *
 */

@SuppressWarnings("unused")
@Dao
public interface GameRecordDao {

  /**
   * REPLACE means a record with the same (fight_id, match_type) overwrites the stored one.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertGameRecord(GameRecord... gameRecords);

  /**
   * Matches any of the given user ids, but only within one match type.
   */
  @Query("SELECT * FROM game_record WHERE uid IN (:uids) AND match_type = :matchType")
  List<GameRecord> queryGameRecord(String matchType, long[] uids);

  /**
   * Returns one row per result code with its count in amount, sorted ascending. DRAW (0) comes
   * before WIN (1) and LOSE (2), and codes with no records are left out.
   */
  @Query("SELECT game_result,count(fight_id) AS amount FROM game_record WHERE uid = :uid GROUP BY game_result ORDER BY game_result")
  List<GameResultTuple> queryGameRecordTuple(long uid);

  @Query("SELECT game_result,count(fight_id) AS amount FROM game_record WHERE uid = :uid AND match_type = :matchType GROUP BY game_result ORDER BY game_result")
  List<GameResultTuple> queryGameRecordTuple(long uid, String matchType);

  @Query("DELETE FROM game_record")
  void deleteAll();
}

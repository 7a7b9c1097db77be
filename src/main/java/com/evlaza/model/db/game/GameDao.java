/*
 * Queries and writes rows of the game table. Flowable methods emit again each time the table
 * changes, while the plain methods return one snapshot and must be called off the main thread.
 */
package com.evlaza.model.db.game;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

@SuppressWarnings("unused")
@Dao
public interface GameDao {

  @Query("SELECT * FROM game")
  Flowable<List<Game>> getAll();

  @Query("SELECT * FROM game")
  List<Game> getAllGame();

  @Query("SELECT * FROM game WHERE type = :type")
  Flowable<List<Game>> queryGameByType(String type);

  /**
   * The varargs expand into the IN list, so passing "single" and "double" returns games of either
   * type.
   */
  @Query("SELECT * FROM game WHERE type IN (:types)")
  List<Game> getAllGameByType(String... types);

  @Query("SELECT * FROM game WHERE type IN (:types)")
  Flowable<List<Game>> obserAllGameByType(String... types);

  /**
   * Returns null when no row has this id.
   */
  @Query("SELECT * FROM game WHERE id = :id")
  Game getGameById(String id);

  @Query("SELECT * FROM game WHERE id = :id")
  Flowable<Game> queryByIdFlowable(String id);

  /**
   * Single signals an error instead of a value when no row matches, while the Maybe variant below
   * completes empty.
   */
  @Query("SELECT * FROM game WHERE id = :id")
  Single<Game> queryByIdSingle(String id);

  @Query("SELECT * FROM game WHERE id = :id")
  Maybe<Game> queryByIdMaybe(String id);

  @Query("DELETE FROM game")
  void deleteAll();

  @Query("DELETE FROM game WHERE type = :type")
  void deleteAllByType(String type);

  /**
   * REPLACE overwrites an existing row with the same id rather than failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<Game> gameList);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertGame(Game game);
}

/*
 * Stores and reads game records in the game_record table through a Room database handle. The
 * constructor prepares a replace-on-conflict insert and a reusable delete-all statement, and each
 * write runs inside its own transaction. Each read acquires a pooled query, binds its arguments by
 * 1-based position, copies the cursor rows into a list, and then closes the cursor and releases
 * the query.
 */
package com.evlaza.model.db.game;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class GameRecordDao_Impl implements GameRecordDao {
  private final RoomDatabase db;

  /**
   * Built once and reused for every insert; it binds GameRecord fields in the column order of its
   * INSERT statement.
   */
  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public GameRecordDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<GameRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique constraint overwrite the stored row
        // rather than fail the insert.
        return "INSERT OR REPLACE INTO `game_record`(`fight_id`,`match_type`,`uid`,`game_result`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameRecord value) {
        // Positions 1 to 5 follow the column list in createQuery, so reordering either side binds
        // values to the wrong columns.
        stmt.bindLong(1, value.getFight_id());
        // A null match type is stored as SQL NULL rather than passed to bindString.
        if (value.getMatch_type() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMatch_type());
        }
        stmt.bindLong(3, value.getUid());
        stmt.bindLong(4, value.getGame_result());
        stmt.bindLong(5, value.getTimestamp());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM game_record";
        return _query;
      }
    };
  }

  @Override
  public void insertGameRecord(GameRecord... records) {
    // All records go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole batch, so none are kept.
    db.beginTransaction();
    try {
      insertionAdapter.insert(records);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the pooled
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<GameResultTuple> queryGameRecordTuple(long uid, String match_type) {
    final String _sql = "SELECT game_result,count(fight_id) AS amount FROM game_record WHERE uid = ? AND match_type = ? GROUP BY game_result ORDER BY game_result";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    // A null match type binds NULL, and match_type = NULL is never true in SQL, so the query then
    // returns an empty list.
    if (match_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, match_type);
    }
    // For uid 7 with stored results 0, 1, 1, the rows come back ordered by result as (0,1) and
    // (1,2), giving one tuple per distinct result.
    final Cursor _cursor = db.query(_statement);
    try {
      // Columns are looked up by name, so a missing alias throws instead of reading the wrong
      // column.
      final int _cursorIndexOfGameResult = _cursor.getColumnIndexOrThrow("game_result");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final List<GameResultTuple> _result = new ArrayList<GameResultTuple>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameResultTuple _item;
        final int _tmpGame_result;
        _tmpGame_result = _cursor.getInt(_cursorIndexOfGameResult);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        _item = new GameResultTuple(_tmpGame_result,_tmpAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is returned to its pool on every path, including an
      // exception while reading.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GameResultTuple> queryGameRecordTuple(long uid) {
    // Same grouping as the overload above, but across all of the user's match types together.
    final String _sql = "SELECT game_result,count(fight_id) AS amount FROM game_record WHERE uid = ? GROUP BY game_result ORDER BY game_result";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfGameResult = _cursor.getColumnIndexOrThrow("game_result");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final List<GameResultTuple> _result = new ArrayList<GameResultTuple>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameResultTuple _item;
        final int _tmpGame_result;
        _tmpGame_result = _cursor.getInt(_cursorIndexOfGameResult);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        _item = new GameResultTuple(_tmpGame_result,_tmpAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GameRecord> queryGameRecord(String match_type, long[] uid) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM game_record WHERE uid IN (");
    // A null uid array throws NullPointerException here. An empty array appends no placeholders,
    // which moves match_type to index 1.
    final int _inputSize = uid.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND match_type = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // For uid {3, 5} the SQL becomes uid IN (?,?) AND match_type = ?, with the uids bound at 1 and
    // 2 and match_type at 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : uid) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    if (match_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, match_type);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfFightId = _cursor.getColumnIndexOrThrow("fight_id");
      final int _cursorIndexOfMatchType = _cursor.getColumnIndexOrThrow("match_type");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfGameResult = _cursor.getColumnIndexOrThrow("game_result");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final List<GameRecord> _result = new ArrayList<GameRecord>(_cursor.getCount());
      // Each row becomes one GameRecord built from all five columns. Duplicate uids in the input
      // do not duplicate rows, because IN matches each row once.
      while(_cursor.moveToNext()) {
        final GameRecord _item_1;
        final long _tmpFight_id;
        _tmpFight_id = _cursor.getLong(_cursorIndexOfFightId);
        final String _tmpMatch_type;
        _tmpMatch_type = _cursor.getString(_cursorIndexOfMatchType);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final int _tmpGame_result;
        _tmpGame_result = _cursor.getInt(_cursorIndexOfGameResult);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item_1 = new GameRecord(_tmpFight_id,_tmpMatch_type,_tmpUid,_tmpGame_result,_tmpTimestamp);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

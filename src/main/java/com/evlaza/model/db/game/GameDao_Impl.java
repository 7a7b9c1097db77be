/*
 * Implements GameDao over the game table. Writes go through a replacing insert adapter or one of
 * two shared delete statements, and each runs inside its own transaction on __db. Reads build a
 * RoomSQLiteQuery, then readList turns each cursor row into a Game, and first takes the first of
 * those. Synchronous, Single and Maybe reads release their query after one run. Flowable reads
 * keep the query for every re-run after a change to game and release it only when their callable
 * is finalized.
 */
package com.evlaza.model.db.game;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the game table, in the shape Room 1.1.1 writes (no Room processor is run).
 */
public class GameDao_Impl implements GameDao {
  /**
   * Database that owns every statement here; all transactions, queries and invalidation tracking
   * for the game table go through it.
   */
  private final RoomDatabase __db;

  /**
   * Inserts with INSERT OR REPLACE, so a Game whose id already exists overwrites that row instead
   * of failing on the primary key.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGame;

  /**
   * Reused statement: acquire lends it out and release must give it back, which deleteAll does in
   * its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reused DELETE with one type parameter, bound again on each call to deleteAllByType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByType;

  public GameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGame = new EntityInsertionAdapter<Game>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders, in the same column order in which bind fills them, 1 to 11.
        return "INSERT OR REPLACE INTO `game`(`id`,`name`,`type`,`icon_url`,`screen_orientation`,`html_url`,`zip_url`,`update_timestamp`,`background_url`,`player_num`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Game value) {
        // Strings go through bindString so that a null field becomes SQL NULL; the statement's own
        // bindString does not accept null.
        bindString(stmt, 1, value.getId());
        bindString(stmt, 2, value.getName());
        bindString(stmt, 3, value.getType());
        bindString(stmt, 4, value.getIcon_url());
        bindString(stmt, 5, value.getScreen_orientation());
        bindString(stmt, 6, value.getHtml_url());
        bindString(stmt, 7, value.getZip_url());
        // The two numeric columns, update_timestamp and player_num, are bound with bindLong and
        // have no null case.
        stmt.bindLong(8, value.getUpdate_timestamp());
        bindString(stmt, 9, value.getBackground_url());
        stmt.bindLong(10, value.getPlayer_num());
        bindString(stmt, 11, value.getTag());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM game";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM game WHERE type = ?";
        return _query;
      }
    };
  }

  /**
   * Binds value at index, or NULL when value is null; every string column and deleteAllByType's
   * parameter use it.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertAll(List<Game> gameList) {
    // The whole list goes in under one transaction: if any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGame.insert(gameList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGame(Game game) {
    // Same pattern as insertAll for one Game: the row is committed only if the insert returns
    // normally.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGame.insert(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction opens and released only after
    // endTransaction, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllByType(String type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByType.acquire();
    __db.beginTransaction();
    try {
      // A null type binds NULL, and type = NULL is never true in SQL, so the call then deletes no
      // rows.
      bindString(_stmt, 1, type);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByType.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Game>> getAll() {
    // The query has no parameters; flowable keeps it for the stream's lifetime and reuses it on
    // every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM game", 0);
    return flowable(_statement);
  }

  @Override
  public List<Game> getAllGame() {
    // Runs once on the calling thread; the query is released in finally because nothing else holds
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM game", 0);
    try {
      return readList(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Game>> queryGameByType(String type) {
    // Same null rule as deleteAllByType: a null type matches no row, so the stream emits empty
    // lists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM game WHERE type = ?", 1);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    return flowable(_statement);
  }

  @Override
  public List<Game> getAllGameByType(String... types) {
    // One placeholder per element of types; typesQuery builds the SQL, and the query is released
    // after this single read.
    final RoomSQLiteQuery _statement = typesQuery(types);
    try {
      return readList(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Game>> obserAllGameByType(String... types) {
    // The query built here is handed to flowable, which owns it from then on and releases it on
    // finalize.
    return flowable(typesQuery(types));
  }

  @Override
  public Game getGameById(String id) {
    // id is the primary key, so first sees at most one row; a missing id gives null.
    final RoomSQLiteQuery _statement = idQuery(id);
    try {
      return first(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Flowable<Game> queryByIdFlowable(String id) {
    final RoomSQLiteQuery _statement = idQuery(id);
    // The callable runs again each time the game table changes, so the bound statement must
    // outlive one run and is released only in finalize. When no row has this id, first returns
    // null and that run emits no item.
    return RxRoom.createFlowable(__db, new String[]{"game"}, new Callable<Game>() {
      @Override
      public Game call() throws Exception {
        return first(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Game> queryByIdSingle(String id) {
    final RoomSQLiteQuery _statement = idQuery(id);
    return Single.fromCallable(new Callable<Game>() {
      @Override
      public Game call() throws Exception {
        try {
          final Game _result = first(_statement);
          // Single cannot carry null, so an absent id becomes EmptyResultSetException with the SQL
          // text, which reaches the subscriber as onError.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _statement.release();
        }
      }
    });
  }

  @Override
  public Maybe<Game> queryByIdMaybe(String id) {
    final RoomSQLiteQuery _statement = idQuery(id);
    // A null result from first completes the Maybe empty instead of emitting a value.
    return Maybe.fromCallable(new Callable<Game>() {
      @Override
      public Game call() throws Exception {
        try {
          return first(_statement);
        } finally {
          _statement.release();
        }
      }
    });
  }

  /**
   * Wraps a query as a Flowable tied to the game table: RxRoom re-runs call after each
   * invalidation of game and emits the fresh list, and every run reuses the same query until the
   * callable is finalized.
   */
  private Flowable<List<Game>> flowable(final RoomSQLiteQuery _statement) {
    return RxRoom.createFlowable(__db, new String[]{"game"}, new Callable<List<Game>>() {
      @Override
      public List<Game> call() throws Exception {
        return readList(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private static RoomSQLiteQuery idQuery(String id) {
    // Builds, binds and returns the by-id query; the caller owns it and must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM game WHERE id = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return _statement;
  }

  /** "SELECT * FROM game WHERE type IN (?,?,...)" with one placeholder per type. */
  private static RoomSQLiteQuery typesQuery(String[] types) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM game WHERE type IN (");
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // For types {"a","b"} the text becomes SELECT * FROM game WHERE type IN (?,?) and the loop
    // below binds "a" to 1 and "b" to 2. A null element binds NULL, which matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return _statement;
  }

  /**
   * Reads every row and keeps the first; the list is empty only when nothing matched, and then
   * null is returned.
   */
  private Game first(RoomSQLiteQuery _statement) {
    final List<Game> _list = readList(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  /**
   * Runs the query and maps each row to a Game. It neither acquires nor releases _statement, which
   * stays the caller's to release.
   */
  private List<Game> readList(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks any of them.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("icon_url");
      final int _cursorIndexOfScreenOrientation = _cursor.getColumnIndexOrThrow("screen_orientation");
      final int _cursorIndexOfHtmlUrl = _cursor.getColumnIndexOrThrow("html_url");
      final int _cursorIndexOfZipUrl = _cursor.getColumnIndexOrThrow("zip_url");
      final int _cursorIndexOfUpdateTimestamp = _cursor.getColumnIndexOrThrow("update_timestamp");
      final int _cursorIndexOfBackgroundUrl = _cursor.getColumnIndexOrThrow("background_url");
      final int _cursorIndexOfPlayerNum = _cursor.getColumnIndexOrThrow("player_num");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      // Sized from getCount so the list need not grow while rows are added.
      final List<Game> _result = new ArrayList<Game>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The 11-argument constructor takes the columns in table order.
        final Game _item = new Game(
            _cursor.getString(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfType),
            _cursor.getString(_cursorIndexOfIconUrl),
            _cursor.getString(_cursorIndexOfScreenOrientation),
            _cursor.getString(_cursorIndexOfHtmlUrl),
            _cursor.getString(_cursorIndexOfZipUrl),
            _cursor.getLong(_cursorIndexOfUpdateTimestamp),
            _cursor.getString(_cursorIndexOfBackgroundUrl),
            _cursor.getInt(_cursorIndexOfPlayerNum),
            _cursor.getString(_cursorIndexOfTag));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed here even when mapping a row throws.
      _cursor.close();
    }
  }
}

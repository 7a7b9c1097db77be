/*
 * Opens the app's SQLite database at schema version 4 and defines its user, game and game_record
 * tables. The same callback creates the tables on first open, drops them, and checks after any
 * migration that each table matches the expected columns, failing fast if not. The three tables
 * are registered with an invalidation tracker so that observable queries learn when rows change.
 * clearAllTables wipes every row in one transaction. Each DAO accessor lazily creates one shared
 * instance per database object.
 */
package com.evlaza.model.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.evlaza.model.db.game.GameDao;
import com.evlaza.model.db.game.GameDao_Impl;
import com.evlaza.model.db.game.GameRecordDao;
import com.evlaza.model.db.game.GameRecordDao_Impl;
import com.evlaza.model.db.user.UserDao;
import com.evlaza.model.db.user.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class DatabaseHelper_Impl extends DatabaseHelper {
  /**
   * Volatile so that the unlocked first read in userDao() sees a fully built instance published
   * inside the synchronized block; the next two fields work the same way.
   */
  private volatile UserDao _userDao;

  private volatile GameDao _gameDao;

  private volatile GameRecordDao _gameRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version. The first string passed after the delegate is the same value
    // written into room_master_table in createAllTables, and the two must stay in step whenever
    // the schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `id` TEXT, `username` TEXT, `avatar_url` TEXT, `gender` INTEGER NOT NULL, `birthday` TEXT, `country` TEXT, `province` TEXT, `city` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game` (`id` TEXT NOT NULL, `name` TEXT, `type` TEXT, `icon_url` TEXT, `screen_orientation` TEXT, `html_url` TEXT, `zip_url` TEXT, `update_timestamp` INTEGER NOT NULL, `background_url` TEXT, `player_num` INTEGER NOT NULL, `tag` TEXT, PRIMARY KEY(`id`))");
        // The primary key is the pair (fight_id, match_type), so one fight id can hold one row per
        // match type, and a second insert of the same pair replaces the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_record` (`fight_id` INTEGER NOT NULL, `match_type` TEXT NOT NULL, `uid` INTEGER NOT NULL, `game_result` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`fight_id`, `match_type`))");
        // room_master_table keeps the schema identity value; INSERT OR REPLACE on the fixed id 42
        // keeps it to a single row across repeated creates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0f6502a43b4e5aaab232e040404e351d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables and leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `game`");
        _db.execSQL("DROP TABLE IF EXISTS `game_record`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so it is checked before the
        // indexed loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker is initialised and before the
        // callbacks run, so anything they trigger can already reach it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each expected column records its name, SQL type, NOT NULL flag and its position in the
        // primary key, counted from 1, or 0 when it is not part of the key. In game_record below,
        // fight_id is 1 and match_type is 2, which matches PRIMARY KEY(`fight_id`, `match_type`).
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(10);
        _columnsUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsUser.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0));
        _columnsUser.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0));
        _columnsUser.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsUser.put("province", new TableInfo.Column("province", "TEXT", false, 0));
        _columnsUser.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsUser.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the table's real schema from the open database so it can be compared with the
        // expected description.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // The tables are checked in the order user, game, game_record. The first mismatch throws,
        // and its message shows both the expected and the found description.
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.evlaza.model.db.user.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsGame = new HashMap<String, TableInfo.Column>(11);
        _columnsGame.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGame.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsGame.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsGame.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0));
        _columnsGame.put("screen_orientation", new TableInfo.Column("screen_orientation", "TEXT", false, 0));
        _columnsGame.put("html_url", new TableInfo.Column("html_url", "TEXT", false, 0));
        _columnsGame.put("zip_url", new TableInfo.Column("zip_url", "TEXT", false, 0));
        _columnsGame.put("update_timestamp", new TableInfo.Column("update_timestamp", "INTEGER", true, 0));
        _columnsGame.put("background_url", new TableInfo.Column("background_url", "TEXT", false, 0));
        _columnsGame.put("player_num", new TableInfo.Column("player_num", "INTEGER", true, 0));
        _columnsGame.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGame = new TableInfo("game", _columnsGame, _foreignKeysGame, _indicesGame);
        final TableInfo _existingGame = TableInfo.read(_db, "game");
        if (! _infoGame.equals(_existingGame)) {
          throw new IllegalStateException("Migration didn't properly handle game(com.evlaza.model.db.game.Game).\n"
                  + " Expected:\n" + _infoGame + "\n"
                  + " Found:\n" + _existingGame);
        }
        final HashMap<String, TableInfo.Column> _columnsGameRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsGameRecord.put("fight_id", new TableInfo.Column("fight_id", "INTEGER", true, 1));
        _columnsGameRecord.put("match_type", new TableInfo.Column("match_type", "TEXT", true, 2));
        _columnsGameRecord.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
        _columnsGameRecord.put("game_result", new TableInfo.Column("game_result", "INTEGER", true, 0));
        _columnsGameRecord.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameRecord = new TableInfo("game_record", _columnsGameRecord, _foreignKeysGameRecord, _indicesGameRecord);
        final TableInfo _existingGameRecord = TableInfo.read(_db, "game_record");
        if (! _infoGameRecord.equals(_existingGameRecord)) {
          throw new IllegalStateException("Migration didn't properly handle game_record(com.evlaza.model.db.game.GameRecord).\n"
                  + " Expected:\n" + _infoGameRecord + "\n"
                  + " Found:\n" + _existingGameRecord);
        }
      }
    }, "0f6502a43b4e5aaab232e040404e351d", "a9648d59534788c76007ee2c88180058");
    // The helper is built from the caller's context and database name, with the RoomOpenHelper
    // above as its callback. The configured factory decides which helper implementation is
    // created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Changes to these three tables, named as in SQL, are what notify observable queries such as
    // the Flowable methods in the DAOs.
    return new InvalidationTracker(this, "user","game","game_record");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so callers must run this on a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapping the three deletes in one transaction means either every table is emptied or, on
      // failure, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `game`");
      _db.execSQL("DELETE FROM `game_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs only after the transaction has ended. VACUUM runs only when no
      // transaction is still open, for example when this call sits inside an outer one, because
      // SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Uses double-checked locking on this object: the fast path skips the lock once the field is
   * set, and the re-check inside the lock stops two threads from each building a UserDao_Impl.
   * gameDao and gameRecordDao follow the same pattern.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public GameDao gameDao() {
    if (_gameDao != null) {
      return _gameDao;
    } else {
      synchronized(this) {
        if(_gameDao == null) {
          _gameDao = new GameDao_Impl(this);
        }
        return _gameDao;
      }
    }
  }

  @Override
  public GameRecordDao gameRecordDao() {
    if (_gameRecordDao != null) {
      return _gameRecordDao;
    } else {
      synchronized(this) {
        if(_gameRecordDao == null) {
          _gameRecordDao = new GameRecordDao_Impl(this);
        }
        return _gameRecordDao;
      }
    }
  }
}

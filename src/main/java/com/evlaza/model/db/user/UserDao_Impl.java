/*
 * Implements UserDao over the user table. Writes use three entity adapters (a replacing insert, a
 * delete by uid and an update by uid) plus three shared delete statements run by execute, each
 * inside its own transaction on __db. Reads build a RoomSQLiteQuery and map rows through readList.
 * Synchronous and Maybe reads release their query after one run. The LiveData and Flowable reads
 * re-run it on every change to user and release it only when finalized.
 */
package com.evlaza.model.db.user;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room DAO for the user table, in the shape Room 1.1.1 writes (no Room processor is run).
 */
public class UserDao_Impl implements UserDao {
  /**
   * Database used for every transaction, query and invalidation observer below.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE, so inserting a uid that already exists replaces that whole row, status
   * included.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUser;

  /**
   * Deletes by uid alone; the other fields of the given User play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;

  /**
   * Rewrites all ten columns of the row whose uid matches; a user with no row is not created.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Removes every row whose status is 3, the value isFriend tests, and leaves the other users in
   * place.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFriends;

  /**
   * Takes its uid as placeholder 1, which execute binds.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders, which bindUser fills in this column order.
        return "INSERT OR REPLACE INTO `user`(`uid`,`id`,`username`,`avatar_url`,`gender`,`birthday`,`country`,`province`,`city`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        bindUser(stmt, value);
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement. updateUsers then ends its
        // transaction without committing.
        return "UPDATE OR ABORT `user` SET `uid` = ?,`id` = ?,`username` = ?,`avatar_url` = ?,`gender` = ?,`birthday` = ?,`country` = ?,`province` = ?,`city` = ?,`status` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        bindUser(stmt, value);
        // Placeholder 11 is the WHERE key and carries the same uid as placeholder 1, so an update
        // rewrites the row in place and never changes its key.
        stmt.bindLong(11, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFriends = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user WHERE status = 3";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user WHERE uid = ?";
        return _query;
      }
    };
  }

  /** Binds the ten columns in table order, indexes 1 to 10. */
  private static void bindUser(SupportSQLiteStatement stmt, User value) {
    stmt.bindLong(1, value.getUid());
    bindString(stmt, 2, value.getId());
    bindString(stmt, 3, value.getUsername());
    bindString(stmt, 4, value.getAvatar_url());
    stmt.bindLong(5, value.getGender());
    bindString(stmt, 6, value.getBirthday());
    bindString(stmt, 7, value.getCountry());
    bindString(stmt, 8, value.getProvince());
    bindString(stmt, 9, value.getCity());
    stmt.bindLong(10, value.getStatus());
  }

  /**
   * Binds NULL for a null string, else the text; used for the seven string columns.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertAll(User... users) {
    // Varargs and list forms both insert under one transaction, so a failure on any user rolls
    // back the rest of that call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<User> users) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(User user) {
    // Removes the row with this user's uid; a uid that is not in the table changes nothing.
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUsers(User... users) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per user; its count of changed rows is not returned to
      // the caller.
      __updateAdapterOfUser.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // null tells execute there is no parameter to bind.
    execute(__preparedStmtOfDeleteAll, null);
  }

  @Override
  public void deleteAllFriends() {
    execute(__preparedStmtOfDeleteAllFriends, null);
  }

  @Override
  public void deleteByUid(long uid) {
    // uid is boxed to Long here, then bound as placeholder 1.
    execute(__preparedStmtOfDeleteByUid, uid);
  }

  /**
   * Runs one shared DELETE in a transaction and binds arg to placeholder 1 when it is not null.
   * The statement is acquired before the transaction and released after endTransaction, even on
   * failure.
   */
  private void execute(SharedSQLiteStatement statement, Long arg) {
    final SupportSQLiteStatement _stmt = statement.acquire();
    __db.beginTransaction();
    try {
      if (arg != null) {
        _stmt.bindLong(1, arg);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public Maybe<List<User>> loadAllByIds(long[] uids) {
    // The query is built and bound at call time but runs only when the Maybe is subscribed, and it
    // is released after that first run. readList never returns null, so unmatched uids still emit
    // an empty list rather than completing empty.
    final RoomSQLiteQuery _statement = inQuery(uids);
    return Maybe.fromCallable(new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        try {
          return readList(_statement);
        } finally {
          _statement.release();
        }
      }
    });
  }

  @Override
  public List<User> getIn(long[] uids) {
    // Runs once on the calling thread and releases the query in finally.
    final RoomSQLiteQuery _statement = inQuery(uids);
    try {
      return readList(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public LiveData<List<User>> getAllWithLiveData() {
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute off the main thread when the LiveData becomes active and
    // again after each invalidate().
    return new ComputableLiveData<List<User>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<User> compute() {
        // The observer is registered only on the first compute. This field holds it because
        // addWeakObserver keeps only a weak reference, and a collected observer would stop further
        // updates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to user marks the data stale, and the next compute reloads the whole
              // table.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        return readList(_statement);
      }

      @Override
      protected void finalize() {
        // Every compute reuses the query, so it is released only when this object is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Flowable<List<User>> getAllFriends() {
    final String _sql = "SELECT * FROM user WHERE status = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the friend query on each change to user and emits the new list; the query lives
    // until the callable is finalized.
    return RxRoom.createFlowable(__db, new String[]{"user"}, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        return readList(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<User> getFriends() {
    final String _sql = "SELECT * FROM user WHERE status = 3";
    // One-shot form of getAllFriends, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    try {
      return readList(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Flowable<User> selectByUid(long uid) {
    final String _sql = "SELECT * FROM user WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The uid is bound once here; every re-run of the Flowable reuses this binding.
    _statement.bindLong(1, uid);
    return RxRoom.createFlowable(__db, new String[]{"user"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final List<User> _list = readList(_statement);
        // No row gives null, which the Flowable drops.
        return _list.isEmpty() ? null : _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public User queryByUid(long uid) {
    final String _sql = "SELECT * FROM user WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // uid is the key, so at most one row comes back; no row gives null.
    _statement.bindLong(1, uid);
    try {
      final List<User> _list = readList(_statement);
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _statement.release();
    }
  }

  /** "SELECT * FROM user WHERE uid IN (?,?,...)" with one placeholder per uid. */
  private static RoomSQLiteQuery inQuery(long[] uids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM user WHERE uid IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For uids {7, 9} the SQL is SELECT * FROM user WHERE uid IN (?,?) and the loop binds 7 to 1
    // and 9 to 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (long _item : uids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    return _statement;
  }

  /**
   * Maps each row to a User through the no-argument constructor and setters; level is not a
   * column, so it stays 0. The caller keeps ownership of _statement.
   */
  private List<User> readList(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatar_url");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      // Presized from the cursor's row count so adding rows does not regrow the list.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item = new User();
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _item.setAvatar_url(_cursor.getString(_cursorIndexOfAvatarUrl));
        _item.setGender(_cursor.getInt(_cursorIndexOfGender));
        _item.setBirthday(_cursor.getString(_cursorIndexOfBirthday));
        _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _item.setProvince(_cursor.getString(_cursorIndexOfProvince));
        _item.setCity(_cursor.getString(_cursorIndexOfCity));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed even if a row fails to map.
      _cursor.close();
    }
  }
}

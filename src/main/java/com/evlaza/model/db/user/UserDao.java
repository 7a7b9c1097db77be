/*
 * Declares the user table operations, returning results as plain lists, a single User, LiveData,
 * or RxJava Maybe or Flowable streams.
 */
package com.evlaza.model.db.user;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface UserDao {

    /**
     * Maybe emits the list once when subscribed, and the uids are expanded into one placeholder
     * per element.
     */
    @Query("SELECT * FROM user WHERE uid IN (:uids)")
    Maybe<List<User>> loadAllByIds(long[] uids);

    @Query("SELECT * FROM user WHERE uid IN (:uids)")
    List<User> getIn(long[] uids);

    /**
     * REPLACE overwrites a stored user whose key clashes with an inserted one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(User... users);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<User> users);

    @Update
    void updateUsers(User... users);

    @Delete
    void delete(User user);

    @Query("DELETE FROM user")
    void deleteAll();

    /**
     * Removes only rows whose status is 3, the same set read by the other queries that filter on
     * status = 3.
     */
    @Query("DELETE FROM user WHERE status = 3")
    void deleteAllFriends();

    /**
     * LiveData and Flowable queries emit their result again when the user table changes.
     */
    @Query("SELECT * FROM user")
    LiveData<List<User>> getAllWithLiveData();

    @Query("SELECT * FROM user WHERE status = 3")
    Flowable<List<User>> getAllFriends();

    @Query("SELECT * FROM user WHERE status = 3")
    List<User> getFriends();

    @Query("SELECT * FROM user WHERE uid = :uid")
    Flowable<User> selectByUid(long uid);

    @Query("SELECT * FROM user WHERE uid = :uid")
    User queryByUid(long uid);

    @Query("DELETE FROM user WHERE uid = :uid")
    void deleteByUid(long uid);
}

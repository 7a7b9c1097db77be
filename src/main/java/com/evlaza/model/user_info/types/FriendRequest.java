/*
 * Immutable friend-request record holding a row id, two user ids and a numeric status. It is
 * created through create, converted with Gson via typeAdapter, and declared Parcelable.
 */
package com.evlaza.model.user_info.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class FriendRequest implements Parcelable {
    /**
     * Values for status(); nothing in this class checks that a status lies in the range 0 to 3.
     */
    public static final int NEW_FRIEND_RECORD_STATUS_UN_SENT = 0;
    public static final int NEW_FRIEND_RECORD_STATUS_UN_PROCESSED = 1;
    public static final int NEW_FRIEND_RECORD_STATUS_TO_ACCEPT = 2;
    public static final int NEW_FRIEND_RECORD_STATUS_ACCEPTED = 3;
    public static TypeAdapter<FriendRequest> typeAdapter(Gson gson) {
        return new $AutoValue_FriendRequest.GsonTypeAdapter(gson);
    }

    public static FriendRequest create(long id, long uid, long friend_uid, int status) {
        return new AutoValue_FriendRequest(id, uid, friend_uid, status);
    }

    public abstract long id();
    public abstract long uid();
    public abstract long friend_uid();
    public abstract int status();
}

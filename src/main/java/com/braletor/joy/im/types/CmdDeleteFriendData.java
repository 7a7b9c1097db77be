/*
 * Immutable value naming the friend uid of a delete-friend command; create builds it, and
 * typeAdapter returns the JSON adapter that reads and writes friend_uid.
 */
package com.braletor.joy.im.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class CmdDeleteFriendData {

  public abstract long friend_uid();

  public static CmdDeleteFriendData create(long friend_uid) {
    return new AutoValue_CmdDeleteFriendData(friend_uid);
  }

  public static TypeAdapter< CmdDeleteFriendData > typeAdapter(Gson gson) {
    return new AutoValue_CmdDeleteFriendData.GsonTypeAdapter(gson);
  }
}

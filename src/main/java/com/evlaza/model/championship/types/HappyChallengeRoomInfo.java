/*
 * Immutable, parcelable pair of a room id and a server url; typeAdapter returns the Gson adapter
 * nested in $AutoValue_HappyChallengeRoomInfo.
 */
package com.evlaza.model.championship.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class HappyChallengeRoomInfo implements Parcelable {

  public abstract String room_id();

  public abstract String server_url();

  public static TypeAdapter<HappyChallengeRoomInfo> typeAdapter(Gson gson) {
    return new $AutoValue_HappyChallengeRoomInfo.GsonTypeAdapter(gson);
  }
}

/*
 * Declares the fight payload as an abstract Parcelable value type with fight_id, game_id and
 * server_url. typeAdapter gives Gson the JSON adapter, while the subclasses supply Parcel support
 * and value equality.
 */
package com.braletor.joy.ws.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue public abstract class FightReceiveData implements Parcelable {
  public abstract long fight_id();
  public abstract String game_id();
  public abstract String server_url();

  public static TypeAdapter<FightReceiveData> typeAdapter(Gson gson) {
    return new AutoValue_FightReceiveData.GsonTypeAdapter(gson);
  }
}

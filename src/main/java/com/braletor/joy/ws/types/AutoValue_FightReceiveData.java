/*
 * Makes FightReceiveData Parcelable. writeToParcel writes fight_id, game_id and server_url in that
 * order, and CREATOR reads them back in the same order to rebuild an instance, so both sides must
 * change together.
 */
package com.braletor.joy.ws.types;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_FightReceiveData extends $AutoValue_FightReceiveData {

  public static final Parcelable.Creator<AutoValue_FightReceiveData> CREATOR
      = new Parcelable.Creator<AutoValue_FightReceiveData>() {
    @Override
    public AutoValue_FightReceiveData createFromParcel(Parcel in) {
      return new AutoValue_FightReceiveData(
          in.readLong(),
          in.readString(),
          in.readString()
      );
    }

    @Override
    public AutoValue_FightReceiveData[] newArray(int size) {
      return new AutoValue_FightReceiveData[size];
    }
  };

  AutoValue_FightReceiveData(
      long fight_id,
      String game_id,
      String server_url) {
    super(fight_id, game_id, server_url);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(fight_id());
    dest.writeString(game_id());
    dest.writeString(server_url());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}

/*
 * Parcel support for room info. writeToParcel writes room_id and then server_url as strings, and
 * CREATOR rebuilds an instance by reading the two strings in that order.
 */
package com.evlaza.model.championship.types;

import android.os.Parcel;

final class AutoValue_HappyChallengeRoomInfo extends $AutoValue_HappyChallengeRoomInfo {
  public static final Creator<AutoValue_HappyChallengeRoomInfo> CREATOR = new Creator<AutoValue_HappyChallengeRoomInfo>() {
    @Override
    public AutoValue_HappyChallengeRoomInfo createFromParcel(Parcel in) {
      // Strings are positional in a Parcel, so reordering either side swaps room_id and server_url
      // without any error.
      return new AutoValue_HappyChallengeRoomInfo(
          in.readString(),
          in.readString()
      );
    }

    @Override
    public AutoValue_HappyChallengeRoomInfo[] newArray(int size) {
      return new AutoValue_HappyChallengeRoomInfo[size];
    }
  };

  AutoValue_HappyChallengeRoomInfo(
      String room_id,
      String server_url) {
    super(room_id, server_url);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(room_id());
    dest.writeString(server_url());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}

/*
 * Parcel support for FightResult: writeToParcel stores the result type, a presence flag and, when
 * present, the winner uid, and CREATOR reads them back in the same order.
 */
package com.evlaza.model.cash_fights.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_FightResult extends $AutoValue_FightResult {
  public static final Parcelable.Creator<AutoValue_FightResult> CREATOR = new Parcelable.Creator<AutoValue_FightResult>() {
    public AutoValue_FightResult createFromParcel(Parcel in) {
      // Arguments evaluate left to right, so the string is read before the flag; flag 0 means a
      // long follows and any other value means null. For example, winner 42 is stored as 0 then
      // 42.
      return new AutoValue_FightResult(in.readString(), in.readInt() == 0 ? Long.valueOf(in.readLong()) : null);
    }

    public AutoValue_FightResult[] newArray(int size) {
      return new AutoValue_FightResult[size];
    }
  };

  AutoValue_FightResult(java.lang.String result_type, @Nullable java.lang.Long result_winner_uid) {
    super(result_type, result_winner_uid);
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.result_type());
    if (this.result_winner_uid() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(this.result_winner_uid().longValue());
    }

  }

  public int describeContents() {
    return 0;
  }
}

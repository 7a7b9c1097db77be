/*
 * Adds Android Parcelable support to ContestExtra by writing the four values to a Parcel and
 * rebuilding them through CREATOR.
 */
package com.braletor.joy.im.types;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ContestExtra extends $AutoValue_ContestExtra {

  AutoValue_ContestExtra(
      long opponentUid,
      int selfScore,
      int opponentScore,
      int status) {
    super(opponentUid, selfScore, opponentScore, status);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes in the order long, int, int, int, and createFromParcel reads in that same order. The
    // two must change together, or values land in the wrong fields.
    dest.writeLong(opponent_uid());
    dest.writeInt(self_score());
    dest.writeInt(opponent_score());
    dest.writeInt(status());
  }

  @Override
  public int describeContents() {
    // Zero: the parcel contains no file descriptors.
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_ContestExtra> CREATOR = new Parcelable.Creator<AutoValue_ContestExtra>() {

    @Override
    public AutoValue_ContestExtra createFromParcel(Parcel in) {
      return new AutoValue_ContestExtra(
          in.readLong(),
          in.readInt(),
          in.readInt(),
          in.readInt());
    }

    @Override
    public AutoValue_ContestExtra[] newArray(int size) {
      return new AutoValue_ContestExtra[size];
    }

  };
}

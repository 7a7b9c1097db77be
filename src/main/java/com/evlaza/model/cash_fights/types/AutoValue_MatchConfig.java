/*
 * Makes MatchConfig values travel through an Android Parcel: writeToParcel flattens the five
 * fields in a fixed order, and CREATOR rebuilds an instance by reading them back in that same
 * order. Each nullable Integer is written as a marker int, 1 for null, or 0 followed by the value.
 */
package com.evlaza.model.cash_fights.types;

import android.os.Parcel;
import android.support.annotation.Nullable;

final class AutoValue_MatchConfig extends $AutoValue_MatchConfig {
  public static final Creator<AutoValue_MatchConfig> CREATOR =
      new Creator<AutoValue_MatchConfig>() {
        @Override public AutoValue_MatchConfig createFromParcel(Parcel in) {
          // Java evaluates arguments left to right, so these reads line up with the writes below.
          // For reward_cash 2, reward_joy 10 and win_joy null, the tail of the stream is 0, 2, 0,
          // 10, 1.
          return new AutoValue_MatchConfig(
              in.readString(),
              in.readInt(),
              in.readInt() == 0 ? in.readInt() : null,
              in.readInt() == 0 ? in.readInt() : null,
              in.readInt() == 0 ? in.readInt() : null
          );
        }

        @Override public AutoValue_MatchConfig[] newArray(int size) {
          return new AutoValue_MatchConfig[size];
        }
      };

  AutoValue_MatchConfig(
      String type,
      int entrance_fee,
      @Nullable Integer reward_cash,
      @Nullable Integer reward_joy,
      @Nullable Integer win_joy) {
    super(type, entrance_fee, reward_cash, reward_joy, win_joy);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type());
    dest.writeInt(entrance_fee());
    if (reward_cash() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(reward_cash());
    }
    if (reward_joy() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(reward_joy());
    }
    if (win_joy() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(win_joy());
    }
  }
}

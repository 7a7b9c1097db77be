/*
 * Lets the challenge config, an entrance fee and a top reward held as ints, travel through an
 * Android Parcel. writeToParcel writes the two ints, and CREATOR reads them back in the same
 * order.
 */
package com.evlaza.model.championship.types;

import android.os.Parcel;

final class AutoValue_HappyChallengeConfig extends $AutoValue_HappyChallengeConfig {
  public static final Creator<AutoValue_HappyChallengeConfig> CREATOR = new Creator<AutoValue_HappyChallengeConfig>() {
    @Override
    public AutoValue_HappyChallengeConfig createFromParcel(Parcel in) {
      // The first readInt is entrance_fee and the second is top_reward; this must mirror
      // writeToParcel, or the two values swap.
      return new AutoValue_HappyChallengeConfig(
          in.readInt(),
          in.readInt()
      );
    }

    @Override
    public AutoValue_HappyChallengeConfig[] newArray(int size) {
      return new AutoValue_HappyChallengeConfig[size];
    }
  };

  AutoValue_HappyChallengeConfig(
      int entrance_fee,
      int top_reward) {
    super(entrance_fee, top_reward);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(entrance_fee());
    dest.writeInt(top_reward());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}

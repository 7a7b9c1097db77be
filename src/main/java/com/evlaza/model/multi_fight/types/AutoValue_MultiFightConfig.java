/*
 * Parcelable form of the multi-fight config: writeToParcel writes the type string followed by
 * three ints, and CREATOR reads them back in that same order to rebuild an equal value.
 */
package com.evlaza.model.multi_fight.types;

import android.os.Parcel;

final class AutoValue_MultiFightConfig extends $AutoValue_MultiFightConfig {
  public static final Creator<AutoValue_MultiFightConfig> CREATOR = new Creator<AutoValue_MultiFightConfig>() {
    @Override
    public AutoValue_MultiFightConfig createFromParcel(Parcel in) {
      // These reads have to follow writeToParcel's order exactly (type, entrance_fee, win_reward,
      // reward_joy); if one side is reordered, the ints silently land in the wrong fields.
      return new AutoValue_MultiFightConfig(
          in.readString(),
          in.readInt(),
          in.readInt(),
          in.readInt()
      );
    }

    @Override
    public AutoValue_MultiFightConfig[] newArray(int size) {
      return new AutoValue_MultiFightConfig[size];
    }
  };

  AutoValue_MultiFightConfig(
      String type,
      int entrance_fee,
      int win_reward,
      int reward_joy) {
    super(type, entrance_fee, win_reward, reward_joy);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type());
    dest.writeInt(entrance_fee());
    dest.writeInt(win_reward());
    dest.writeInt(reward_joy());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}

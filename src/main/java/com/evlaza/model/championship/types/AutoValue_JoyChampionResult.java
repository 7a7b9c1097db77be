/*
 * Parcel support for a champion result of nine fields. writeToParcel writes them in constructor
 * order, and CREATOR reads them back with matching typed calls, so the two sequences must stay in
 * step.
 */
package com.evlaza.model.championship.types;

import android.os.Parcel;

final class AutoValue_JoyChampionResult extends $AutoValue_JoyChampionResult {
  public static final Creator<AutoValue_JoyChampionResult> CREATOR = new Creator<AutoValue_JoyChampionResult>() {
    @Override
    public AutoValue_JoyChampionResult createFromParcel(Parcel in) {
      // Read order is id, period, game_id, uid, joy_amount, game_score, rank, reward_joy_amount,
      // has_reward. A mismatch with writeToParcel misreads every later field, for example by
      // reading a long where an int was written.
      return new AutoValue_JoyChampionResult(
          in.readInt(),
          in.readString(),
          in.readString(),
          in.readLong(),
          in.readInt(),
          in.readFloat(),
          in.readInt(),
          in.readInt(),
          in.readInt()
      );
    }

    @Override
    public AutoValue_JoyChampionResult[] newArray(int size) {
      return new AutoValue_JoyChampionResult[size];
    }
  };

  AutoValue_JoyChampionResult(
      int id,
      String period,
      String game_id,
      long uid,
      int joy_amount,
      float game_score,
      int rank,
      int reward_joy_amount,
      int has_reward) {
    super(id, period, game_id, uid, joy_amount, game_score, rank, reward_joy_amount, has_reward);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id());
    dest.writeString(period());
    dest.writeString(game_id());
    dest.writeLong(uid());
    dest.writeInt(joy_amount());
    dest.writeFloat(game_score());
    dest.writeInt(rank());
    dest.writeInt(reward_joy_amount());
    dest.writeInt(has_reward());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the content flags are 0.
    return 0;
  }
}

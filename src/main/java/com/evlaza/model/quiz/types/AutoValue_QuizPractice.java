/*
 * Parcelable form of QuizPractice: the two ints are written and then read back in the same order,
 * so a value survives an Intent or a saved state.
 */
package com.evlaza.model.quiz.types;

import android.os.Parcel;

final class AutoValue_QuizPractice extends $AutoValue_QuizPractice {
  public static final Creator<AutoValue_QuizPractice> CREATOR = new Creator<AutoValue_QuizPractice>() {
    @Override
    public AutoValue_QuizPractice createFromParcel(Parcel in) {
      // The read order must match writeToParcel: the streak amount first, then the reward amount;
      // both are ints, so a swap compiles but mixes them up.
      return new AutoValue_QuizPractice(
          in.readInt(),
          in.readInt()
      );
    }

    @Override
    public AutoValue_QuizPractice[] newArray(int size) {
      return new AutoValue_QuizPractice[size];
    }
  };

  AutoValue_QuizPractice(
      int winning_streak_amount,
      int joy_reward_amount) {
    super(winning_streak_amount, joy_reward_amount);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(winning_streak_amount());
    dest.writeInt(joy_reward_amount());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}

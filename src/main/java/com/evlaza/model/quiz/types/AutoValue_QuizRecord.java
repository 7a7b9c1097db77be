/*
 * Concrete QuizRecord made Parcelable. CREATOR reads back the twelve values in the order
 * writeToParcel emits them and passes them to the constructor, which forwards them up the class
 * chain. right_answer is written behind an int marker so that null can be told apart from a
 * string. next_question travels as a nested Parcelable.
 */
package com.evlaza.model.quiz.types;

import android.os.Parcel;
import android.support.annotation.Nullable;

final class AutoValue_QuizRecord extends $AutoValue_QuizRecord {

  public static final Creator<AutoValue_QuizRecord> CREATOR
      = new Creator<AutoValue_QuizRecord>() {
    @Override
    public AutoValue_QuizRecord createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the marker int is read just before the optional
      // string, matching the write order. A marker of 0 means a string follows; any other value
      // gives null and reads nothing more. next_question's class is looked up with QuizRecord's
      // class loader.
      return new AutoValue_QuizRecord(
          in.readLong(),
          in.readInt(),
          in.readLong(),
          in.readInt(),
          in.readInt(),
          in.readInt(),
          in.readInt(),
          in.readString(),
          in.readInt(),
          in.readInt(),
          (in.readInt() == 0 ? in.readString() : null),
          (QuizQuestion) in.readParcelable(QuizRecord.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_QuizRecord[] newArray(int size) {
      return new AutoValue_QuizRecord[size];
    }
  };

  AutoValue_QuizRecord(
      final long id,
      final int quiz_match_id,
      final long uid,
      final int target_question_right_count,
      final int reward_joy_amount,
      final int question_right_count,
      final int resurrection_card_use_count,
      final String current_question_id,
      final int result,
      final int current_question_reward_joy_amount,
      @Nullable
      final String right_answer,
      @Nullable
      final QuizQuestion next_question
  ) {
    super(
        id,
        quiz_match_id,
        uid,
        target_question_right_count,
        reward_joy_amount,
        question_right_count,
        resurrection_card_use_count,
        current_question_id,
        result,
        current_question_reward_joy_amount,
        right_answer,
        next_question
    );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeLong(id());
    dest.writeInt(quiz_match_id());
    dest.writeLong(uid());
    dest.writeInt(target_question_right_count());
    dest.writeInt(reward_joy_amount());
    dest.writeInt(question_right_count());
    dest.writeInt(resurrection_card_use_count());
    dest.writeString(current_question_id());
    dest.writeInt(result());
    dest.writeInt(current_question_reward_joy_amount());
    // Writes 1 for null, or 0 followed by the string; the reader tests only for 0.
    if (right_answer() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(right_answer());
    }
    // flags are passed on to next_question so the nested object is written under the same
    // conditions.
    dest.writeParcelable(next_question(),  flags);
  }
}

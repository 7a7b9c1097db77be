/*
 * Concrete QuizMatch that makes it Parcelable. CREATOR rebuilds an instance by reading values back
 * in exactly the order writeToParcel wrote them. The constructor forwards all fourteen values to
 * its superclass. The two ZonedDateTime values travel as Java-serialized objects, the strings as
 * parcel strings and the counts as ints and longs.
 */
package com.evlaza.model.quiz.types;

import android.os.Parcel;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_QuizMatch extends $AutoValue_QuizMatch {

  public static final Creator<AutoValue_QuizMatch> CREATOR
      = new Creator<AutoValue_QuizMatch>() {
    @Override
    public AutoValue_QuizMatch createFromParcel(Parcel in) {
      // Reads are positional: int, two serializables, int, string, int, string, five ints, two
      // longs. This sequence must mirror writeToParcel, because adding or reordering a field in
      // only one of them shifts every later value.
      return new AutoValue_QuizMatch(
          in.readInt(),
          (ZonedDateTime) in.readSerializable(),
          (ZonedDateTime) in.readSerializable(),
          in.readInt(),
          in.readString(),
          in.readInt(),
          in.readString(),
          in.readInt(),
          in.readInt(),
          in.readInt(),
          in.readInt(),
          in.readInt(),
          in.readLong(),
          in.readLong()
      );
    }

    @Override
    public AutoValue_QuizMatch[] newArray(int size) {
      return new AutoValue_QuizMatch[size];
    }
  };

  AutoValue_QuizMatch(
      final int id,
      final ZonedDateTime start_at,
      final ZonedDateTime end_at,
      final int question_count,
      final String entry_fee_type,
      final int entry_fee_amount,
      final String reward_type,
      final int reward_amount,
      final int status,
      final int result_participant_count,
      final int result_winner_count,
      final int result_each_win_amount,
      final long seconds_to_start,
      final long seconds_to_end
  ) {
    super(
        id,
        start_at,
        end_at,
        question_count,
        entry_fee_type,
        entry_fee_amount,
        reward_type,
        reward_amount,
        status,
        result_participant_count,
        result_winner_count,
        result_each_win_amount,
        seconds_to_start,
        seconds_to_end
    );
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeInt(id());
    // The times go through Java serialization, which is why createFromParcel casts them back to
    // ZonedDateTime.
    dest.writeSerializable(start_at());
    dest.writeSerializable(end_at());
    dest.writeInt(question_count());
    dest.writeString(entry_fee_type());
    dest.writeInt(entry_fee_amount());
    dest.writeString(reward_type());
    dest.writeInt(reward_amount());
    dest.writeInt(status());
    dest.writeInt(result_participant_count());
    dest.writeInt(result_winner_count());
    dest.writeInt(result_each_win_amount());
    dest.writeLong(seconds_to_start());
    dest.writeLong(seconds_to_end());
  }
}

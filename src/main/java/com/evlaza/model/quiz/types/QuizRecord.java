/*
 * Value type with twelve accessors, marked @AutoValue. Parceling is implemented in
 * AutoValue_QuizRecord and JSON conversion in $AutoValue_QuizRecord.GsonTypeAdapter.
 */
package com.evlaza.model.quiz.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class QuizRecord implements Parcelable {
  public static TypeAdapter<QuizRecord> typeAdapter(Gson gson) {
    return new $AutoValue_QuizRecord.GsonTypeAdapter(gson);
  }

  public abstract long id();

  public abstract int quiz_match_id();

  public abstract long uid();

  public abstract int target_question_right_count();

  public abstract int reward_joy_amount();

  public abstract int question_right_count();

  public abstract int resurrection_card_use_count();

  public abstract String current_question_id();

  public abstract int result();

  public abstract int current_question_reward_joy_amount();

  /**
   * right_answer is nullable, and the parcel code writes it behind a null marker so that null
   * survives a round trip.
   */
  @Nullable public abstract String right_answer();

  @Nullable public abstract QuizQuestion next_question();

}

/*
 * Value type with fourteen accessors, marked @AutoValue. It is made Parcelable by
 * AutoValue_QuizMatch and gets its JSON adapter from typeAdapter.
 */
package com.evlaza.model.quiz.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class QuizMatch implements Parcelable {

  /**
   * Callers obtain the JSON adapter here, built around the Gson instance they pass in.
   */
  public static TypeAdapter<QuizMatch> typeAdapter(Gson gson) {
    return new $AutoValue_QuizMatch.GsonTypeAdapter(gson);
  }

  public abstract int id();

  public abstract ZonedDateTime start_at();

  public abstract ZonedDateTime end_at();

  public abstract int question_count();

  public abstract String entry_fee_type();

  public abstract int entry_fee_amount();

  public abstract String reward_type();

  public abstract int reward_amount();

  public abstract int status();

  public abstract int result_participant_count();

  public abstract int result_winner_count();

  public abstract int result_each_win_amount();

  public abstract long seconds_to_start();

  public abstract long seconds_to_end();
}

/*
 * Immutable quiz practice result holding a winning streak and a joy reward. It can be built in
 * code with create or read from JSON through typeAdapter, and it can be passed as a Parcelable.
 */
package com.evlaza.model.quiz.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class QuizPractice implements Parcelable {

  public abstract int winning_streak_amount();

  public abstract int joy_reward_amount();

  /**
   * Builds the Parcelable subclass directly, so values made in code can go into a Parcel just like
   * those read from JSON.
   */
  public static QuizPractice create(int winning_streak_amount, int joy_reward_amount) {
    return new AutoValue_QuizPractice(winning_streak_amount, joy_reward_amount);
  }

  public static TypeAdapter<QuizPractice> typeAdapter(Gson gson) {
    return new $AutoValue_QuizPractice.GsonTypeAdapter(gson);
  }
}

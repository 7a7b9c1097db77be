/*
 * Value type of three counts. create builds instances, fake gives an all-zero one, and typeAdapter
 * supplies the Gson adapter.
 */
package com.evlaza.model.quiz.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class QuizStatistic {
  public static QuizStatistic create(int playing, int win, int lose) {
    return new AutoValue_QuizStatistic(playing, win, lose);
  }

  public static TypeAdapter<QuizStatistic> typeAdapter(Gson gson) {
    return new AutoValue_QuizStatistic.GsonTypeAdapter(gson);
  }

  public abstract int playing();

  public abstract int win();

  public abstract int lose();

  /**
   * Returns playing, win and lose all set to 0.
   */
  public static QuizStatistic fake() {
    return create(0, 0, 0);
  }
}

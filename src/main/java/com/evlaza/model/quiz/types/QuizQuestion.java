/*
 * Immutable quiz question read from JSON through its generated Gson adapter: an id, a title and
 * the answer strings, which can be passed as a Parcelable.
 */
package com.evlaza.model.quiz.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class QuizQuestion implements Parcelable {

  public abstract String id();

  public abstract String title();

  public abstract List<String> answers();

  public static TypeAdapter<QuizQuestion> typeAdapter(Gson gson) {
    return new $AutoValue_QuizQuestion.GsonTypeAdapter(gson);
  }
}

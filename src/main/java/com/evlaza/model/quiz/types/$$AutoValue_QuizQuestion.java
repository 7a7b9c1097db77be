/*
 * Immutable question value holding an id, a title and a list of answer strings, all three required
 * to be non-null at construction. Equality and hashing depend on all three, including the list's
 * contents and order through List.equals and List.hashCode.
 */
package com.evlaza.model.quiz.types;

import java.util.List;

abstract class $$AutoValue_QuizQuestion extends QuizQuestion {

  private final String id;

  private final String title;

  private final List<String> answers;

  $$AutoValue_QuizQuestion(
      String id,
      String title,
      List<String> answers) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (answers == null) {
      throw new NullPointerException("Null answers");
    }
    // Keeps the caller's list reference itself, so if that list is mutable, later changes to it
    // alter what answers(), equals and hashCode see.
    this.answers = answers;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public List<String> answers() {
    return answers;
  }

  @Override
  public String toString() {
    return "QuizQuestion{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "answers=" + answers
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof QuizQuestion) {
      QuizQuestion that = (QuizQuestion) o;
      // Answers are compared element by element in order, so the same strings in a different order
      // make two questions unequal.
      return (this.id.equals(that.id()))
           && (this.title.equals(that.title()))
           && (this.answers.equals(that.answers()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= answers.hashCode();
    return h$;
  }

}

/*
 * Parcelable form of QuizQuestion: the id, the title and the list of answer strings are written
 * and then read back in that order.
 */
package com.evlaza.model.quiz.types;

import android.os.Parcel;

import java.util.List;

final class AutoValue_QuizQuestion extends $AutoValue_QuizQuestion {
  public static final Creator<AutoValue_QuizQuestion> CREATOR = new Creator<AutoValue_QuizQuestion>() {
    @Override
    public AutoValue_QuizQuestion createFromParcel(Parcel in) {
      // The list is read with QuizQuestion's class loader because writeList stores each element as
      // a typed value; for the String answers, the fields must come back in the order they were
      // written.
      return new AutoValue_QuizQuestion(
          in.readString(),
          in.readString(),
          (List<String>) in.readArrayList(QuizQuestion.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_QuizQuestion[] newArray(int size) {
      return new AutoValue_QuizQuestion[size];
    }
  };

  AutoValue_QuizQuestion(
      String id,
      String title,
      List<String> answers) {
    super(id, title, answers);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    dest.writeString(title());
    dest.writeList(answers());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}

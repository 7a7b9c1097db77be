/*
 * Describes the outcome attached to a contest: the opponent uid, both scores and a status code.
 * Callers cannot pick the status directly; each public factory fixes it. The canceled and accepted
 * factories set both scores to 0, and the scored factory uses FIGHT_SUCCESS.
 */
package com.braletor.joy.im.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ContestExtra implements Parcelable {

  /**
   * Status codes returned by status(). VALID is also what a JSON read yields when status is
   * missing.
   */
  public static final int VALID = 0;
  public static final int CANCELED = 1;
  public static final int ACCEPTED = 2;
  public static final int FIGHT_SUCCESS = 3;

  public abstract long opponent_uid();

  public abstract int self_score();

  public abstract int opponent_score();

  public abstract int status();

  /**
   * Private, so code outside this class gets instances only from the named factories below or from
   * the JSON and Parcel readers.
   */
  private static ContestExtra create(long opponent_uid, int self_score, int opponent_score,
      int status) {
    return new AutoValue_ContestExtra(opponent_uid, self_score, opponent_score, status);
  }

  public static ContestExtra markCanceled(long opponent_uid) {
    return create(opponent_uid, 0, 0, CANCELED);
  }

  public static ContestExtra markAccepted(long opponent_uid) {
    return create(opponent_uid, 0, 0, ACCEPTED);
  }

  /**
   * For example, create(5, 3, 1) gives opponent 5, scores 3 and 1, and status FIGHT_SUCCESS.
   */
  public static ContestExtra create(long opponent_uid, int self_score, int opponent_score) {
    return create(opponent_uid, self_score, opponent_score, FIGHT_SUCCESS);
  }

  public static TypeAdapter< ContestExtra > typeAdapter(Gson gson) {
    return new $AutoValue_ContestExtra.GsonTypeAdapter(gson);
  }
}

/*
 * Immutable value carrying the single message uid of a cancel-contest command, created through
 * create and converted to and from JSON by the adapter that typeAdapter returns.
 */
package com.braletor.joy.im.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class CommandCancelContestData {

  public abstract String message_uid();

  public static CommandCancelContestData create(String message_uid) {
    return new AutoValue_CommandCancelContestData(message_uid);
  }

  public static TypeAdapter< CommandCancelContestData > typeAdapter(Gson gson) {
    return new AutoValue_CommandCancelContestData.GsonTypeAdapter(gson);
  }
}

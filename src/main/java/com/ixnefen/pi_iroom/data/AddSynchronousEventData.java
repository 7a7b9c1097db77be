package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * An event to show at network time pzvt in the stream, carried in an IAEvent.
 */
@AutoValue
public abstract class AddSynchronousEventData {
  public abstract long pzvt();

  public abstract String data();

  public static AddSynchronousEventData create(long pzvt, String data) {
    return new AutoValue_AddSynchronousEventData(pzvt, data);
  }

  public static TypeAdapter<AddSynchronousEventData> typeAdapter(Gson gson) {
    return new AutoValue_AddSynchronousEventData.GsonTypeAdapter(gson);
  }
}

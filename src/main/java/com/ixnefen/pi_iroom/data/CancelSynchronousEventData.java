package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Cancels the synchronous event with this id, carried in an IAEvent.
 */
@AutoValue
public abstract class CancelSynchronousEventData {
  public abstract int id();

  public static CancelSynchronousEventData create(int id) {
    return new AutoValue_CancelSynchronousEventData(id);
  }

  public static TypeAdapter<CancelSynchronousEventData> typeAdapter(Gson gson) {
    return new AutoValue_CancelSynchronousEventData.GsonTypeAdapter(gson);
  }
}

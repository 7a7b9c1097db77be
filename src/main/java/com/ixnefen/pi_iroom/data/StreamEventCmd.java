package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * Events the room server asks to be sent in the stream of room srid, slot slot.
 */
@AutoValue
public abstract class StreamEventCmd {
  public abstract String srid();

  public abstract int slot();

  public abstract List<StreamEventSpec> events();

  public static TypeAdapter<StreamEventCmd> typeAdapter(Gson gson) {
    return new AutoValue_StreamEventCmd.GsonTypeAdapter(gson);
  }
}

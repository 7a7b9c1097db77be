/*
 * Declares the content-only event type and hands creation and Gson conversion to StreamEvent.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class StreamEventSpec {

  public abstract String content();

  public static StreamEventSpec create(final String content) {
    return new StreamEvent(content);
  }

  /**
   * Each call makes a new adapter, with its own adapter cache.
   */
  public static TypeAdapter<StreamEventSpec> typeAdapter(final Gson gson) {
    return new StreamEvent.GsonTypeAdapter(gson);
  }
}

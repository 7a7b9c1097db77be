/*
 * Pairs a uid with an optional message addressed to it, and converts through the AutoValue_SigUc
 * Gson adapter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import javax.annotation.Nullable;

/**
 * 客户端连接
 */
@AutoValue
public abstract class SigUc {

  public abstract String uid();

  /**
   * 这个地方的msg是业务消息
   */
  public abstract @Nullable PIiRoomMessage msg();

  public static TypeAdapter<SigUc> typeAdapter(Gson gson) {
    return new AutoValue_SigUc.GsonTypeAdapter(gson);
  }
}

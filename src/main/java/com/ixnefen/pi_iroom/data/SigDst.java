/*
 * Describes one destination for a signal command: a uc list, an srid and a bc message, any of
 * which may be null.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import java.util.List;

import javax.annotation.Nullable;

/**
 * 目的地
 */
@AutoValue
public abstract class SigDst {

  /**
   * 发送给单个方
   */
  public abstract @Nullable List<SigUc> uc();

  /**
   * 如果未过期就转发
   */
  public abstract @Nullable String srid();

  /**
   * Command以广播的形式传播给目的地
   */
  public abstract @Nullable PIiRoomMessage bc();

  /**
   * Gson conversion goes through the AutoValue_SigDst adapter, not a hand-written one.
   */
  public static TypeAdapter<SigDst> typeAdapter(Gson gson) {
    return new AutoValue_SigDst.GsonTypeAdapter(gson);
  }
}

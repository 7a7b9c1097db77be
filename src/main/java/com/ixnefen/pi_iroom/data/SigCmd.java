package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Command to be sent by the signal server
 */
@AutoValue
public abstract class SigCmd {

  /**
   * 消息目的地列表
   * 整个消息发送给这些目的地去处理
   */
  public abstract @Nullable List<SigDst> dst();

  /**
   * 重试次数
   */
  public abstract int retry();

  /**
   * 重试间隔
   * 用于控制消息发送的重试间隔距离
   */
  public abstract int retry_interval();

  /**
   * iRoom command 用于客户端的消息处理
   */
  public abstract @Nullable PIiRoomMessage cmsg();

  /**
   * Gson cannot build this abstract class by reflection, so register this adapter. dst and cmsg
   * may be null.
   */
  public static TypeAdapter<SigCmd> typeAdapter(Gson gson) {
    return new AutoValue_SigCmd.GsonTypeAdapter(gson);
  }
}

/*
 * Models a signalling message between a sender and a receiver, with lists of rooms to leave, to
 * join and to receive from. Instances come from builder(), and typeAdapter converts them for Gson.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class SigMessage {

  /**
   * 发送方ID 如果没有 则表示是Signal Server
   */
  public abstract String from();

  /**
   * 接收方ID 如果没有 则表示是Signal Server
   */
  @Nullable
  public abstract String to();

  /**
   * May be null; this class puts no shape on its contents.
   */
  @Nullable
  public abstract String data();

  /**
   * 主动退出的roomId
   */
  @Nullable
  public abstract List<String> old_rids();

  /**
   * 加入房间，当有多个表示迁移
   */
  @Nullable
  public abstract List<String> new_rids();

  /**
   * 收流列表
   */
  @Nullable
  public abstract List<String> srids();

  public static TypeAdapter<SigMessage> typeAdapter(Gson gson) {
    return new AutoValue_SigMessage.GsonTypeAdapter(gson);
  }

  public static Builder builder(){
    return new $AutoValue_SigMessage.Builder();
  }

  @AutoValue.Builder
  public static abstract class Builder {
    public abstract Builder from(String from);

    public abstract Builder to(String to);

    public abstract Builder data(String data);

    public abstract Builder old_rids(List<String> old_rids);

    public abstract Builder new_rids(List<String> new_rids);

    public abstract Builder srids(List<String> srids);

    public abstract SigMessage build();
  }
}

/*
 * Declares the subscription settings as an AutoValue type of five ints and hands both construction
 * and Gson conversion to RxConfig.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 订阅配置
 */
@AutoValue
public abstract class RxConfigSpec {

  /**
   * 订阅信息刷新间隔，单位秒。
   */
  public abstract int refresh();

  /**
   * 订阅心跳间隔 单位秒。
   * 空为不发送。
   */
  public abstract int hb();

  /**
   * 心跳超时 单位秒。
   * 空为不检测。
   */
  public abstract int hb_timeout();

  /**
   * 首次订阅超时。
   * 默认超时为0，为不检测。
   */
  public abstract int rx_timeout();

  /**
   * 失败重试次数。
   * 默认为0，不重试。
   */
  public abstract int rx_retry();

  /**
   * Passes all five values straight through with no range check, so a 0 keeps the meaning that the
   * property docs give it.
   */
  public static RxConfigSpec create(int refresh, int hb, int hb_timeout, int rx_timeout,
      int rx_retry) {
    return new RxConfig(refresh, hb, hb_timeout, rx_timeout, rx_retry);
  }

  public static TypeAdapter<RxConfigSpec> typeAdapter(Gson gson) {
    return new RxConfig.GsonTypeAdapter(gson);
  }
}

/*
 * Immutable value that holds a timestamp, a random string, a mac, a device id and an app channel.
 * It is built through create, and its Gson adapter reads and writes it as JSON.
 */
package com.evlaza.model.auth.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class SignInfo {

  public abstract long timestamp();

  public abstract String random_str();

  public abstract String mac();

  public abstract String shumei_device_id();

  public abstract String app_channel();

  /**
   * The arguments pass straight through, in declaration order, to the concrete AutoValue
   * constructor.
   */
  public static SignInfo create(long timestamp, String random_str, String mac,
      String shumei_device_id, String app_channel) {
    return new AutoValue_SignInfo(timestamp, random_str, mac, shumei_device_id, app_channel);
  }

  public static TypeAdapter<SignInfo> typeAdapter(Gson gson) {
    return new AutoValue_SignInfo.GsonTypeAdapter(gson);
  }
}

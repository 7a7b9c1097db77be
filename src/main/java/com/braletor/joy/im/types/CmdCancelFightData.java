/*
 * Immutable value holding the message uids of a cancel-fight command, with a factory and a Gson
 * adapter hook that both go through AutoValue_CmdCancelFightData.
 */
package com.braletor.joy.im.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class CmdCancelFightData {

  public abstract List< String > message_uids();

  public static CmdCancelFightData create(List< String > message_uids) {
    return new AutoValue_CmdCancelFightData(message_uids);
  }

  public static TypeAdapter< CmdCancelFightData > typeAdapter(Gson gson) {
    return new AutoValue_CmdCancelFightData.GsonTypeAdapter(gson);
  }
}

/*
 * Immutable value of a message string and a list of phone strings with no factory method; Gson
 * handles it through the adapter typeAdapter() returns.
 */
package com.braletor.joy.controller.web_view.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class SmsMessageInfo {
  public abstract String message();

  public abstract List<String> phones();

  public static TypeAdapter<SmsMessageInfo> typeAdapter(Gson gson) {
    return new AutoValue_SmsMessageInfo.GsonTypeAdapter(gson);
  }
}

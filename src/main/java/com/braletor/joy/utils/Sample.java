/*
 * One-string AutoValue model; typeAdapter gives Gson its generated JSON adapter.
 */
package com.braletor.joy.utils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class Sample {

  public abstract String getSample();

  public static TypeAdapter<Sample> typeAdapter(Gson gson) {
    return new AutoValue_Sample.SampleTypeAdapter(gson);
  }
}

/*
 * Declares the error payload as an abstract value type with a nullable errtype and an int errcode;
 * typeAdapter gives Gson the adapter that builds AutoValue_ErrorReceiveData instances.
 */
package com.braletor.joy.ws.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue public abstract class ErrorReceiveData {
  @Nullable public abstract String errtype();
  public abstract int errcode();

  public static TypeAdapter<ErrorReceiveData> typeAdapter(Gson gson) {
    return new AutoValue_ErrorReceiveData.GsonTypeAdapter(gson);
  }
}

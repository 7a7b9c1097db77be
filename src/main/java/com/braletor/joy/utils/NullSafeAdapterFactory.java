/*
 * Wraps every adapter from a ModelTypeAdapterFactory with nullSafe(), so a null writes as JSON
 * null and a JSON null reads as null without reaching the model adapters.
 */
package com.braletor.joy.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public abstract class NullSafeAdapterFactory implements TypeAdapterFactory {

  public static TypeAdapterFactory getNullSafeFactory() {
    final TypeAdapterFactory factory = new ModelTypeAdapterFactory();
    return new TypeAdapterFactory() {
      @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final TypeAdapter delegate = factory.create(gson, type);
        // A null delegate stays null, so Gson tries its next factory.
        return delegate != null ? delegate.nullSafe() : null;
      }
    };
  }
}

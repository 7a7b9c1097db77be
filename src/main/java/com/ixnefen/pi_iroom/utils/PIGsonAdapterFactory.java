/*
 * Base Gson factory type whose create method returns the GeneratedTypeAdapterFactory that
 * JsonConverter registers.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.gson.TypeAdapterFactory;

public abstract class PIGsonAdapterFactory implements TypeAdapterFactory {

  public static TypeAdapterFactory create() {
    return new GeneratedTypeAdapterFactory();
  }
}

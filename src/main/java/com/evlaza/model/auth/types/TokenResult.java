/*
 * Immutable value that carries one token string, which the Gson adapter returned by typeAdapter
 * reads from and writes to JSON.
 */
package com.evlaza.model.auth.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TokenResult {

  public abstract String token();

  public static TypeAdapter<TokenResult> typeAdapter(Gson gson) {
    return new AutoValue_TokenResult.GsonTypeAdapter(gson);
  }
}

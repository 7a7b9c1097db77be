/*
 * Immutable server answer that carries one invite code string, read from the JSON through the
 * generated Gson type adapter.
 */
package com.evlaza.model.invite.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class InviteCodeResult {

  public abstract String invite_code();

  public static TypeAdapter<InviteCodeResult> typeAdapter(Gson gson) {
    return new AutoValue_InviteCodeResult.GsonTypeAdapter(gson);
  }
}

/*
 * Immutable AutoValue holder for the preload request body, built through create and turned into or
 * out of JSON by the Gson type adapter that AutoValue generates.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * Body of /preload/: the command lists of rooms to prepare before they are joined.
 */
@AutoValue
public abstract class PreloadRequest {
  public abstract String group_id();

  public abstract String device();

  public abstract String client_sdk_version();

  public abstract String uid();

  /**
   * One inner list per room, holding the commands for that room.
   */
  public abstract List<List<CmdSpec>> rooms();

  public static PreloadRequest create(String group_id, String device, String client_sdk_version, String uid,
      List<List<CmdSpec>> rooms) {
    return new AutoValue_PreloadRequest(group_id, device, client_sdk_version, uid, rooms);
  }

  /**
   * Gson cannot build this abstract class by itself, so it must be given this generated adapter.
   */
  public static TypeAdapter<PreloadRequest> typeAdapter(Gson gson) {
    return new AutoValue_PreloadRequest.GsonTypeAdapter(gson);
  }
}

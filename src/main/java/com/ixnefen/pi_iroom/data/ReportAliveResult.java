package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Reply of the heartbeat: when the server last saw this member alive.
 */
@AutoValue
public abstract class ReportAliveResult {
  public abstract long last_active();

  public static TypeAdapter<ReportAliveResult> typeAdapter(Gson gson) {
    return new AutoValue_ReportAliveResult.GsonTypeAdapter(gson);
  }
}

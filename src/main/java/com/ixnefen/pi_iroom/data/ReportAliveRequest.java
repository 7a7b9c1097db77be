package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Body of the heartbeat (/new_hb/) and of /config/: who is alive in which rooms. The config
 * request carries no uid and no rooms.
 */
@AutoValue
public abstract class ReportAliveRequest {
  public abstract String group_id();

  public abstract String device();

  public abstract String client_sdk_version();

  @Nullable
  public abstract String uid();

  @Nullable
  public abstract List<String> srids();

  public static ReportAliveRequest create(String group_id, String device, String client_sdk_version,
      @Nullable String uid, @Nullable List<String> srids) {
    return new AutoValue_ReportAliveRequest(group_id, device, client_sdk_version, uid, srids);
  }

  public static TypeAdapter<ReportAliveRequest> typeAdapter(Gson gson) {
    return new AutoValue_ReportAliveRequest.GsonTypeAdapter(gson);
  }
}

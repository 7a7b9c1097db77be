/*
 * Immutable banner record of three strings, id, bg and to; typeAdapter gives Gson the adapter
 * nested in AutoValue_BannerInfo.
 */
package com.evlaza.model.common.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class BannerInfo {

  public abstract String id();

  public abstract String bg();

  public abstract String to();

  public static TypeAdapter<BannerInfo> typeAdapter(Gson gson) {
    return new AutoValue_BannerInfo.GsonTypeAdapter(gson);
  }
}

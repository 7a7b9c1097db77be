/*
 * Abstract contract for the Gson settings value: two required getters and a builder whose build()
 * yields a GsonConfig.
 */
package com.evlaza.common.di.module.config;

import com.google.auto.value.AutoValue;
import com.google.gson.TypeAdapterFactory;

import org.threeten.bp.format.DateTimeFormatter;

import java.util.List;

@AutoValue
public abstract class GsonConfigBase {
  public abstract List<TypeAdapterFactory> getTypeAdapterFactories();
  public abstract DateTimeFormatter getDateTimeFormatter();
  /**
   * Each call returns a fresh builder with nothing set; both setters must be called before
   * build().
   */
  public static GsonConfigBaseBuilder builder() {
    return new GsonConfig.GsonConfigBuilder();
  }
  @AutoValue.Builder
  public abstract static class GsonConfigBaseBuilder {
    public abstract GsonConfigBaseBuilder setTypeAdapterFactories(List<TypeAdapterFactory> typeAdapterFactories);
    public abstract GsonConfigBaseBuilder setDateTimeFormatter(DateTimeFormatter dateTimeFormatter);
    public abstract GsonConfigBase build();
  }
}

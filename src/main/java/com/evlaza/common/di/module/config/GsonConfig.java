/*
 * Immutable value holding the Gson type adapter factories and the date-time formatter, together
 * with the builder that produces it. GsonConfigBase.builder() returns a GsonConfigBuilder. Each
 * setter refuses null, and build() checks that both values were set before it calls the private
 * constructor, so every instance has two non-null fields. equals and hashCode work on values
 * through the two getters, and equals accepts any GsonConfigBase as a peer.
 */
package com.evlaza.common.di.module.config;

import com.google.gson.TypeAdapterFactory;

import org.threeten.bp.format.DateTimeFormatter;

import java.util.List;

final class GsonConfig extends GsonConfigBase {
  private final List<TypeAdapterFactory> typeAdapterFactories;
  private final DateTimeFormatter dateTimeFormatter;

  private GsonConfig(List<TypeAdapterFactory> typeAdapterFactories, DateTimeFormatter dateTimeFormatter) {
    this.typeAdapterFactories = typeAdapterFactories;
    this.dateTimeFormatter = dateTimeFormatter;
  }

  @Override
  public List<TypeAdapterFactory> getTypeAdapterFactories() {
    return typeAdapterFactories;
  }

  @Override
  public DateTimeFormatter getDateTimeFormatter() {
    return dateTimeFormatter;
  }

  @Override
  public String toString() {
    return "GsonConfig{typeAdapterFactories=" + typeAdapterFactories + ", dateTimeFormatter=" + dateTimeFormatter + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any GsonConfigBase through its getters, so two instances holding equal
    // lists and equal formatters are equal.
    if (o instanceof GsonConfigBase) {
      GsonConfigBase that = (GsonConfigBase) o;
      return typeAdapterFactories.equals(that.getTypeAdapterFactories())
          && dateTimeFormatter.equals(that.getDateTimeFormatter());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies then XORs over the same two fields that equals compares, so equal objects always
    // get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= typeAdapterFactories.hashCode();
    h *= 1000003;
    h ^= dateTimeFormatter.hashCode();
    return h;
  }

  static final class GsonConfigBuilder extends GsonConfigBaseBuilder {
    private List<TypeAdapterFactory> typeAdapterFactories;
    private DateTimeFormatter dateTimeFormatter;
    GsonConfigBuilder() {
    }
    @Override
    public GsonConfigBaseBuilder setTypeAdapterFactories(List<TypeAdapterFactory> typeAdapterFactories) {
      if (typeAdapterFactories == null) {
        throw new NullPointerException("Null typeAdapterFactories");
      }
      this.typeAdapterFactories = typeAdapterFactories;
      return this;
    }
    @Override
    public GsonConfigBaseBuilder setDateTimeFormatter(DateTimeFormatter dateTimeFormatter) {
      if (dateTimeFormatter == null) {
        throw new NullPointerException("Null dateTimeFormatter");
      }
      this.dateTimeFormatter = dateTimeFormatter;
      return this;
    }
    @Override
    public GsonConfigBase build() {
      // Collects every unset property before failing. A builder with nothing set throws one
      // IllegalStateException naming both properties: "Missing required properties:
      // typeAdapterFactories dateTimeFormatter".
      String missing = "";
      if (this.typeAdapterFactories == null) {
        missing += " typeAdapterFactories";
      }
      if (this.dateTimeFormatter == null) {
        missing += " dateTimeFormatter";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new GsonConfig(
          this.typeAdapterFactories,
          this.dateTimeFormatter);
    }
  }

}

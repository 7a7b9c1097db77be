/*
 * Carries three strings, key, cap and an optional cinfo, and converts them to and from a JSON
 * object with those keys. UsCapSpec.create and typeAdapter lead here. The adapter's write and read
 * both use one String adapter, which is fetched from Gson on first use and then cached.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Concrete {@link UsCapSpec} with its Gson type adapter.
 */
public final class UsCap extends $AutoValue_UsCapSpec {

  /**
   * Package-private, so code outside this package goes through UsCapSpec.create.
   */
  UsCap(String key, String cap, @Nullable String cinfo) {
    super(key, cap, cinfo);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UsCapSpec> {
    private volatile TypeAdapter<String> string_adapter;
    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Lazily resolves and caches the String adapter.
     */
    private TypeAdapter<String> stringAdapter() {
      TypeAdapter<String> adapter = this.string_adapter;
      // The lookup takes no lock, so concurrent first calls may both query Gson, and the last
      // stored adapter is kept.
      if (adapter == null) {
        adapter = gson.getAdapter(String.class);
        this.string_adapter = adapter;
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter writer, UsCapSpec spec) throws IOException {
      if (spec == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("key");
      // Each null field is written as explicit JSON null, so all three keys always appear, in the
      // order key, cap, cinfo.
      if (spec.key() == null) {
        writer.nullValue();
      } else {
        stringAdapter().write(writer, spec.key());
      }
      writer.name("cap");
      if (spec.cap() == null) {
        writer.nullValue();
      } else {
        stringAdapter().write(writer, spec.cap());
      }
      writer.name("cinfo");
      if (spec.cinfo() == null) {
        writer.nullValue();
      } else {
        stringAdapter().write(writer, spec.cinfo());
      }
      writer.endObject();
    }

    @Override
    public UsCapSpec read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // Missing or null keys leave their variable at null; for example {"cap":"x"} reads as key
      // null, cap "x" and cinfo null.
      String key = null;
      String cap = null;
      String cinfo = null;
      while (reader.hasNext()) {
        String name = reader.nextName();
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (name) {
          case "key":
            key = stringAdapter().read(reader);
            break;
          case "cap":
            cap = stringAdapter().read(reader);
            break;
          case "cinfo":
            cinfo = stringAdapter().read(reader);
            break;
          default:
            // Unknown keys are skipped, and a repeated key keeps its last value.
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return new UsCap(key, cap, cinfo);
    }
  }
}

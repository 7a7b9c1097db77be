/*
 * Concrete ShareInfo together with its Gson adapter. The write method emits url and both fallback
 * keys, writing JSON null for a missing fallback. The read method gathers the three known keys,
 * skips unknown and null-valued keys, and builds the value through the constructor, which requires
 * url.
 */
package com.evlaza.model.base.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ShareInfo extends $AutoValue_ShareInfo {

  AutoValue_ShareInfo(
      String url,
      @Nullable String ios_fallback_url,
      @Nullable String android_fallback_url) {
    super(url, ios_fallback_url, android_fallback_url);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ShareInfo> {
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ShareInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("url");
      // Both fallback keys are written even when they are null, so the output always carries all
      // three names.
      string_adapter.write(jsonWriter, object.url());
      jsonWriter.name("ios_fallback_url");
      string_adapter.write(jsonWriter, object.ios_fallback_url());
      jsonWriter.name("android_fallback_url");
      string_adapter.write(jsonWriter, object.android_fallback_url());
      jsonWriter.endObject();
    }

    @Override
    public ShareInfo read(JsonReader jsonReader) throws IOException {
      // A JSON null where the object belongs reads as a null ShareInfo, not as an error.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // All three locals start as null. The fallbacks may stay null, but a missing or null url
      // reaches the constructor as null and throws NullPointerException "Null url", so
      // {"ios_fallback_url":"x"} fails to parse.
      String url = null;
      String ios_fallback_url = null;
      String android_fallback_url = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and treated the same as an absent key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "url": {
            url = string_adapter.read(jsonReader);
            break;
          }
          case "ios_fallback_url": {
            ios_fallback_url = string_adapter.read(jsonReader);
            break;
          }
          case "android_fallback_url": {
            android_fallback_url = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unrecognised keys are skipped whole, nested values included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ShareInfo(url, ios_fallback_url, android_fallback_url);
    }
  }

}

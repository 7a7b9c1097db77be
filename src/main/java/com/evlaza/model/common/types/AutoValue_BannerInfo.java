/*
 * Concrete final class for BannerInfo with three String fields, plus a Gson TypeAdapter that
 * writes them as the JSON keys id, bg and to and reads them back in any key order. All three
 * fields share one String adapter fetched from Gson at construction.
 */
package com.evlaza.model.common.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BannerInfo extends $AutoValue_BannerInfo {

  AutoValue_BannerInfo(
      final String id,
      final String bg,
      final String to) {
    super(
        id,
        bg,
        to);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<BannerInfo> {
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, BannerInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      string_adapter.write(jsonWriter, object.id());
      jsonWriter.name("bg");
      string_adapter.write(jsonWriter, object.bg());
      jsonWriter.name("to");
      string_adapter.write(jsonWriter, object.to());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public BannerInfo read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null BannerInfo instead of an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Missing, null-valued or unrecognised keys leave these at null. An empty JSON object {}
      // therefore produces a BannerInfo whose three fields are all null, passed straight to the
      // superclass constructor.
      String id = null;
      String bg = null;
      String to = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            id = string_adapter.read(jsonReader);
            break;
          }
          case "bg": {
            bg = string_adapter.read(jsonReader);
            break;
          }
          case "to": {
            to = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // skipValue discards the value of an unknown key, including nested arrays or objects,
            // so the loop stays aligned on the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_BannerInfo(
          id,
          bg,
          to);
    }
  }
}

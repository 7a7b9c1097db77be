/*
 * Concrete SchemeInfo together with its Gson adapter, which maps {"page": "..."} to and from the
 * value. The read method skips unknown keys and null values, and a JSON null where the object
 * belongs reads as null.
 */
package com.evlaza.model.base.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SchemeInfo extends $AutoValue_SchemeInfo {

  AutoValue_SchemeInfo(
      String page) {
    super(page);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SchemeInfo> {
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, SchemeInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("page");
      string_adapter.write(jsonWriter, object.page());
      jsonWriter.endObject();
    }

    @Override
    public SchemeInfo read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object returns null, without building a SchemeInfo.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Page starts as null. If the object lacks page, or holds "page": null, the constructor
      // throws NullPointerException "Null page", so {} is rejected.
      String page = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "page": {
            page = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys, such as the extra key in {"page":"a","extra":1}, are skipped, and only
            // page is kept.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_SchemeInfo(page);
    }
  }

}

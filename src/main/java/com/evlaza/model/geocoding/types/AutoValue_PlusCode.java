/*
 * Concrete PlusCode class plus a Gson TypeAdapter that maps a JSON object holding compound_code
 * and global_code strings to a PlusCode and back. read accepts the two keys in any order, skips
 * other keys and null values, and then builds the value. Because the constructor requires both
 * strings, an object that lacks either one, or gives it as null, causes a NullPointerException.
 */
package com.evlaza.model.geocoding.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PlusCode extends $AutoValue_PlusCode {

  AutoValue_PlusCode(
      String compound_code,
      String global_code) {
    super(compound_code, global_code);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PlusCode> {

    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      // One String adapter serves both fields.
      this.string_adapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, PlusCode object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("compound_code");
      string_adapter.write(jsonWriter, object.compound_code());
      jsonWriter.name("global_code");
      string_adapter.write(jsonWriter, object.global_code());
      jsonWriter.endObject();
    }

    @Override
    public PlusCode read(JsonReader jsonReader) throws IOException {
      // JSON null reads back as a null PlusCode, which Geolocation accepts because its plus_code
      // is nullable.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String compound_code = null;
      String global_code = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and ignored, so that key counts as absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "compound_code": {
            compound_code = string_adapter.read(jsonReader);
            break;
          }
          case "global_code": {
            global_code = string_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, an object holding only global_code leaves compound_code null here, and the
      // constructor throws with the message Null compound_code.
      return new AutoValue_PlusCode(compound_code, global_code);
    }
  }

}

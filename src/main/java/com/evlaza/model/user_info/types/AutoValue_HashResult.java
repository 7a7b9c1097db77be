/*
 * Converts HashResult to and from a JSON object with a single hash string, using Gson's String
 * adapter obtained once in the constructor.
 */
package com.evlaza.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_HashResult extends $AutoValue_HashResult {
  AutoValue_HashResult(
      final String hash) {
    super(hash);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<HashResult> {
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      string_adapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, HashResult object) throws IOException {
      // A null result becomes JSON null, and read maps JSON null back to a null result.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("hash");
      string_adapter.write(jsonWriter, object.hash());
      jsonWriter.endObject();
    }

    @Override
    public HashResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // hash stays null when the key is missing, when its value is JSON null, or when the object
      // is empty, e.g. {} or {"hash":null}.
      String hash = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        } else {
          switch (_name) {
            case "hash": {
              hash = string_adapter.read(jsonReader);
              break;
            }
            // Other keys are skipped with their whole value, so an object like
            // {"hash":"x","extra":{}} still reads hash as x.
            default: {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_HashResult(hash);
    }
  }
}

/*
 * Concrete GameUpdateTimestamp with a Gson adapter. The adapter writes id and update_timestamp as
 * one JSON object and reads such an object back, skipping any other keys.
 */
package com.evlaza.model.game.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GameUpdateTimestamp extends $AutoValue_GameUpdateTimestamp {

  AutoValue_GameUpdateTimestamp(
      String id,
      long update_timestamp) {
    super(id, update_timestamp);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GameUpdateTimestamp> {
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<Long> long__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
      this.long__adapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, GameUpdateTimestamp object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      string_adapter.write(jsonWriter, object.id());
      jsonWriter.name("update_timestamp");
      // The primitive long is boxed to Long here so it can be passed to the adapter.
      long__adapter.write(jsonWriter, object.update_timestamp());
      jsonWriter.endObject();
    }

    @Override
    public GameUpdateTimestamp read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      // This starts at 0, so an absent or null update_timestamp member yields 0 instead of an
      // error.
      long update_timestamp = 0;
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
          case "update_timestamp": {
            // The returned Long is unboxed here. A null cannot reach this line because null
            // members are consumed above.
            update_timestamp = long__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // An absent or null id reaches the constructor as null, which then throws
      // NullPointerException("Null id").
      return new AutoValue_GameUpdateTimestamp(id, update_timestamp);
    }
  }
}

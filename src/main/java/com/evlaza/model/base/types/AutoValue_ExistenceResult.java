/*
 * Concrete ExistenceResult together with its Gson adapter. The write method emits {"exist":
 * true|false}, or a JSON null when the object is null. The read method accepts an object, skips
 * unknown keys and null values, and builds the result from what remains.
 */
package com.evlaza.model.base.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ExistenceResult extends $AutoValue_ExistenceResult {

  AutoValue_ExistenceResult(
      boolean exist) {
    super(exist);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ExistenceResult> {
    private final TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.boolean__adapter = gson.getAdapter(Boolean.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ExistenceResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("exist");
      boolean__adapter.write(jsonWriter, object.exist());
      jsonWriter.endObject();
    }

    @Override
    public ExistenceResult read(JsonReader jsonReader) throws IOException {
      // A JSON null where the object belongs reads as a null ExistenceResult, not as an error.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Exist defaults to false, so both {} and {"exist": null} read as false.
      boolean exist = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null value is consumed here, so the Boolean read below never meets a null
        // when it unboxes to boolean.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "exist": {
            exist = boolean__adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys, such as {"exist": true, "extra": 1}, are skipped whole, nested values
            // included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ExistenceResult(exist);
    }
  }

}

/*
 * Concrete CountResult together with its Gson adapter. The write method emits {"count": n}, or a
 * JSON null when the object is null. The read method accepts an object, skips unknown keys and
 * null values, and builds the result from what remains.
 */
package com.evlaza.model.base.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CountResult extends $AutoValue_CountResult {

  AutoValue_CountResult(
      int count) {
    super(count);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CountResult> {
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, CountResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("count");
      int__adapter.write(jsonWriter, object.count());
      jsonWriter.endObject();
    }

    @Override
    public CountResult read(JsonReader jsonReader) throws IOException {
      // A JSON null where the object belongs reads as a null CountResult, not as an error.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Count defaults to 0, so both {} and {"count": null} read as count 0.
      int count = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null value is consumed and skipped, so the default stays in place and the
        // Integer adapter is never asked to unbox a null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "count": {
            count = int__adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys, such as {"count": 2, "extra": []}, are skipped whole, nested values
            // included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CountResult(count);
    }
  }

}

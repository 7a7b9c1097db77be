/*
 * Adds JSON support to the recharged-flag value. The final subclass passes the flag up to
 * $AutoValue_RechargedResult. The nested Gson adapter writes the flag as a one-field object and
 * reads such an object back into a new instance.
 */
package com.evlaza.model.card_balance.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RechargedResult extends $AutoValue_RechargedResult {

  AutoValue_RechargedResult(
      boolean recharged) {
    super(recharged);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RechargedResult> {
    private final TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.boolean__adapter = gson.getAdapter(Boolean.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, RechargedResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("recharged");
      boolean__adapter.write(jsonWriter, object.recharged());
      jsonWriter.endObject();
    }

    @Override
    public RechargedResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starts false, so an object with no "recharged" key, or with that key set to null, reads as
      // false.
      boolean recharged = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped here, so the Boolean adapter never hands null to
        // the primitive local.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "recharged": {
            recharged = boolean__adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys have their values skipped, so extra fields in the input do not stop
            // parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_RechargedResult(recharged);
    }
  }

}

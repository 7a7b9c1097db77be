/*
 * Concrete AmountResult together with its Gson adapter. The write method emits {"amount": n}, or a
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

final class AutoValue_AmountResult extends $AutoValue_AmountResult {

  AutoValue_AmountResult(
      int amount) {
    super(amount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AmountResult> {
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, AmountResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("amount");
      int__adapter.write(jsonWriter, object.amount());
      jsonWriter.endObject();
    }

    @Override
    public AmountResult read(JsonReader jsonReader) throws IOException {
      // A JSON null where the object belongs reads as a null AmountResult, not as an error.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Amount defaults to 0, so both {} and {"amount": null} read as amount 0.
      int amount = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null value is consumed and skipped, so the default stays in place and the
        // Integer adapter is never asked to unbox a null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "amount": {
            amount = int__adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys, such as {"amount": 3, "extra": {}}, are skipped whole, nested values
            // included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_AmountResult(amount);
    }
  }

}

/*
 * Converts PreviousPeriodIncome to and from JSON with Gson, writing bonus_amount and joy through a
 * shared Integer adapter. Reading accepts keys in any order, skips unknown keys and null values,
 * defaults absent fields to 0, and builds the value through the constructor, which stores both
 * ints in the parent class.
 */
package com.evlaza.model.bonus_pool.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PreviousPeriodIncome extends $AutoValue_PreviousPeriodIncome {

  AutoValue_PreviousPeriodIncome(
      final int bonus_amount,
      final int joy) {
    super(bonus_amount, joy);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PreviousPeriodIncome> {
    private final TypeAdapter<Integer> intAdapter;

    public GsonTypeAdapter(final Gson gson) {
      this.intAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final PreviousPeriodIncome object) throws
        IOException {
      // A null object is written as a JSON null rather than an object with zeroed fields.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("bonus_amount");
      intAdapter.write(jsonWriter, object.bonus_amount());
      jsonWriter.name("joy");
      intAdapter.write(jsonWriter, object.joy());
      jsonWriter.endObject();
    }

    @Override
    public PreviousPeriodIncome read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Both fields start at 0, and they stay 0 when their key is missing or null.
      int bonus_amount = 0;
      int joy = 0;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Example: {"bonus_amount": null, "joy": 5, "extra": [1]} gives bonus_amount 0 from this
        // branch, joy 5, and the extra array is consumed by skipValue.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "bonus_amount": {
            bonus_amount = intAdapter.read(jsonReader);
            break;
          }
          case "joy": {
            joy = intAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The read values go straight to the constructor, with no range or sign check, so negative
      // numbers from the JSON are kept as they are.
      return new AutoValue_PreviousPeriodIncome(
          bonus_amount,
          joy);
    }
  }
}

/*
 * Turns cash-conversion amounts into JSON and back through Gson: write emits an object with
 * chip_amount, cash_amount and joy_amount in that order, and read walks an object's members, keeps
 * the three amounts and passes them to the superclass constructor. A member that is missing or
 * null leaves its amount at 0.
 */
package com.evlaza.model.cash.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CashConvertTo extends $AutoValue_CashConvertTo {

  AutoValue_CashConvertTo(
      final int chip_amount,
      final int cash_amount,
      final int joy_amount) {
    super(chip_amount, cash_amount, joy_amount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CashConvertTo> {
    /**
     * One Integer adapter from the Gson instance serves all three amounts; each int is boxed on
     * write and unboxed on read.
     */
    private final TypeAdapter<java.lang.Integer> int__adapter;

    public GsonTypeAdapter(final Gson gson) {
      this.int__adapter = gson.getAdapter(java.lang.Integer.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final CashConvertTo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("chip_amount");
      this.int__adapter.write(jsonWriter, object.chip_amount());
      jsonWriter.name("cash_amount");
      this.int__adapter.write(jsonWriter, object.cash_amount());
      jsonWriter.name("joy_amount");
      this.int__adapter.write(jsonWriter, object.joy_amount());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CashConvertTo read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int chip_amount = 0;
      int cash_amount = 0;
      int joy_amount = 0;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Null values are consumed here so the Integer adapter never hands null to an int, which
        // would throw on unboxing; e.g. {"cash_amount":null} yields cash_amount 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "chip_amount": {
            chip_amount = this.int__adapter.read(jsonReader);
            break;
          }
          case "cash_amount": {
            cash_amount = this.int__adapter.read(jsonReader);
            break;
          }
          case "joy_amount": {
            joy_amount = this.int__adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown names are skipped whole, nested arrays or objects included, so extra members
            // do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CashConvertTo(
          chip_amount,
          cash_amount,
          joy_amount);
    }
  }
}

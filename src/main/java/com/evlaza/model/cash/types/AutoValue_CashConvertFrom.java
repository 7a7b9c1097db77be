/*
 * Gson mapping for the four conversion source amounts. The final subclass passes them to
 * $AutoValue_CashConvertFrom. The nested adapter writes an object with joy_amount, chip_amount,
 * contest_card_amount and treasure_card_amount, and reads such an object back field by field.
 */
package com.evlaza.model.cash.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CashConvertFrom extends $AutoValue_CashConvertFrom {

  AutoValue_CashConvertFrom(
      int joy_amount,
      int chip_amount,
      int contest_card_amount,
      int treasure_card_amount) {
    super(joy_amount, chip_amount, contest_card_amount, treasure_card_amount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CashConvertFrom> {
    /**
     * One Integer adapter serves all four fields; values are boxed on write and unboxed on read.
     */
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, CashConvertFrom object) throws IOException {
      // A null value is written as JSON null, which matches read returning null when it meets a
      // null token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("joy_amount");
      int__adapter.write(jsonWriter, object.joy_amount());
      jsonWriter.name("chip_amount");
      int__adapter.write(jsonWriter, object.chip_amount());
      jsonWriter.name("contest_card_amount");
      int__adapter.write(jsonWriter, object.contest_card_amount());
      jsonWriter.name("treasure_card_amount");
      int__adapter.write(jsonWriter, object.treasure_card_amount());
      jsonWriter.endObject();
    }

    @Override
    public CashConvertFrom read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every amount starts at 0, so {"chip_amount":50} reads as joy 0, chip 50, contest 0 and
      // treasure 0.
      int joy_amount = 0;
      int chip_amount = 0;
      int contest_card_amount = 0;
      int treasure_card_amount = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Nulls are skipped before the switch, because unboxing a null Integer into an int local
        // would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "joy_amount": {
            joy_amount = int__adapter.read(jsonReader);
            break;
          }
          case "chip_amount": {
            chip_amount = int__adapter.read(jsonReader);
            break;
          }
          case "contest_card_amount": {
            contest_card_amount = int__adapter.read(jsonReader);
            break;
          }
          case "treasure_card_amount": {
            treasure_card_amount = int__adapter.read(jsonReader);
            break;
          }
          default: {
            // For an unrecognised key the whole value is skipped, nested objects included, which
            // keeps the reader aligned on the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Repeated keys are not rejected; the last value read for a key wins.
      return new AutoValue_CashConvertFrom(joy_amount, chip_amount, contest_card_amount, treasure_card_amount);
    }
  }

}

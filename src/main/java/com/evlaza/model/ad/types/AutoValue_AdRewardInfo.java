/*
 * Concrete AdRewardInfo together with its Gson TypeAdapter. write emits an object with the four
 * keys in a fixed order and passes each value, null included, to Gson's Long adapter. read accepts
 * the keys in any order, fills the known fields and skips unknown keys and explicit nulls. It then
 * builds an instance in which any missing key stays null.
 */
package com.evlaza.model.ad.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AdRewardInfo extends $AutoValue_AdRewardInfo {

  AutoValue_AdRewardInfo(
    @Nullable Long joy_amount,
    @Nullable Long joy_balance,
    @Nullable Long chip_amount,
    @Nullable Long chip_balance) {
    super(joy_amount, joy_balance, chip_amount, chip_balance);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AdRewardInfo> {
    private final TypeAdapter<Long> long__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, AdRewardInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("joy_amount");
      // Whether a null field appears as JSON null or is left out depends on the JsonWriter's
      // serializeNulls setting.
      long__adapter.write(jsonWriter, object.joy_amount());
      jsonWriter.name("joy_balance");
      long__adapter.write(jsonWriter, object.joy_balance());
      jsonWriter.name("chip_amount");
      long__adapter.write(jsonWriter, object.chip_amount());
      jsonWriter.name("chip_balance");
      long__adapter.write(jsonWriter, object.chip_balance());
      jsonWriter.endObject();
    }

    @Override
    public AdRewardInfo read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole object gives a null AdRewardInfo, not an instance with null
      // fields.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Long joy_amount = null;
      Long joy_balance = null;
      Long chip_amount = null;
      Long chip_balance = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed here so the Long adapter never sees them, and the field keeps
        // its null starting value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "joy_amount": {
            joy_amount = long__adapter.read(jsonReader);
            break;
          }
          case "joy_balance": {
            joy_balance = long__adapter.read(jsonReader);
            break;
          }
          case "chip_amount": {
            chip_amount = long__adapter.read(jsonReader);
            break;
          }
          case "chip_balance": {
            chip_balance = long__adapter.read(jsonReader);
            break;
          }
          default: {
            // The whole value of an unknown key is skipped, nested objects included, so extra
            // fields from the server don't break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For {"joy_amount":5,"x":{}}, the result has joy_amount 5 and the other three fields null.
      return new AutoValue_AdRewardInfo(joy_amount, joy_balance, chip_amount, chip_balance);
    }
  }

}

/*
 * Concrete AttendancePresent plus a Gson adapter for it. write emits all six keys in a fixed
 * order. read starts every field at a default (false, 0, or null for continuous_count), overwrites
 * the fields whose keys appear with non-null values, skips unknown keys, and builds one instance
 * when the object ends. The constructor is package-private, so code in other packages gets
 * instances through this adapter or through other code in the package.
 */
package com.evlaza.model.joy.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
final class AutoValue_AttendancePresent extends $AutoValue_AttendancePresent {
  AutoValue_AttendancePresent(
      boolean has_received,
      int joy_balance,
      int joy_amount,
      long chip_balance,
      long chip_amount,
      @Nullable Integer continuous_count) {
    super(has_received, joy_balance, joy_amount, chip_balance, chip_amount, continuous_count);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AttendancePresent> {
    /**
     * Each adapter is fetched once from the Gson passed in and reused for every read and write.
     */
    private final TypeAdapter<Boolean> boolean__adapter;

    private final TypeAdapter<Integer> int__adapter;

    private final TypeAdapter<Long> long__adapter;

    private final TypeAdapter<Integer> integer_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.boolean__adapter = gson.getAdapter(Boolean.class);
      this.int__adapter = gson.getAdapter(Integer.class);
      this.long__adapter = gson.getAdapter(Long.class);
      this.integer_adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, AttendancePresent object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("has_received");
      boolean__adapter.write(jsonWriter, object.has_received());
      jsonWriter.name("joy_balance");
      int__adapter.write(jsonWriter, object.joy_balance());
      jsonWriter.name("joy_amount");
      int__adapter.write(jsonWriter, object.joy_amount());
      jsonWriter.name("chip_balance");
      long__adapter.write(jsonWriter, object.chip_balance());
      jsonWriter.name("chip_amount");
      long__adapter.write(jsonWriter, object.chip_amount());
      jsonWriter.name("continuous_count");
      // continuous_count may be null and is passed to the Integer adapter as null.
      integer_adapter.write(jsonWriter, object.continuous_count());
      jsonWriter.endObject();
    }

    @Override
    public AttendancePresent read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads as a null AttendancePresent.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean has_received = false;
      int joy_balance = 0;
      int joy_amount = 0;
      long chip_balance = 0;
      long chip_amount = 0;
      Integer continuous_count = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is dropped, so the field keeps its default: {"joy_balance":
        // null} yields 0 and {"continuous_count": null} yields null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "has_received": {
            has_received = boolean__adapter.read(jsonReader).booleanValue();
            break;
          }
          case "joy_balance": {
            // Unboxing is reached only with a non-null value, since nulls were consumed above.
            joy_balance = int__adapter.read(jsonReader).intValue();
            break;
          }
          case "joy_amount": {
            joy_amount = int__adapter.read(jsonReader).intValue();
            break;
          }
          case "chip_balance": {
            // Chip values go through the Long adapter, so amounts beyond the int range are kept.
            chip_balance = long__adapter.read(jsonReader).longValue();
            break;
          }
          case "chip_amount": {
            chip_amount = long__adapter.read(jsonReader).longValue();
            break;
          }
          case "continuous_count": {
            // Kept boxed, so a missing key stays null instead of becoming 0.
            continuous_count = integer_adapter.read(jsonReader);
            break;
          }
          default: {
            // The whole value of an unknown key is skipped.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_AttendancePresent(has_received, joy_balance, joy_amount, chip_balance, chip_amount, continuous_count);
    }
  }
}

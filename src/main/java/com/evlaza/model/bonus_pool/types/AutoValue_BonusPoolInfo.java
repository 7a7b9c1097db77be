/*
 * Converts BonusPoolInfo to and from JSON with Gson, using one Integer adapter for all three int
 * fields. Writing boxes each field and emits bonus_pool, bonus_pool_next and present_joy_hourly in
 * that order. Reading accepts keys in any order and skips unknown keys and nulls. It then
 * constructs the value, which the parent class stores.
 */
package com.evlaza.model.bonus_pool.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BonusPoolInfo extends $AutoValue_BonusPoolInfo {

  AutoValue_BonusPoolInfo(
      final int bonus_pool,
      final int bonus_pool_next,
      final int present_joy_hourly) {
    super(bonus_pool, bonus_pool_next, present_joy_hourly);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<BonusPoolInfo> {
    private final TypeAdapter<Integer> intAdapter;

    public GsonTypeAdapter(final Gson gson) {
      this.intAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final BonusPoolInfo object) throws IOException {
      // A null object is written as a JSON null, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("bonus_pool");
      intAdapter.write(jsonWriter, object.bonus_pool());
      jsonWriter.name("bonus_pool_next");
      intAdapter.write(jsonWriter, object.bonus_pool_next());
      jsonWriter.name("present_joy_hourly");
      intAdapter.write(jsonWriter, object.present_joy_hourly());
      jsonWriter.endObject();
    }

    @Override
    public BonusPoolInfo read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The fields start at 0, so a missing key and a JSON null both yield 0, and a caller cannot
      // tell either case from a real zero.
      int bonus_pool = 0;
      int bonus_pool_next = 0;
      int present_joy_hourly = 0;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // This null check runs before any Integer is read, so the unboxing assignments in the
        // switch never receive null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "bonus_pool": {
            bonus_pool = intAdapter.read(jsonReader);
            break;
          }
          case "bonus_pool_next": {
            bonus_pool_next = intAdapter.read(jsonReader);
            break;
          }
          case "present_joy_hourly": {
            present_joy_hourly = intAdapter.read(jsonReader);
            break;
          }
          default: {
            // Consumes an unknown key's value, including nested objects or arrays, so the next
            // nextName call sees a name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_BonusPoolInfo(
          bonus_pool,
          bonus_pool_next,
          present_joy_hourly);
    }
  }

}

/*
 * Converts UnlockedAdvancedField values to and from JSON objects that hold the single key
 * has_unlocked_advanced_field, using Gson's Boolean adapter. write turns a null value into JSON
 * null. read returns null for JSON null and otherwise builds an AutoValue_UnlockedAdvancedField
 * from the parsed flag.
 */
package com.evlaza.model.contest.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UnlockedAdvancedField extends $AutoValue_UnlockedAdvancedField {

  AutoValue_UnlockedAdvancedField(
      boolean has_unlocked_advanced_field) {
    super(has_unlocked_advanced_field);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UnlockedAdvancedField> {
    private final TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.boolean__adapter = gson.getAdapter(Boolean.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, UnlockedAdvancedField value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("has_unlocked_advanced_field");
      // The primitive flag is boxed for the Boolean adapter, so the output is a JSON true or
      // false.
      boolean__adapter.write(out, value.has_unlocked_advanced_field());
      out.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public UnlockedAdvancedField read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // The flag defaults to false, so a missing or null key reads as not unlocked. Only an
      // explicit true sets it, and a repeated key keeps its last value.
      boolean has_unlocked_advanced_field = false;
      while (in.hasNext()) {
        String _name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "has_unlocked_advanced_field": {
            has_unlocked_advanced_field = boolean__adapter.read(in).booleanValue();
            break;
          }
          default: {
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_UnlockedAdvancedField(
          has_unlocked_advanced_field);
    }
  }
}

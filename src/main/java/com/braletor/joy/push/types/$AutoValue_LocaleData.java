/*
 * Gson adapter for localizable text objects with the keys content, loc_key and loc_args. Reading
 * tolerates missing, null, unknown or reordered keys and never rejects an object, since every
 * field is optional. Writing emits all three keys in a fixed order. The outer class only passes
 * constructor arguments through.
 */
package com.braletor.joy.push.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_LocaleData extends $$AutoValue_LocaleData {

  $AutoValue_LocaleData(
      @Nullable String content,
      @Nullable String loc_key,
      @Nullable List<String> loc_args) {
    super(content, loc_key, loc_args);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LocaleData> {
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<List<String>> list__string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
      // The parameterized type token makes Gson return an adapter for a list of strings rather
      // than for an untyped list. The cast only restores the generic type that getAdapter loses.
      this.list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, LocaleData object) throws IOException {
      // A null LocaleData writes JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("content");
      string_adapter.write(jsonWriter, object.content());
      jsonWriter.name("loc_key");
      string_adapter.write(jsonWriter, object.loc_key());
      jsonWriter.name("loc_args");
      list__string_adapter.write(jsonWriter, object.loc_args());
      jsonWriter.endObject();
    }

    @Override
    public LocaleData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String content = null;
      String loc_key = null;
      List<String> loc_args = null;
      // Keys may come in any order. If a key repeats, the last value read wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value leaves the field null. For example, {"loc_args":null} gives a null list,
        // not an empty one.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "content": {
            content = string_adapter.read(jsonReader);
            break;
          }
          case "loc_key": {
            loc_key = string_adapter.read(jsonReader);
            break;
          }
          case "loc_args": {
            loc_args = list__string_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, so extra fields do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // An empty object {} produces an instance with all three fields null.
      return new AutoValue_LocaleData(content, loc_key, loc_args);
    }
  }
}

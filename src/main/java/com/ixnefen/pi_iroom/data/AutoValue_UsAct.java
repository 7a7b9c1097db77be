/*
 * Converts a UsAct to and from a JSON object of two strings, key and probe, and three ints, type,
 * state and hint_state. GsonTypeAdapter shares one String adapter and one Integer adapter across
 * the properties, both fetched lazily from the Gson it was built with. Writing always emits all
 * five keys in a fixed order; reading fills any missing or null int with 0 and any missing or null
 * string with null.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete UsAct, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_UsAct extends $AutoValue_UsAct {

  AutoValue_UsAct(
      String key,
      int type,
      String probe,
      int state,
      int hint_state) {
    super(key, type, probe, state, hint_state);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UsAct> {

    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private TypeAdapter<String> string_adapter() {
      TypeAdapter<String> adapter = this.string_adapter;
      if (adapter == null) {
        this.string_adapter = adapter = gson.getAdapter(String.class);
      }
      return adapter;
    }

    private TypeAdapter<Integer> integer_adapter() {
      // One Integer adapter serves type, state and hint_state; each int is boxed on write and
      // unboxed on read.
      TypeAdapter<Integer> adapter = this.integer_adapter;
      if (adapter == null) {
        this.integer_adapter = adapter = gson.getAdapter(Integer.class);
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, UsAct object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("key");
      if (object.key() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.key());
      }
      jsonWriter.name("type");
      // The ints are written unconditionally because a primitive cannot be null, e.g. a UsAct with
      // state 0 still emits "state":0.
      integer_adapter().write(jsonWriter, object.type());
      jsonWriter.name("probe");
      if (object.probe() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.probe());
      }
      jsonWriter.name("state");
      integer_adapter().write(jsonWriter, object.state());
      jsonWriter.name("hint_state");
      integer_adapter().write(jsonWriter, object.hint_state());
      jsonWriter.endObject();
    }

    @Override
    public UsAct read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String key = null;
      int type = 0;
      String probe = null;
      int state = 0;
      int hint_state = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls here keeps a JSON null from reaching the int unboxing below, where it
        // would throw a NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "key": {
            key = string_adapter().read(jsonReader);
            break;
          }
          case "type": {
            type = integer_adapter().read(jsonReader);
            break;
          }
          case "probe": {
            probe = string_adapter().read(jsonReader);
            break;
          }
          case "state": {
            state = integer_adapter().read(jsonReader);
            break;
          }
          case "hint_state": {
            hint_state = integer_adapter().read(jsonReader);
            break;
          }
          default: {
            // Extra keys are skipped with their whole value; a repeated key ends with its last
            // value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // e.g. {"key":"k","state":2} builds key "k", state 2, probe null, and type and hint_state 0.
      return new AutoValue_UsAct(
          key,
          type,
          probe,
          state,
          hint_state);
    }
  }
}

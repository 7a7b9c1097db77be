/*
 * Converts a StreamEventCmd to and from a JSON object with the keys srid, slot and events, where
 * slot is a primitive int and events a list of StreamEventSpec. GsonTypeAdapter gets the String,
 * Integer and List<StreamEventSpec> adapters from its Gson on first use and caches them. Because
 * slot cannot be null, reading maps a missing or null slot to 0.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Concrete StreamEventCmd, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_StreamEventCmd extends $AutoValue_StreamEventCmd {

  AutoValue_StreamEventCmd(
      String srid,
      int slot,
      List<StreamEventSpec> events) {
    super(srid, slot, events);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<StreamEventCmd> {

    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<List<StreamEventSpec>> list_StreamEventSpec_adapter;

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
      TypeAdapter<Integer> adapter = this.integer_adapter;
      if (adapter == null) {
        this.integer_adapter = adapter = gson.getAdapter(Integer.class);
      }
      return adapter;
    }

    @SuppressWarnings("unchecked")
    private TypeAdapter<List<StreamEventSpec>> list_StreamEventSpec_adapter() {
      TypeAdapter<List<StreamEventSpec>> adapter = this.list_StreamEventSpec_adapter;
      if (adapter == null) {
        // getAdapter on a parameterized token returns TypeAdapter<?>; the cast restores the list
        // type, and each element is handled by Gson's StreamEventSpec adapter.
        this.list_StreamEventSpec_adapter = adapter = (TypeAdapter<List<StreamEventSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, StreamEventSpec.class));
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, StreamEventCmd object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("srid");
      if (object.srid() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.srid());
      }
      jsonWriter.name("slot");
      // slot needs no null check: the int is boxed to an Integer that always has a value, so the
      // key is always written as a number.
      integer_adapter().write(jsonWriter, object.slot());
      jsonWriter.name("events");
      if (object.events() == null) {
        jsonWriter.nullValue();
      } else {
        list_StreamEventSpec_adapter().write(jsonWriter, object.events());
      }
      jsonWriter.endObject();
    }

    @Override
    public StreamEventCmd read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String srid = null;
      int slot = 0;
      List<StreamEventSpec> events = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // This null skip also guards the int: without it a JSON null for slot would reach the
        // Integer adapter, and the null it returns would fail when unboxed.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "srid": {
            srid = string_adapter().read(jsonReader);
            break;
          }
          case "slot": {
            // The Integer result is unboxed into slot; e.g. {"slot":3} gives 3, while
            // {"slot":null} or no slot key leaves 0, which cannot be told apart from an explicit
            // 0.
            slot = integer_adapter().read(jsonReader);
            break;
          }
          case "events": {
            events = list_StreamEventSpec_adapter().read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped; duplicates keep the last value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_StreamEventCmd(
          srid,
          slot,
          events);
    }
  }
}

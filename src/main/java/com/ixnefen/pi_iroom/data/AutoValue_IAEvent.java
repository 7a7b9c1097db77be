/*
 * Holds an IAEvent as an int eventtype and a nullable iroom_data string, and converts it to and
 * from a JSON object keyed by those names. GsonTypeAdapter fetches the Integer and String adapters
 * from the shared Gson on first use. write always emits both keys, with JSON null for missing
 * iroom_data; read starts from defaults, fills recognised keys in any order and skips the rest.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Concrete IAEvent, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_IAEvent extends $AutoValue_IAEvent {

  AutoValue_IAEvent(
      int eventtype,
      @Nullable String iroom_data) {
    super(eventtype, iroom_data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<IAEvent> {

    private final Gson gson;
    private volatile TypeAdapter<Integer> integer_adapter;
    /**
     * Both cached adapters are volatile and filled lazily; a race between threads only repeats the
     * lookup.
     */
    private volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private TypeAdapter<Integer> integer_adapter() {
      TypeAdapter<Integer> adapter = this.integer_adapter;
      if (adapter == null) {
        this.integer_adapter = adapter = gson.getAdapter(Integer.class);
      }
      return adapter;
    }

    private TypeAdapter<String> string_adapter() {
      TypeAdapter<String> adapter = this.string_adapter;
      if (adapter == null) {
        this.string_adapter = adapter = gson.getAdapter(String.class);
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, IAEvent object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("eventtype");
      // eventtype is a primitive and is always written.
      integer_adapter().write(jsonWriter, object.eventtype());
      jsonWriter.name("iroom_data");
      // A null iroom_data is written as an explicit JSON null instead of omitting the key.
      if (object.iroom_data() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.iroom_data());
      }
      jsonWriter.endObject();
    }

    @Override
    public IAEvent read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults when a key is missing or null: eventtype 0 and iroom_data null.
      int eventtype = 0;
      String iroom_data = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the JSON null before the switch keeps the default and keeps the unboxing of
        // eventtype from meeting null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "eventtype": {
            eventtype = integer_adapter().read(jsonReader);
            break;
          }
          case "iroom_data": {
            iroom_data = string_adapter().read(jsonReader);
            break;
          }
          // Unknown keys are skipped with their values so parsing continues.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Example: {"eventtype":2,"iroom_data":null} yields eventtype 2 and iroom_data null, the
      // null being skipped in the loop.
      return new AutoValue_IAEvent(
          eventtype,
          iroom_data);
    }
  }
}

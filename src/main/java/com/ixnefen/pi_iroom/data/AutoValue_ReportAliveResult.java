/*
 * Holds the long last_active of a ReportAliveResult and converts it to and from a JSON object with
 * that one key. GsonTypeAdapter fetches the Long adapter from the shared Gson on first use and
 * keeps it. write maps a null value to JSON null and otherwise always writes last_active; read
 * maps JSON null to null and otherwise builds the value from the object's keys.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete ReportAliveResult, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_ReportAliveResult extends $AutoValue_ReportAliveResult {

  AutoValue_ReportAliveResult(
      long last_active) {
    super(last_active);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ReportAliveResult> {

    private final Gson gson;
    /**
     * Null until long_adapter first runs; volatile publishes the cached adapter to other threads,
     * and a race only repeats the lookup.
     */
    private volatile TypeAdapter<Long> long_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private TypeAdapter<Long> long_adapter() {
      TypeAdapter<Long> adapter = this.long_adapter;
      if (adapter == null) {
        this.long_adapter = adapter = gson.getAdapter(Long.class);
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, ReportAliveResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("last_active");
      // last_active is a primitive and is always written, even when 0.
      long_adapter().write(jsonWriter, object.last_active());
      jsonWriter.endObject();
    }

    @Override
    public ReportAliveResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A missing or null last_active reads as 0, so a reply without it cannot be told apart from
      // an explicit 0.
      long last_active = 0L;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the JSON null here keeps the Long result from being null when unboxed into
        // long.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "last_active": {
            last_active = long_adapter().read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped so extra fields in the reply do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ReportAliveResult(
          last_active);
    }
  }
}

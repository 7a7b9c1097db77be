/*
 * Gson TypeAdapter that maps ReadyReceiveData to and from a JSON object with one ready_uid number.
 * A null object writes a JSON null, and a JSON null reads back as null. Otherwise read walks all
 * keys, keeps the last ready_uid seen and ignores the rest.
 */
package com.braletor.joy.ws.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ReadyReceiveData extends $AutoValue_ReadyReceiveData {
  AutoValue_ReadyReceiveData(
      long ready_uid) {
    super(ready_uid);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ReadyReceiveData> {
    private final TypeAdapter<Long> ready_uidAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.ready_uidAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter writer, ReadyReceiveData object) throws IOException {
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("ready_uid");
      ready_uidAdapter.write(writer, object.ready_uid());
      writer.endObject();
    }

    @Override
    public ReadyReceiveData read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // Stays 0 when ready_uid is absent or null; e.g. {} reads as ready_uid 0.
      long ready_uid = 0L;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonToken.NULL) {
          // Null values are consumed here so longValue() never sees a null.
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "ready_uid": {
            ready_uid = ready_uidAdapter.read(reader).longValue();
            break;
          }
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_ReadyReceiveData(ready_uid);
    }
  }
}

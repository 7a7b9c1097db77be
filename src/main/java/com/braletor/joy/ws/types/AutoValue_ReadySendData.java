/*
 * Converts ReadySendData to and from {"to_uid": n} with a Gson TypeAdapter. Writing always emits
 * the single to_uid key. Reading scans every key of the object, keeps the last non-null to_uid,
 * skips everything else, and builds the result through this class's constructor.
 */
package com.braletor.joy.ws.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ReadySendData extends $AutoValue_ReadySendData {
  AutoValue_ReadySendData(
      long to_uid) {
    super(to_uid);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ReadySendData> {
    private final TypeAdapter<Long> to_uidAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.to_uidAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter writer, ReadySendData object) throws IOException {
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("to_uid");
      to_uidAdapter.write(writer, object.to_uid());
      writer.endObject();
    }

    @Override
    public ReadySendData read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // to_uid is 0 if the key is missing or null; a repeated key overwrites the earlier value, so
      // {"to_uid":1,"to_uid":2} gives 2.
      long to_uid = 0L;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "to_uid": {
            to_uid = to_uidAdapter.read(reader).longValue();
            break;
          }
          default: {
            reader.skipValue();
            // Unknown keys are skipped whole.
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_ReadySendData(to_uid);
    }
  }
}

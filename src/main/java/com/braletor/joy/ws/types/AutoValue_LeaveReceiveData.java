/*
 * Converts LeaveReceiveData to and from a JSON object holding a single leave_uid number using a
 * Gson TypeAdapter. write emits {"leave_uid": n}, or a bare JSON null for a null object. read
 * mirrors this: it returns null for a JSON null and otherwise scans the object's keys.
 */
package com.braletor.joy.ws.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LeaveReceiveData extends $AutoValue_LeaveReceiveData {
  AutoValue_LeaveReceiveData(
      long leave_uid) {
    super(leave_uid);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LeaveReceiveData> {
    private final TypeAdapter<Long> leave_uidAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.leave_uidAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter writer, LeaveReceiveData object) throws IOException {
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("leave_uid");
      leave_uidAdapter.write(writer, object.leave_uid());
      writer.endObject();
    }

    @Override
    public LeaveReceiveData read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // Defaults to 0 when the key is absent or null; e.g. {} and {"leave_uid":null} both yield
      // leave_uid 0.
      long leave_uid = 0L;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // The null is consumed here so longValue() below never sees a null Long.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "leave_uid": {
            leave_uid = leave_uidAdapter.read(reader).longValue();
            break;
          }
          default: {
            // Other keys are skipped whole so parsing continues past them.
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_LeaveReceiveData(leave_uid);
    }
  }
}

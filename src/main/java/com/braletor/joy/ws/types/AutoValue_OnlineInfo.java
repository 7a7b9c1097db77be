/*
 * Reads and writes OnlineInfo as a JSON object holding a uid number and an online boolean, using a
 * Gson TypeAdapter. write emits both keys in a fixed order. read accepts them in any order,
 * ignores unknown keys and JSON nulls, and falls back to primitive defaults for anything missing
 * before calling this class's constructor.
 */
package com.braletor.joy.ws.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_OnlineInfo extends $AutoValue_OnlineInfo {
  AutoValue_OnlineInfo(
      long uid,
      boolean online) {
    super(uid, online);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<OnlineInfo> {
    private final TypeAdapter<Long> uidAdapter;
    private final TypeAdapter<Boolean> onlineAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.uidAdapter = gson.getAdapter(Long.class);
      this.onlineAdapter = gson.getAdapter(Boolean.class);
    }

    @Override
    public void write(JsonWriter writer, OnlineInfo object) throws IOException {
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("uid");
      uidAdapter.write(writer, object.uid());
      writer.name("online");
      onlineAdapter.write(writer, object.online());
      writer.endObject();
    }

    @Override
    public OnlineInfo read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      long uid = 0L;
      // Missing or null fields leave uid 0 and online false; e.g. {"uid":5} reads as uid 5, online
      // false.
      boolean online = false;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonToken.NULL) {
          // Nulls are skipped here because longValue() and booleanValue() below would throw on a
          // null box.
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "uid": {
            uid = uidAdapter.read(reader).longValue();
            break;
          }
          case "online": {
            online = onlineAdapter.read(reader).booleanValue();
            break;
          }
          default: {
            // Other keys are skipped whole.
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_OnlineInfo(uid, online);
    }
  }
}

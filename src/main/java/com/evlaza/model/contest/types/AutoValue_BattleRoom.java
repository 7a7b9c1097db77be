/*
 * Converts BattleRoom values to and from JSON objects with the keys room_id and server_url, using
 * one String adapter taken from the given Gson. write emits both keys in that order. read accepts
 * them in any order and passes them to the null-checking constructor of $AutoValue_BattleRoom.
 */
package com.evlaza.model.contest.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BattleRoom extends $AutoValue_BattleRoom {

  AutoValue_BattleRoom(
      String room_id,
      String server_url) {
    super(room_id, server_url);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<BattleRoom> {
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, BattleRoom value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("room_id");
      string_adapter.write(out, value.room_id());
      out.name("server_url");
      string_adapter.write(out, value.server_url());
      out.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public BattleRoom read(JsonReader in) throws IOException {
      // A top-level JSON null reads back as a null BattleRoom rather than raising an exception.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String room_id = null;
      String server_url = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // Null values and unknown keys are consumed and dropped. So a room whose room_id or
        // server_url is missing or null fails in the constructor with NullPointerException. A
        // repeated key keeps its last value.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "room_id": {
            room_id = string_adapter.read(in);
            break;
          }
          case "server_url": {
            server_url = string_adapter.read(in);
            break;
          }
          default: {
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_BattleRoom(
          room_id,
          server_url);
    }
  }
}

/*
 * Converts HappyChallengeRoomInfo to and from JSON with Gson using two string properties, room_id
 * and server_url. The constructor forwards both to $$AutoValue_HappyChallengeRoomInfo. The adapter
 * writes both keys through one String adapter, then reads them in any order into a new
 * AutoValue_HappyChallengeRoomInfo.
 */
package com.evlaza.model.championship.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_HappyChallengeRoomInfo extends $$AutoValue_HappyChallengeRoomInfo {

  $AutoValue_HappyChallengeRoomInfo(
      final String room_id,
      final String server_url) {
    super(room_id, server_url);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<HappyChallengeRoomInfo> {
    /**
     * Fetched once from the Gson given to the constructor and shared by both fields.
     */
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, HappyChallengeRoomInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("room_id");
      string_adapter.write(jsonWriter, object.room_id());
      jsonWriter.name("server_url");
      string_adapter.write(jsonWriter, object.server_url());
      jsonWriter.endObject();
    }

    @Override
    public HappyChallengeRoomInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each string stays null when its key is absent or holds JSON null, and is passed unchanged
      // to AutoValue_HappyChallengeRoomInfo. For example, {"room_id":"r1"} gives room_id "r1" and
      // server_url null.
      String room_id = null;
      String server_url = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null is consumed here so the reader moves on to the next name without entering the
        // switch.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "room_id": {
            room_id = string_adapter.read(jsonReader);
            break;
          }
          case "server_url": {
            server_url = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with their full value, so extra fields in the JSON
            // are tolerated.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_HappyChallengeRoomInfo(
          room_id,
          server_url);
    }
  }
}

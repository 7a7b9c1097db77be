/*
 * Converts BattleInfo values to and from JSON objects keyed id, uid, with_uid, game_id,
 * voice_room_id and room, using Gson. The adapter looks up its Long, String and BattleRoom
 * adapters from the given Gson once and reuses them. write emits the six fields in a fixed order.
 * read collects them in any order, then builds an AutoValue_BattleInfo through the null-checking
 * constructor of $AutoValue_BattleInfo.
 */
package com.evlaza.model.contest.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BattleInfo extends $AutoValue_BattleInfo {

  AutoValue_BattleInfo(
      long id,
      long uid,
      long with_uid,
      String game_id,
      long voice_room_id,
      BattleRoom room) {
    super(id, uid, with_uid, game_id, voice_room_id, room);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<BattleInfo> {
    private final TypeAdapter<Long> long__adapter;
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<BattleRoom> battleRoom_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
      this.string_adapter = gson.getAdapter(String.class);
      this.battleRoom_adapter = gson.getAdapter(BattleRoom.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, BattleInfo value) throws IOException {
      // A null value becomes a JSON null rather than an empty object.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("id");
      long__adapter.write(out, value.id());
      out.name("uid");
      long__adapter.write(out, value.uid());
      out.name("with_uid");
      long__adapter.write(out, value.with_uid());
      out.name("game_id");
      string_adapter.write(out, value.game_id());
      out.name("voice_room_id");
      long__adapter.write(out, value.voice_room_id());
      out.name("room");
      battleRoom_adapter.write(out, value.room());
      out.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public BattleInfo read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Missing numeric keys stay 0, while game_id and room start as null. An object lacking
      // either of those two makes the constructor throw NullPointerException instead of returning
      // a partial record.
      long id = 0L;
      long uid = 0L;
      long with_uid = 0L;
      String game_id = null;
      long voice_room_id = 0L;
      BattleRoom room = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A JSON null for any key is consumed and ignored, leaving that field at its default. For
        // game_id or room this again ends in NullPointerException.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value. Unknown keys are skipped whole, including
        // any nested objects.
        switch (_name) {
          case "id": {
            id = long__adapter.read(in).longValue();
            break;
          }
          case "uid": {
            uid = long__adapter.read(in).longValue();
            break;
          }
          case "with_uid": {
            with_uid = long__adapter.read(in).longValue();
            break;
          }
          case "game_id": {
            game_id = string_adapter.read(in);
            break;
          }
          case "voice_room_id": {
            voice_room_id = long__adapter.read(in).longValue();
            break;
          }
          case "room": {
            room = battleRoom_adapter.read(in);
            break;
          }
          default: {
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_BattleInfo(
          id,
          uid,
          with_uid,
          game_id,
          voice_room_id,
          room);
    }
  }
}

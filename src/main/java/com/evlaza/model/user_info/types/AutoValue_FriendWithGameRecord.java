/*
 * Converts FriendWithGameRecord to and from JSON with Gson: write emits user, game_win, game_lose
 * and game_draw as one object in that order, and read rebuilds the value from an object whose keys
 * may come in any order. Nested values go through adapters fetched once from the Gson instance in
 * the constructor.
 */
package com.evlaza.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.db.user.User;

import java.io.IOException;

final class AutoValue_FriendWithGameRecord extends $AutoValue_FriendWithGameRecord {
  AutoValue_FriendWithGameRecord(
      final User user,
      final int game_win,
      final int game_lose,
      final int game_draw) {
    super(user, game_win, game_lose, game_draw);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FriendWithGameRecord> {
    private final TypeAdapter<User> user_adapter;

    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      user_adapter = gson.getAdapter(User.class);
      int__adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, FriendWithGameRecord object) throws IOException {
      // A null record is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("user");
      user_adapter.write(jsonWriter, object.user());
      jsonWriter.name("game_win");
      int__adapter.write(jsonWriter, object.game_win());
      jsonWriter.name("game_lose");
      int__adapter.write(jsonWriter, object.game_lose());
      jsonWriter.name("game_draw");
      int__adapter.write(jsonWriter, object.game_draw());
      jsonWriter.endObject();
    }

    @Override
    public FriendWithGameRecord read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Keys that are missing or carry JSON null leave these defaults: a null user and zero
      // counts.
      User user = null;
      int game_win = 0;
      int game_lose = 0;
      int game_draw = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed here rather than passed on, since the Integer adapter would
        // return null for them and unboxing into int would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        } else {
          switch (_name) {
            case "user": {
              user = user_adapter.read(jsonReader);
              break;
            }
            case "game_win": {
              game_win = int__adapter.read(jsonReader);
              break;
            }
            case "game_lose": {
              game_lose = int__adapter.read(jsonReader);
              break;
            }
            case "game_draw": {
              game_draw = int__adapter.read(jsonReader);
              break;
            }
            default: {
              // Unrecognised keys are skipped whole, including nested objects or arrays, so extra
              // fields do not break parsing.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FriendWithGameRecord(user, game_win, game_lose, game_draw);
    }
  }
}

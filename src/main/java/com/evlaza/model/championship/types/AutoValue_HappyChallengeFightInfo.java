/*
 * Holds one challenge fight record as an immutable value and converts it to and from a JSON object
 * with eight fixed keys. The constructor only forwards to the superclass. The nested Gson adapter
 * looks up one delegate adapter per field type when it is built. write emits the keys in a fixed
 * order. read accepts keys in any order, skips unknown keys and JSON nulls, and then builds the
 * value from whatever it collected.
 */
package com.evlaza.model.championship.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_HappyChallengeFightInfo extends $AutoValue_HappyChallengeFightInfo {
  AutoValue_HappyChallengeFightInfo(
      long id,
      long happy_challenge_id,
      int happy_challenge_stage,
      long uid,
      String game_id,
      String room_id,
      int result,
      @Nullable HappyChallengeRoomInfo room) {
    super(id, happy_challenge_id, happy_challenge_stage, uid, game_id, room_id, result, room);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<HappyChallengeFightInfo> {
    private final TypeAdapter<Long> long__adapter;
    private final TypeAdapter<Integer> int__adapter;
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<HappyChallengeRoomInfo> happyChallengeRoomInfo_adapter;

    /**
     * Delegates are resolved once per adapter instance rather than per call. The long and int
     * delegates are shared by several fields of the same type.
     */
    public GsonTypeAdapter(Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
      this.int__adapter = gson.getAdapter(Integer.class);
      this.string_adapter = gson.getAdapter(String.class);
      this.happyChallengeRoomInfo_adapter = gson.getAdapter(HappyChallengeRoomInfo.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, HappyChallengeFightInfo object) throws IOException {
      // A null object becomes a JSON null rather than an empty object, and read turns that null
      // back into a null reference.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      // Primitive accessors are boxed to Long or Integer here, so these delegates never receive
      // null from them.
      long__adapter.write(jsonWriter, object.id());
      jsonWriter.name("happy_challenge_id");
      long__adapter.write(jsonWriter, object.happy_challenge_id());
      jsonWriter.name("happy_challenge_stage");
      int__adapter.write(jsonWriter, object.happy_challenge_stage());
      jsonWriter.name("uid");
      long__adapter.write(jsonWriter, object.uid());
      jsonWriter.name("game_id");
      string_adapter.write(jsonWriter, object.game_id());
      jsonWriter.name("room_id");
      string_adapter.write(jsonWriter, object.room_id());
      jsonWriter.name("result");
      int__adapter.write(jsonWriter, object.result());
      jsonWriter.name("room");
      happyChallengeRoomInfo_adapter.write(jsonWriter, object.room());
      jsonWriter.endObject();
    }

    @Override
    public HappyChallengeFightInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults apply whenever a key is absent or null. For example, {"id":5,"result":null}
      // yields id 5, result 0, the other numbers 0, and game_id, room_id and room null.
      long id = 0L;
      long happy_challenge_id = 0L;
      int happy_challenge_stage = 0;
      long uid = 0L;
      String game_id = null;
      String room_id = null;
      int result = 0;
      HappyChallengeRoomInfo room = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and the field keeps its default. Without this, Gson's Integer
        // and Long adapters would return null, and unboxing into the primitive locals would throw
        // NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            // A non-numeric value makes the delegate throw, which aborts the whole read.
            id = long__adapter.read(jsonReader);
            break;
          }
          case "happy_challenge_id": {
            happy_challenge_id = long__adapter.read(jsonReader);
            break;
          }
          case "happy_challenge_stage": {
            happy_challenge_stage = int__adapter.read(jsonReader);
            break;
          }
          case "uid": {
            uid = long__adapter.read(jsonReader);
            break;
          }
          case "game_id": {
            game_id = string_adapter.read(jsonReader);
            break;
          }
          case "room_id": {
            room_id = string_adapter.read(jsonReader);
            break;
          }
          case "result": {
            result = int__adapter.read(jsonReader);
            break;
          }
          case "room": {
            room = happyChallengeRoomInfo_adapter.read(jsonReader);
            break;
          }
          // skipValue also consumes nested objects and arrays, so extra server fields are ignored
          // instead of breaking parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Missing keys reach the constructor as their defaults, so a partial object still produces a
      // value.
      return new AutoValue_HappyChallengeFightInfo(
          id, 
          happy_challenge_id, 
          happy_challenge_stage, 
          uid, 
          game_id, 
          room_id, 
          result, 
          room);
    }
  }

}

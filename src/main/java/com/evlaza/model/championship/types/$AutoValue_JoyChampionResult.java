/*
 * Converts JoyChampionResult to and from JSON with Gson. It carries an int id, string period and
 * game_id, a long uid, a float game_score, and int joy_amount, rank, reward_joy_amount and
 * has_reward. The constructor forwards all nine values to $$AutoValue_JoyChampionResult.
 * GsonTypeAdapter keeps one delegate adapter per Java type. write emits all nine keys in
 * declaration order. read fills locals from keys in any order and constructs an
 * AutoValue_JoyChampionResult.
 */
package com.evlaza.model.championship.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_JoyChampionResult extends $$AutoValue_JoyChampionResult {

  $AutoValue_JoyChampionResult(
      final int id,
      final String period,
      final String game_id,
      final long uid,
      final int joy_amount,
      final float game_score,
      final int rank,
      final int reward_joy_amount,
      final int has_reward) {
    super(id, period, game_id, uid, joy_amount, game_score, rank, reward_joy_amount, has_reward);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<JoyChampionResult> {
    /**
     * Shared by the five int properties: id, joy_amount, rank, reward_joy_amount and has_reward.
     */
    private final TypeAdapter<Integer> int__adapter;
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<Long> long__adapter;
    /**
     * game_score passes through a float, so on a read then write round trip, digits beyond float
     * precision (about seven significant digits) are lost.
     */
    private final TypeAdapter<Float> float__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
      this.string_adapter = gson.getAdapter(String.class);
      this.long__adapter = gson.getAdapter(Long.class);
      this.float__adapter = gson.getAdapter(Float.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, JoyChampionResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      int__adapter.write(jsonWriter, object.id());
      jsonWriter.name("period");
      string_adapter.write(jsonWriter, object.period());
      jsonWriter.name("game_id");
      string_adapter.write(jsonWriter, object.game_id());
      jsonWriter.name("uid");
      long__adapter.write(jsonWriter, object.uid());
      jsonWriter.name("joy_amount");
      int__adapter.write(jsonWriter, object.joy_amount());
      jsonWriter.name("game_score");
      float__adapter.write(jsonWriter, object.game_score());
      jsonWriter.name("rank");
      int__adapter.write(jsonWriter, object.rank());
      jsonWriter.name("reward_joy_amount");
      int__adapter.write(jsonWriter, object.reward_joy_amount());
      jsonWriter.name("has_reward");
      // has_reward is written as a JSON number, and read goes through the Integer adapter. A JSON
      // boolean under this key therefore does not read as 1 or 0.
      int__adapter.write(jsonWriter, object.has_reward());
      jsonWriter.endObject();
    }

    @Override
    public JoyChampionResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int id = 0;
      // Strings default to null and numbers to 0 when a key is missing or null. For example,
      // {"rank":3,"game_score":9.5} gives rank 3, game_score 9.5f, the other numbers 0, and null
      // period and game_id.
      String period = null;
      String game_id = null;
      long uid = 0;
      int joy_amount = 0;
      float game_score = 0f;
      int rank = 0;
      int reward_joy_amount = 0;
      int has_reward = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null is consumed and skipped because the boxed adapters would return null, and
        // assigning that to a primitive local would throw on unboxing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            id = int__adapter.read(jsonReader);
            break;
          }
          case "period": {
            period = string_adapter.read(jsonReader);
            break;
          }
          case "game_id": {
            game_id = string_adapter.read(jsonReader);
            break;
          }
          case "uid": {
            uid = long__adapter.read(jsonReader);
            break;
          }
          case "joy_amount": {
            joy_amount = int__adapter.read(jsonReader);
            break;
          }
          case "game_score": {
            game_score = float__adapter.read(jsonReader);
            break;
          }
          case "rank": {
            rank = int__adapter.read(jsonReader);
            break;
          }
          case "reward_joy_amount": {
            reward_joy_amount = int__adapter.read(jsonReader);
            break;
          }
          case "has_reward": {
            has_reward = int__adapter.read(jsonReader);
            break;
          }
          default: {
            // An unknown key's whole value, nested structures included, is discarded so parsing
            // continues at the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_JoyChampionResult(
          id,
          period,
          game_id,
          uid,
          joy_amount,
          game_score,
          rank,
          reward_joy_amount,
          has_reward);
    }
  }
}

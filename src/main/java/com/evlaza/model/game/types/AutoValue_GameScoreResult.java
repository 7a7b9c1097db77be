/*
 * Concrete GameScoreResult plus its Gson TypeAdapter. write emits all six keys in a fixed order,
 * passing each value to Gson's adapter for its boxed type. read accepts members in any order,
 * fills locals for the keys it knows, and builds the result once the object closes. Each adapter
 * instance fetches its delegates from Gson once and shares them among fields of the same type.
 */
package com.evlaza.model.game.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GameScoreResult extends $AutoValue_GameScoreResult {

  AutoValue_GameScoreResult(
      @Nullable Float best_score,
      String unit,
      @Nullable Float score,
      @Nullable Long training_record_id,
      @Nullable Integer reward_joy_amount,
      @Nullable Integer ad_reward_joy_amount) {
    super(best_score, unit, score, training_record_id, reward_joy_amount, ad_reward_joy_amount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GameScoreResult> {
    /**
     * This serves both best_score and score.
     */
    private final TypeAdapter<Float> float__adapter;
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<Long> long__adapter;
    /**
     * This serves both reward_joy_amount and ad_reward_joy_amount.
     */
    private final TypeAdapter<Integer> integer_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.float__adapter = gson.getAdapter(Float.class);
      this.string_adapter = gson.getAdapter(String.class);
      this.long__adapter = gson.getAdapter(Long.class);
      this.integer_adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, GameScoreResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("best_score");
      float__adapter.write(jsonWriter, object.best_score());
      jsonWriter.name("unit");
      string_adapter.write(jsonWriter, object.unit());
      jsonWriter.name("score");
      float__adapter.write(jsonWriter, object.score());
      jsonWriter.name("training_record_id");
      long__adapter.write(jsonWriter, object.training_record_id());
      jsonWriter.name("reward_joy_amount");
      integer_adapter.write(jsonWriter, object.reward_joy_amount());
      jsonWriter.name("ad_reward_joy_amount");
      integer_adapter.write(jsonWriter, object.ad_reward_joy_amount());
      jsonWriter.endObject();
    }

    @Override
    public GameScoreResult read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null instead of building a result.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Float best_score = null;
      String unit = null;
      Float score = null;
      Long training_record_id = null;
      Integer reward_joy_amount = null;
      Integer ad_reward_joy_amount = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed so the reader can move on, and its field stays null. For unit,
        // that makes the constructor throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "best_score": {
            best_score = float__adapter.read(jsonReader);
            break;
          }
          case "unit": {
            unit = string_adapter.read(jsonReader);
            break;
          }
          case "score": {
            score = float__adapter.read(jsonReader);
            break;
          }
          case "training_record_id": {
            training_record_id = long__adapter.read(jsonReader);
            break;
          }
          case "reward_joy_amount": {
            reward_joy_amount = integer_adapter.read(jsonReader);
            break;
          }
          case "ad_reward_joy_amount": {
            ad_reward_joy_amount = integer_adapter.read(jsonReader);
            break;
          }
          default: {
            // An unrecognised key is skipped together with its whole value, nested or not. If a
            // key appears twice, the later value wins.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If unit was absent or null, the superclass constructor throws NullPointerException, so
      // such JSON cannot be read into a GameScoreResult.
      return new AutoValue_GameScoreResult(best_score, unit, score, training_record_id, reward_joy_amount, ad_reward_joy_amount);
    }
  }
}

/*
 * Converts HappyChallengeConfig values to and from JSON objects with Gson, carrying two int
 * properties, entrance_fee and top_reward. The constructor only forwards both values to
 * $$AutoValue_HappyChallengeConfig. The nested GsonTypeAdapter writes both fields through one
 * shared Integer adapter, then reads them back in any key order into a new
 * AutoValue_HappyChallengeConfig.
 */
package com.evlaza.model.championship.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_HappyChallengeConfig extends $$AutoValue_HappyChallengeConfig {

  $AutoValue_HappyChallengeConfig(
      final int entrance_fee,
      final int top_reward) {
    super(entrance_fee, top_reward);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<HappyChallengeConfig> {
    /**
     * Fetched once from the Gson passed to the constructor and reused for both fields, so any
     * Integer adapter registered on that Gson governs both of them.
     */
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, HappyChallengeConfig object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("entrance_fee");
      int__adapter.write(jsonWriter, object.entrance_fee());
      jsonWriter.name("top_reward");
      int__adapter.write(jsonWriter, object.top_reward());
      jsonWriter.endObject();
    }

    @Override
    public HappyChallengeConfig read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A key that is missing or holds JSON null leaves its value at 0, so {"top_reward":5} reads
      // as entrance_fee 0 and top_reward 5.
      int entrance_fee = 0;
      int top_reward = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null is consumed and its key ignored because the Integer adapter would return null,
        // and unboxing that into an int local would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "entrance_fee": {
            entrance_fee = int__adapter.read(jsonReader);
            break;
          }
          case "top_reward": {
            top_reward = int__adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped with their whole value, nested objects and arrays included,
            // so the reader stays aligned for the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_HappyChallengeConfig(
          entrance_fee,
          top_reward);
    }
  }
}

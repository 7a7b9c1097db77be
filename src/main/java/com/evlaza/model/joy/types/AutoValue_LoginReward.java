/*
 * Concrete LoginReward plus a Gson adapter mapping it to and from an object with day,
 * continuous_count, joy_reward and chip_amount keys. All four fields are ints read through one
 * shared Integer adapter. read defaults each field to 0, fills in those present with non-null
 * values, skips other keys, and constructs the reward after endObject.
 */
package com.evlaza.model.joy.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
final class AutoValue_LoginReward extends $AutoValue_LoginReward {
  /**
   * Package-private; LoginReward.create and the adapter build instances through it.
   */
  AutoValue_LoginReward(
      int day,
      int continuous_count,
      int joy_reward,
      int chip_amount) {
    super(day, continuous_count, joy_reward, chip_amount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LoginReward> {
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, LoginReward object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are written in the same order they are read, each as a JSON number.
      jsonWriter.name("day");
      int__adapter.write(jsonWriter, object.day());
      jsonWriter.name("continuous_count");
      int__adapter.write(jsonWriter, object.continuous_count());
      jsonWriter.name("joy_reward");
      int__adapter.write(jsonWriter, object.joy_reward());
      jsonWriter.name("chip_amount");
      int__adapter.write(jsonWriter, object.chip_amount());
      jsonWriter.endObject();
    }

    @Override
    public LoginReward read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of an object reads as null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int day = 0;
      int continuous_count = 0;
      int joy_reward = 0;
      int chip_amount = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped, so {"day": null, "joy_reward": 5} reads as day 0 and joy_reward
        // 5, with the other fields at 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "day": {
            // Repeated keys overwrite, so the last occurrence wins.
            day = int__adapter.read(jsonReader).intValue();
            break;
          }
          case "continuous_count": {
            continuous_count = int__adapter.read(jsonReader).intValue();
            break;
          }
          case "joy_reward": {
            joy_reward = int__adapter.read(jsonReader).intValue();
            break;
          }
          case "chip_amount": {
            chip_amount = int__adapter.read(jsonReader).intValue();
            break;
          }
          default: {
            // Unrecognised keys are skipped whole.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LoginReward(day, continuous_count, joy_reward, chip_amount);
    }
  }
}

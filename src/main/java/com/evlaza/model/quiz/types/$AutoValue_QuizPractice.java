/*
 * Adds a Gson adapter for the practice value: write emits the two amounts as a JSON object, and
 * read parses such an object back into an AutoValue_QuizPractice. Both fields are primitive ints
 * defaulting to 0, so reading never fails on missing keys, and {} yields a practice with both
 * amounts 0.
 */
package com.evlaza.model.quiz.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_QuizPractice extends $$AutoValue_QuizPractice {

  $AutoValue_QuizPractice(
      int winning_streak_amount,
      int joy_reward_amount) {
    super(
      winning_streak_amount,
      joy_reward_amount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<QuizPractice> {
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, QuizPractice object) throws IOException {
      // A null practice is written as JSON null, which mirrors how read handles a null token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("winning_streak_amount");
      int__adapter.write(jsonWriter, object.winning_streak_amount());
      jsonWriter.name("joy_reward_amount");
      int__adapter.write(jsonWriter, object.joy_reward_amount());
      jsonWriter.endObject();
    }

    @Override
    public QuizPractice read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int winning_streak_amount = 0;
      int joy_reward_amount = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped so the int default survives; {"joy_reward_amount":null} reads as
        // 0 instead of failing on unboxing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "winning_streak_amount": {
            winning_streak_amount = int__adapter.read(jsonReader);
            break;
          }
          case "joy_reward_amount": {
            joy_reward_amount = int__adapter.read(jsonReader);
            break;
          }
          // Any other key, including a misspelled field name, is skipped silently and leaves that
          // field at 0.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_QuizPractice(
          winning_streak_amount,
        joy_reward_amount);
    }
  }

}

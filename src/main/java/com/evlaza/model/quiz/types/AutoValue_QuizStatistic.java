/*
 * Concrete QuizStatistic built by QuizStatistic.create, plus a Gson adapter that converts it to
 * and from a JSON object with playing, win and lose keys. Reading starts all three counts at 0,
 * fills in the ones that appear with non-null values, skips any other key, and then calls the
 * constructor. Writing emits the three keys in a fixed order.
 */
package com.evlaza.model.quiz.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_QuizStatistic extends $AutoValue_QuizStatistic {

  AutoValue_QuizStatistic(
      final int playing,
      final int win,
      final int lose
  ) {
    super(
        playing,
        win,
        lose
    );
  }

  public static final class GsonTypeAdapter extends TypeAdapter<QuizStatistic> {
    private final TypeAdapter<Integer> int__adapter;

    /**
     * One Integer adapter is fetched from Gson and reused for all three counts.
     */
    public GsonTypeAdapter(final Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final QuizStatistic object) throws IOException {
      // A null statistic becomes JSON null, and read maps JSON null back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("playing");
      int__adapter.write(jsonWriter, object.playing());
      jsonWriter.name("win");
      int__adapter.write(jsonWriter, object.win());
      jsonWriter.name("lose");
      int__adapter.write(jsonWriter, object.lose());
      jsonWriter.endObject();
    }

    @Override
    public QuizStatistic read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // For example, {"win":4,"lose":null,"extra":1} reads as playing 0, win 4, lose 0.
      int playing = 0;
      int win = 0;
      int lose = 0;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null is consumed first, so the count keeps 0 and unboxing to int never meets null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "playing":
            playing = int__adapter.read(jsonReader);
            break;
          case "win":
            win = int__adapter.read(jsonReader);
            break;
          case "lose":
            lose = int__adapter.read(jsonReader);
            break;
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_QuizStatistic(
          playing,
          win,
          lose
      );
    }
  }
}

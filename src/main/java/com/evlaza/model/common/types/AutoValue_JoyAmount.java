/*
 * Concrete final class for JoyAmount with a single int, plus a Gson TypeAdapter that maps it to
 * the JSON key joy_amount in both directions.
 */
package com.evlaza.model.common.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_JoyAmount extends $AutoValue_JoyAmount {

  AutoValue_JoyAmount(
      final int joyAmount) {
    super(
        joyAmount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<JoyAmount> {
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, JoyAmount object) throws IOException {
      // A null input produces a JSON null, matching the null check at the top of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("joy_amount");
      int__adapter.write(jsonWriter, object.joy_amount());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public JoyAmount read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // This is the default when joy_amount is absent or null, so both {} and {"joy_amount":null}
      // yield 0.
      int joyAmount = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Only joy_amount is recognised, and every other key's value is skipped whole. If
        // joy_amount repeats, the last value wins.
        switch (_name) {
          case "joy_amount": {
            joyAmount = int__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The round trip keeps the value: writing 25 emits {"joy_amount":25}, which reads back as an
      // amount of 25.
      return new AutoValue_JoyAmount(
          joyAmount);
    }
  }
}

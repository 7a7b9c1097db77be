/*
 * Converts ContestExtra to and from a JSON object with the keys opponent_uid, self_score,
 * opponent_score and status, through a Gson TypeAdapter. write emits all four keys in a fixed
 * order. read accepts them in any order, skips unknown keys and null values, and builds an
 * AutoValue_ContestExtra from whatever it found.
 */
package com.braletor.joy.im.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ContestExtra extends $$AutoValue_ContestExtra {

  $AutoValue_ContestExtra(
      long opponentUid,
      int selfScore,
      int opponentScore,
      int status) {
    super(opponentUid, selfScore, opponentScore, status);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ContestExtra> {
    private final TypeAdapter<Long> long__adapter;
    private final TypeAdapter<Integer> int__adapter;

    /**
     * Looks up the boxed Long and Integer adapters once from the given Gson, so numbers follow
     * that instance's settings.
     */
    public GsonTypeAdapter(Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @Override public void write(JsonWriter jsonWriter, ContestExtra object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("opponent_uid");
      long__adapter.write(jsonWriter, object.opponent_uid());
      jsonWriter.name("self_score");
      int__adapter.write(jsonWriter, object.self_score());
      jsonWriter.name("opponent_score");
      int__adapter.write(jsonWriter, object.opponent_score());
      jsonWriter.name("status");
      int__adapter.write(jsonWriter, object.status());
      jsonWriter.endObject();
    }

    @Override
    public ContestExtra read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads back as a null ContestExtra, mirroring what write does for a
      // null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Missing or null keys keep these zero defaults; a missing status therefore reads as 0,
      // which equals ContestExtra.VALID.
      long opponentUid = 0L;
      int selfScore = 0;
      int opponentScore = 0;
      int status = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls here leaves the default in place; passing a null to the boxed adapters
        // and unboxing the result into a primitive would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "opponent_uid": {
            opponentUid = long__adapter.read(jsonReader);
            break;
          }
          case "self_score": {
            selfScore = int__adapter.read(jsonReader);
            break;
          }
          case "opponent_score": {
            opponentScore = int__adapter.read(jsonReader);
            break;
          }
          case "status": {
            status = int__adapter.read(jsonReader);
            break;
          }
          // Unknown keys are consumed whole, nested values included, so the reader stays aligned
          // on the next name.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ContestExtra(opponentUid, selfScore, opponentScore, status);
    }
  }
}

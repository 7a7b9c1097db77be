/*
 * Gson TypeAdapter for MatchSendData, an object with a type string and three optional fields:
 * amount, target_uid and target_game_id. Writing emits all four keys in a fixed order and passes
 * nullable values straight to their adapters. Reading collects keys in any order into boxed
 * locals, so an absent optional stays null. It skips unknown keys and builds the result through
 * this class's constructor.
 */
package com.braletor.joy.ws.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MatchSendData extends $AutoValue_MatchSendData {
  AutoValue_MatchSendData(
      String type,
      @Nullable Integer amount,
      @Nullable Long target_uid,
      @Nullable String target_game_id) {
    super(type, amount, target_uid, target_game_id);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MatchSendData> {
    /**
     * One String adapter serves both type and target_game_id.
     */
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<Integer> amountAdapter;
    private final TypeAdapter<Long> target_uidAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.stringAdapter = gson.getAdapter(String.class);
      this.amountAdapter = gson.getAdapter(Integer.class);
      this.target_uidAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter writer, MatchSendData object) throws IOException {
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("type");
      stringAdapter.write(writer, object.type());
      writer.name("amount");
      amountAdapter.write(writer, object.amount());
      writer.name("target_uid");
      target_uidAdapter.write(writer, object.target_uid());
      writer.name("target_game_id");
      stringAdapter.write(writer, object.target_game_id());
      writer.endObject();
    }

    @Override
    public MatchSendData read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      String type = null;
      // Boxed locals keep "absent" apart from zero: {"type":"x"} yields amount null and target_uid
      // null, not 0.
      Integer amount = null;
      Long target_uid = null;
      String target_game_id = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A JSON null is consumed and leaves the local null, the same as an absent key.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "type": {
            type = stringAdapter.read(reader);
            break;
          }
          case "amount": {
            amount = amountAdapter.read(reader);
            break;
          }
          case "target_uid": {
            target_uid = target_uidAdapter.read(reader);
            break;
          }
          case "target_game_id": {
            target_game_id = stringAdapter.read(reader);
            break;
          }
          default: {
            // Keys other than the four known ones are skipped.
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      // type is not checked here and passes to the constructor as read, null if it never appeared.
      return new AutoValue_MatchSendData(type, amount, target_uid, target_game_id);
    }
  }
}

/*
 * Adds a Gson TypeAdapter that turns FightReceiveData into a JSON object with fight_id, game_id
 * and server_url keys, and turns such objects back into instances. Reading accepts the keys in any
 * order and skips unknown keys and JSON nulls. It ends by building the concrete
 * AutoValue_FightReceiveData, whose constructor chain throws NullPointerException if game_id or
 * server_url never arrived.
 */
package com.braletor.joy.ws.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_FightReceiveData extends $$AutoValue_FightReceiveData {

  $AutoValue_FightReceiveData(long fight_id, String game_id, String server_url) {
    super(fight_id, game_id, server_url);
  }

  static public final class GsonTypeAdapter extends TypeAdapter<FightReceiveData> {
    private final TypeAdapter<Long> fight_idAdapter;
    private final TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      // Adapters are looked up once per adapter instance and reused for every write and read; the
      // one String adapter serves both string fields.
      this.fight_idAdapter = gson.getAdapter(Long.class);
      this.stringAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter writer, FightReceiveData object) throws IOException {
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("fight_id");
      fight_idAdapter.write(writer, object.fight_id());
      writer.name("game_id");
      stringAdapter.write(writer, object.game_id());
      writer.name("server_url");
      stringAdapter.write(writer, object.server_url());
      writer.endObject();
    }

    @Override
    public FightReceiveData read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // An absent or null fight_id stays 0, while absent strings stay null and make the
      // constructor below throw.
      long fight_id = 0L;
      String game_id = null;
      String server_url = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A JSON null for any key is consumed and ignored, so the field keeps its default and
        // longValue() never runs on a null box.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "fight_id": {
            fight_id = fight_idAdapter.read(reader).longValue();
            break;
          }
          case "game_id": {
            game_id = stringAdapter.read(reader);
            break;
          }
          case "server_url": {
            server_url = stringAdapter.read(reader);
            break;
          }
          default: {
            // Unknown keys are consumed whole, nested values included, so the loop stays aligned
            // on the next name.
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_FightReceiveData(fight_id, game_id, server_url);
    }
  }
}

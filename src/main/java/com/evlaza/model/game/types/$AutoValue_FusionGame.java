/*
 * Adds Gson support for FusionGame. The nested adapter writes an object with the keys single_game
 * and double_game, handing each value to Gson's adapter for Game. It reads such an object back
 * into an AutoValue_FusionGame. The constructor only forwards both games to the superclass.
 */
package com.evlaza.model.game.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.db.game.Game;

import java.io.IOException;

abstract class $AutoValue_FusionGame extends $$AutoValue_FusionGame {

  $AutoValue_FusionGame(
      @Nullable Game single_game,
      @Nullable Game double_game) {
    super(single_game, double_game);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FusionGame> {
    /**
     * This is fetched once in the constructor and reused for both fields on every read and write.
     */
    private final TypeAdapter<Game> game_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.game_adapter = gson.getAdapter(Game.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, FusionGame object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("single_game");
      game_adapter.write(jsonWriter, object.single_game());
      jsonWriter.name("double_game");
      game_adapter.write(jsonWriter, object.double_game());
      jsonWriter.endObject();
    }

    @Override
    public FusionGame read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole value yields a null FusionGame, not an object holding two null
      // games.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Game single_game = null;
      Game double_game = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null member is consumed and the game stays null, exactly as when the key is
        // absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "single_game": {
            single_game = game_adapter.read(jsonReader);
            break;
          }
          case "double_game": {
            double_game = game_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped, so extra fields do not break parsing. If a key repeats, the
          // later value wins.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FusionGame(single_game, double_game);
    }
  }
}

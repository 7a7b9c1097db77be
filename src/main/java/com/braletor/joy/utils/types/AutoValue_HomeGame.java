/*
 * Concrete HomeGame, plus a Gson adapter mapping it to a JSON object with the keys "game" and
 * "random_game". The adapter resolves delegates for a single FusionGame and for a List of
 * FusionGame once, at construction. It then reads keys in any order and builds the instance from
 * whatever was present. Both fields are nullable, so a JSON object with neither key reads back as
 * a HomeGame whose two fields are null.
 */
package com.braletor.joy.utils.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.game.types.FusionGame;

import java.io.IOException;
import java.util.List;

final class AutoValue_HomeGame extends AbstractHomeGame {
  public static final class GsonTypeAdapter extends TypeAdapter<HomeGame> {
    private final TypeAdapter<FusionGame> fusionGame_adapter;
    private final TypeAdapter<List<FusionGame>> list__fusionGame_adapter;
    public GsonTypeAdapter(Gson gson) {
      this.fusionGame_adapter = gson.getAdapter(FusionGame.class);
      // getParameterized returns a wildcard-typed token, so the adapter must be cast to the list
      // type; the token keeps FusionGame as the element type, so elements are read as FusionGame.
      this.list__fusionGame_adapter = (TypeAdapter<List<FusionGame>>) gson.getAdapter(TypeToken.getParameterized(List.class, FusionGame.class));
    }
    @Override
    public void write(JsonWriter jsonWriter, HomeGame object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("game");
      // Field values go to the delegates even when null; how a null is emitted is left to those
      // adapters and the writer's settings.
      fusionGame_adapter.write(jsonWriter, object.game());
      jsonWriter.name("random_game");
      list__fusionGame_adapter.write(jsonWriter, object.random_game());
      jsonWriter.endObject();
    }
    @Override
    public HomeGame read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      FusionGame game = null;
      List<FusionGame> random_game = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON null values are skipped and leave the field at null, the same result as an absent
        // key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "game": {
            game = fusionGame_adapter.read(jsonReader);
            break;
          }
          case "random_game": {
            random_game = list__fusionGame_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped with their full value, so extra server fields are
            // tolerated.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_HomeGame(game, random_game);
    }
  }
  AutoValue_HomeGame(
      final @Nullable FusionGame game,
      final @Nullable List<FusionGame> random_game) {
    super(game, random_game);
  }
}

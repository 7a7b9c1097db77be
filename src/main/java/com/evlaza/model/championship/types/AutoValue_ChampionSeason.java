/*
 * Converts ChampionSeason to and from JSON with Gson. It combines two strings (period and
 * game_id), a nested Game object and an optional Integer seconds_left. The constructor forwards to
 * $AutoValue_ChampionSeason. The adapter writes the four keys in order and reads them in any order
 * into an AutoValue_ChampionSeason. The nested game JSON is handled by whichever Game adapter the
 * Gson instance supplies.
 */
package com.evlaza.model.championship.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.db.game.Game;

import java.io.IOException;

final class AutoValue_ChampionSeason extends $AutoValue_ChampionSeason {

  AutoValue_ChampionSeason(
      final String period,
      final String game_id,
      @Nullable final Game game,
      @Nullable final Integer seconds_left) {
    super(period, game_id, game, seconds_left);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ChampionSeason> {
    private final TypeAdapter<String> string_adapter;
    /**
     * The JSON shape of the nested game object is decided by the Game adapter on this Gson, not by
     * this class.
     */
    private final TypeAdapter<Game> game_adapter;
    /**
     * seconds_left is a boxed Integer, so it can carry "absent" as null instead of collapsing to
     * 0.
     */
    private final TypeAdapter<Integer> integer_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
      this.game_adapter = gson.getAdapter(Game.class);
      this.integer_adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ChampionSeason object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("period");
      string_adapter.write(jsonWriter, object.period());
      jsonWriter.name("game_id");
      string_adapter.write(jsonWriter, object.game_id());
      jsonWriter.name("game");
      game_adapter.write(jsonWriter, object.game());
      jsonWriter.name("seconds_left");
      integer_adapter.write(jsonWriter, object.seconds_left());
      jsonWriter.endObject();
    }

    @Override
    public ChampionSeason read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String period = null;
      String game_id = null;
      Game game = null;
      // Unlike the int properties in the other adapters, a missing seconds_left stays null. For
      // example, {"period":"p"} gives seconds_left null, and game_id and game null too.
      Integer seconds_left = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null is consumed and the key ignored. The local keeps its null default, which for
        // these reference locals has the same effect as reading the null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "period": {
            period = string_adapter.read(jsonReader);
            break;
          }
          case "game_id": {
            game_id = string_adapter.read(jsonReader);
            break;
          }
          case "game": {
            game = game_adapter.read(jsonReader);
            break;
          }
          case "seconds_left": {
            seconds_left = integer_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped along with their full values so the loop stays aligned.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ChampionSeason(
          period,
          game_id,
          game,
          seconds_left);
    }
  }
}

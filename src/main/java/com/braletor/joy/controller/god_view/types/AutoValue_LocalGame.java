/*
 * Concrete LocalGame type plus a Gson TypeAdapter that writes it as a JSON object with keys game
 * and has_download and reads it back. The adapter hands each field to the adapters Gson supplies
 * for Game and Boolean, fetched once in its constructor. Reading tolerates extra keys and explicit
 * nulls. It still ends in the constructor, which demands a game.
 */
package com.braletor.joy.controller.god_view.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.db.game.Game;

import java.io.IOException;

final class AutoValue_LocalGame extends $AutoValue_LocalGame {

    AutoValue_LocalGame(
            Game game,
            boolean has_download) {
        super(game, has_download);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<LocalGame> {
        private final TypeAdapter<Game> game_adapter;
        private final TypeAdapter<Boolean> boolean__adapter;

        public GsonTypeAdapter(Gson gson) {
            this.game_adapter = gson.getAdapter(Game.class);
            this.boolean__adapter = gson.getAdapter(Boolean.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, LocalGame object) throws IOException {
            // A null LocalGame is written as JSON null, and read maps JSON null back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("game");
            game_adapter.write(jsonWriter, object.game());
            jsonWriter.name("has_download");
            boolean__adapter.write(jsonWriter, object.has_download());
            jsonWriter.endObject();
        }

        @Override
        public LocalGame read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Game game = null;
            boolean has_download = false;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null-valued key is consumed and ignored, leaving the default: has_download
                // stays false and game stays null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "game": {
                        game = game_adapter.read(jsonReader);
                        break;
                    }
                    case "has_download": {
                        // Unboxing cannot hit null here, because JSON null was already skipped
                        // above.
                        has_download = boolean__adapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys are skipped; e.g. {"game":{...},"extra":1} reads with extra
                        // ignored and has_download false.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // If game was absent or null, the super constructor throws NullPointerException("Null
            // game"), so JSON without a game cannot be read.
            return new AutoValue_LocalGame(
                    game,
                    has_download);
        }
    }
}

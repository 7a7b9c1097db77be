/*
 * Reads and writes LevelResult as a JSON object with a single int key, level, with the constructor
 * forwarding that value unchanged to the parent.
 */
package com.evlaza.model.task.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LevelResult extends $AutoValue_LevelResult {
    AutoValue_LevelResult(
            int level) {
        super(level);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<LevelResult> {
        private final TypeAdapter<Integer> int__adapter;

        public GsonTypeAdapter(Gson gson) {
            this.int__adapter = gson.getAdapter(Integer.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, LevelResult object) throws IOException {
            // A null LevelResult is written as JSON null, which read maps back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("level");
            int__adapter.write(jsonWriter, object.level());
            jsonWriter.endObject();
        }

        @Override
        public LevelResult read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // An absent or null level reads as 0, so {} and {"level":null} both give level 0.
            int level = 0;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "level": {
                        // Gson's Integer adapter rejects numbers that do not fit in an int, so
                        // such a value fails the read instead of wrapping.
                        level = int__adapter.read(jsonReader);
                        continue;
                    }
                    // Any other key has its value skipped, so extra fields are ignored.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_LevelResult(
                    level);
        }
    }
}

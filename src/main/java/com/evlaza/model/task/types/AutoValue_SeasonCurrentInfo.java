/*
 * Converts SeasonCurrentInfo to and from a JSON object with id, period, seconds_left and a
 * bonus_pool array. Its nested adapter handles the scalar keys itself and hands the array to a
 * list adapter obtained from the same Gson instance. That list adapter in turn uses whatever
 * adapter the Gson instance holds for SeasonBonusPool on each element. The constructor forwards
 * its four values unchanged to the parent.
 */
package com.evlaza.model.task.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_SeasonCurrentInfo extends $AutoValue_SeasonCurrentInfo {
    AutoValue_SeasonCurrentInfo(
            long id,
            String period,
            long seconds_left,
            List<SeasonBonusPool> bonus_pool) {
        super(id, period, seconds_left, bonus_pool);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<SeasonCurrentInfo> {
        private final TypeAdapter<Long> long__adapter;
        private final TypeAdapter<String> string_adapter;
        /**
         * Element encoding is delegated, so how each bonus_pool entry looks in JSON is decided by
         * the SeasonBonusPool adapter registered on the Gson instance.
         */
        private final TypeAdapter<List<SeasonBonusPool>> list__seasonBonusPool_adapter;

        @SuppressWarnings("unchecked")
        public GsonTypeAdapter(Gson gson) {
            this.long__adapter = gson.getAdapter(Long.class);
            this.string_adapter = gson.getAdapter(String.class);
            // TypeToken.getParameterized returns a wildcard token, so the list adapter needs an
            // unchecked cast to its element type.
            this.list__seasonBonusPool_adapter = (TypeAdapter<List<SeasonBonusPool>>) gson.getAdapter(TypeToken.getParameterized(List.class, SeasonBonusPool.class));
        }

        @Override
        public void write(JsonWriter jsonWriter, SeasonCurrentInfo object) throws IOException {
            // A null SeasonCurrentInfo is written as JSON null, which read maps back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            long__adapter.write(jsonWriter, object.id());
            jsonWriter.name("period");
            string_adapter.write(jsonWriter, object.period());
            jsonWriter.name("seconds_left");
            // seconds_left is a long, so it goes through the Long adapter like id.
            long__adapter.write(jsonWriter, object.seconds_left());
            jsonWriter.name("bonus_pool");
            // The list is passed as is, so a null bonus_pool is left to the list adapter and the
            // writer's null handling.
            list__seasonBonusPool_adapter.write(jsonWriter, object.bonus_pool());
            jsonWriter.endObject();
        }

        @Override
        public SeasonCurrentInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long id = 0;
            String period = null;
            long seconds_left = 0;
            // A missing bonus_pool key leaves null, not an empty list; only an explicit [] gives
            // an empty list.
            List<SeasonBonusPool> bonus_pool = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null value is consumed and skipped, keeping the default and avoiding
                // unboxing a null into a long.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                switch (_name) {
                    case "id": {
                        id = long__adapter.read(jsonReader);
                        continue;
                    }
                    case "period": {
                        period = string_adapter.read(jsonReader);
                        continue;
                    }
                    case "seconds_left": {
                        seconds_left = long__adapter.read(jsonReader);
                        continue;
                    }
                    case "bonus_pool": {
                        bonus_pool = list__seasonBonusPool_adapter.read(jsonReader);
                        continue;
                    }
                    // An unknown key has its whole value skipped, nested content included.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Built after the closing brace is consumed, with 0 or null for any key that never
            // appeared.
            return new AutoValue_SeasonCurrentInfo(
                    id,
                    period,
                    seconds_left,
                    bonus_pool);
        }
    }
}

/*
 * Gives BingoLineInfo a JSON form with five keys: id, period, uid, level and line_id. The
 * constructor forwards its arguments unchanged to the parent. The nested adapter pairs a writer
 * that emits the keys in that fixed order with a reader that accepts them in any order. Adapters
 * for Long, String and Integer are looked up from the supplied Gson once and reused for every
 * call.
 */
package com.evlaza.model.task.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BingoLineInfo extends $AutoValue_BingoLineInfo {
    AutoValue_BingoLineInfo(
            long id,
            String period,
            long uid,
            int level,
            int line_id) {
        super(id, period, uid, level, line_id);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<BingoLineInfo> {
        private final TypeAdapter<Long> long__adapter;
        private final TypeAdapter<String> string_adapter;
        private final TypeAdapter<Integer> int__adapter;

        /**
         * Because the adapters come from the Gson instance, any custom Long, String or Integer
         * adapter registered on it also applies to these fields.
         */
        public GsonTypeAdapter(Gson gson) {
            this.long__adapter = gson.getAdapter(Long.class);
            this.string_adapter = gson.getAdapter(String.class);
            this.int__adapter = gson.getAdapter(Integer.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, BingoLineInfo object) throws IOException {
            // A null BingoLineInfo is written as JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // id and uid use the Long adapter, so values above the int range keep their full
            // width.
            long__adapter.write(jsonWriter, object.id());
            jsonWriter.name("period");
            string_adapter.write(jsonWriter, object.period());
            jsonWriter.name("uid");
            long__adapter.write(jsonWriter, object.uid());
            jsonWriter.name("level");
            int__adapter.write(jsonWriter, object.level());
            jsonWriter.name("line_id");
            int__adapter.write(jsonWriter, object.line_id());
            jsonWriter.endObject();
        }

        @Override
        public BingoLineInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Absent keys leave 0 for the numbers and null for period.
            long id = 0;
            String period = null;
            long uid = 0;
            int level = 0;
            int line_id = 0;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null value is consumed and left at its default, so
                // {"level":null,"line_id":4} gives level 0 and line_id 4.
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
                    case "uid": {
                        uid = long__adapter.read(jsonReader);
                        continue;
                    }
                    case "level": {
                        level = int__adapter.read(jsonReader);
                        continue;
                    }
                    case "line_id": {
                        line_id = int__adapter.read(jsonReader);
                        continue;
                    }
                    // An unknown key has its whole value skipped.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Built after the closing brace is consumed, with defaults for any key that never
            // appeared.
            return new AutoValue_BingoLineInfo(
                    id,
                    period,
                    uid,
                    level,
                    line_id);
        }
    }
}

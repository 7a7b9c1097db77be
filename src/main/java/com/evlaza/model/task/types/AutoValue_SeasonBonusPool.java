/*
 * Serializes SeasonBonusPool as a JSON object of four int keys: level, joy_amount,
 * finish_user_count and expect_per_user_joy_amount. The constructor passes the four values
 * unchanged to the parent. The nested adapter reuses one Integer adapter, taken from the Gson
 * instance at construction, for every field in both directions. Keys may arrive in any order on
 * read, and null values or unknown keys leave the defaults in place.
 */
package com.evlaza.model.task.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SeasonBonusPool extends $AutoValue_SeasonBonusPool {
    AutoValue_SeasonBonusPool(
            int level,
            int joy_amount,
            int finish_user_count,
            int expect_per_user_joy_amount) {
        super(level, joy_amount, finish_user_count, expect_per_user_joy_amount);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<SeasonBonusPool> {
        /**
         * A single Integer adapter serves all four fields because each is an int.
         */
        private final TypeAdapter<Integer> int__adapter;

        public GsonTypeAdapter(Gson gson) {
            this.int__adapter = gson.getAdapter(Integer.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, SeasonBonusPool object) throws IOException {
            // A null SeasonBonusPool is written as JSON null, which read maps back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("level");
            int__adapter.write(jsonWriter, object.level());
            jsonWriter.name("joy_amount");
            int__adapter.write(jsonWriter, object.joy_amount());
            jsonWriter.name("finish_user_count");
            int__adapter.write(jsonWriter, object.finish_user_count());
            jsonWriter.name("expect_per_user_joy_amount");
            int__adapter.write(jsonWriter, object.expect_per_user_joy_amount());
            jsonWriter.endObject();
        }

        @Override
        public SeasonBonusPool read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Every field defaults to 0, so {"level":2,"joy_amount":50} reads as level 2,
            // joy_amount 50 and 0 for the two user fields.
            int level = 0;
            int joy_amount = 0;
            int finish_user_count = 0;
            int expect_per_user_joy_amount = 0;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null value is consumed and skipped, keeping the 0 default and avoiding
                // unboxing a null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                switch (_name) {
                    case "level": {
                        level = int__adapter.read(jsonReader);
                        continue;
                    }
                    case "joy_amount": {
                        joy_amount = int__adapter.read(jsonReader);
                        continue;
                    }
                    case "finish_user_count": {
                        finish_user_count = int__adapter.read(jsonReader);
                        continue;
                    }
                    case "expect_per_user_joy_amount": {
                        // A number that does not fit in an int fails the whole read instead of
                        // wrapping.
                        expect_per_user_joy_amount = int__adapter.read(jsonReader);
                        continue;
                    }
                    // An unknown key has its whole value skipped.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Built after the closing brace is consumed, with 0 for any key that never appeared.
            return new AutoValue_SeasonBonusPool(
                    level,
                    joy_amount,
                    finish_user_count,
                    expect_per_user_joy_amount);
        }
    }
}

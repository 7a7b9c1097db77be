package com.evlaza.model.multi_fight.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter on top of the value class. The constructor only forwards its arguments.
 */
abstract class $AutoValue_MultiFightConfig extends $$AutoValue_MultiFightConfig {

    $AutoValue_MultiFightConfig(
            String type,
            int entrance_fee,
            int win_reward,
            int reward_joy) {
        super(type, entrance_fee, win_reward, reward_joy);
    }

    /**
     * Writes all four fields in a fixed order and reads them back by name.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<MultiFightConfig> {
        private final TypeAdapter<String> string_adapter;
        private final TypeAdapter<Integer> int__adapter;

        public GsonTypeAdapter(Gson gson) {
            this.string_adapter = gson.getAdapter(String.class);
            this.int__adapter = gson.getAdapter(Integer.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void write(JsonWriter jsonWriter, MultiFightConfig object) throws IOException {
            // A null config is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("type");
            string_adapter.write(jsonWriter, object.type());
            jsonWriter.name("entrance_fee");
            int__adapter.write(jsonWriter, object.entrance_fee());
            jsonWriter.name("win_reward");
            int__adapter.write(jsonWriter, object.win_reward());
            jsonWriter.name("reward_joy");
            int__adapter.write(jsonWriter, object.reward_joy());
            jsonWriter.endObject();
        }

        @SuppressWarnings("unchecked")
        @Override
        public MultiFightConfig read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null reads back as a null config.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // type starts null. If the JSON lacks "type" or sends it as null, the constructor
            // throws NullPointerException.
            String type = null;
            int entrance_fee = 0;
            int win_reward = 0;
            int reward_joy = 0;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null field values are consumed and skipped, so the ints stay 0, just as for
                // absent keys.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Unknown keys are skipped. A repeated key keeps its last value.
                switch (_name) {
                    case "type": {
                        type = string_adapter.read(jsonReader);
                        break;
                    }
                    case "entrance_fee": {
                        entrance_fee = int__adapter.read(jsonReader);
                        break;
                    }
                    case "win_reward": {
                        win_reward = int__adapter.read(jsonReader);
                        break;
                    }
                    case "reward_joy": {
                        reward_joy = int__adapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_MultiFightConfig(
                    type,
                    entrance_fee,
                    win_reward,
                    reward_joy);
        }
    }

}

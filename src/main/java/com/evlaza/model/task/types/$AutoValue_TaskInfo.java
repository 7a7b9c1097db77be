/*
 * Converts TaskInfo values to and from JSON objects through Gson's streaming reader and writer.
 * The holder class passes its seven properties straight up to its parent constructor. The nested
 * adapter takes its per-type adapters from a Gson instance once, at construction, and reuses them
 * on every call. Writing emits the seven keys in a fixed order, while reading accepts them in any
 * order, ignores unknown keys and builds an AutoValue_TaskInfo from whatever it found.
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

/**
 * Adds only the Gson adapter; the constructor forwards its arguments unchanged and in the same
 * order to the parent class that holds the properties.
 */
abstract class $AutoValue_TaskInfo extends $$AutoValue_TaskInfo {
    $AutoValue_TaskInfo(
            String name_tpl,
            String name_hi_tpl,
            String to_url,
            boolean cumulative,
            List<Integer> target_values,
            List<Integer> reward_joy_amounts,
            int id) {
        super(name_tpl, name_hi_tpl, to_url, cumulative, target_values, reward_joy_amounts, id);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<TaskInfo> {
        private final TypeAdapter<String> string_adapter;
        private final TypeAdapter<Boolean> boolean__adapter;
        private final TypeAdapter<List<Integer>> list__integer_adapter;
        private final TypeAdapter<Integer> int__adapter;

        @SuppressWarnings("unchecked")
        public GsonTypeAdapter(Gson gson) {
            this.string_adapter = gson.getAdapter(String.class);
            this.boolean__adapter = gson.getAdapter(Boolean.class);
            // TypeToken.getParameterized returns a wildcard token, so the List<Integer> adapter
            // needs an unchecked cast; the list adapter Gson returns handles each element with the
            // Integer adapter.
            this.list__integer_adapter = (TypeAdapter<List<Integer>>) gson.getAdapter(TypeToken.getParameterized(List.class, Integer.class));
            this.int__adapter = gson.getAdapter(Integer.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, TaskInfo object) throws IOException {
            // A null TaskInfo becomes JSON null rather than an empty object, which is the same
            // case the null check at the top of read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("name_tpl");
            // A null template string is handed to the String adapter as null; whether the key then
            // appears at all depends on the writer's serializeNulls setting.
            string_adapter.write(jsonWriter, object.name_tpl());
            jsonWriter.name("name_hi_tpl");
            string_adapter.write(jsonWriter, object.name_hi_tpl());
            jsonWriter.name("to_url");
            string_adapter.write(jsonWriter, object.to_url());
            jsonWriter.name("cumulative");
            // The primitive cumulative and id are boxed here to fit the Boolean and Integer
            // adapters.
            boolean__adapter.write(jsonWriter, object.cumulative());
            jsonWriter.name("target_values");
            list__integer_adapter.write(jsonWriter, object.target_values());
            jsonWriter.name("reward_joy_amounts");
            list__integer_adapter.write(jsonWriter, object.reward_joy_amounts());
            jsonWriter.name("id");
            int__adapter.write(jsonWriter, object.id());
            jsonWriter.endObject();
        }

        @Override
        public TaskInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts at the value a missing key leaves behind: null for the strings and
            // lists, false for cumulative, 0 for id.
            String name_tpl = null;
            String name_hi_tpl = null;
            String to_url = null;
            boolean cumulative = false;
            List<Integer> target_values = null;
            List<Integer> reward_joy_amounts = null;
            int id = 0;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is JSON null is consumed and skipped, so the local keeps its
                // default, and the Boolean and Integer reads below never return null into a
                // primitive; {"id":null} therefore yields id 0.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                switch (_name) {
                    case "name_tpl": {
                        name_tpl = string_adapter.read(jsonReader);
                        continue;
                    }
                    case "name_hi_tpl": {
                        name_hi_tpl = string_adapter.read(jsonReader);
                        continue;
                    }
                    case "to_url": {
                        to_url = string_adapter.read(jsonReader);
                        continue;
                    }
                    case "cumulative": {
                        cumulative = boolean__adapter.read(jsonReader);
                        continue;
                    }
                    case "target_values": {
                        target_values = list__integer_adapter.read(jsonReader);
                        continue;
                    }
                    case "reward_joy_amounts": {
                        reward_joy_amounts = list__integer_adapter.read(jsonReader);
                        continue;
                    }
                    case "id": {
                        // Gson's Integer adapter rejects numbers that do not fit in an int, so
                        // such a value fails the whole read instead of wrapping.
                        id = int__adapter.read(jsonReader);
                        continue;
                    }
                    // An unknown key has its whole value skipped, nested arrays and objects
                    // included, so extra fields do not disturb parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The instance is built even when keys were missing, using the defaults set above.
            return new AutoValue_TaskInfo(
                    name_tpl,
                    name_hi_tpl,
                    to_url,
                    cumulative,
                    target_values,
                    reward_joy_amounts,
                    id);
        }
    }
}

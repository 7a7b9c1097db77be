/*
 * Maps TaskItem values to and from JSON objects with nine keys, using Gson's streaming reader and
 * writer. The holder class only forwards its nine constructor arguments to its parent in order.
 * The nested adapter pulls Long, String, Integer and ZonedDateTime adapters from the supplied Gson
 * instance once and reuses them. Writing follows a fixed key order, while reading tolerates any
 * order, skips null values and unknown keys, and ends by building an AutoValue_TaskItem.
 */
package com.evlaza.model.task.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

/**
 * Forwards all nine properties unchanged to the parent constructor; the only thing added here is
 * the nested Gson adapter.
 */
abstract class $AutoValue_TaskItem extends $$AutoValue_TaskItem {
    $AutoValue_TaskItem(
            long id,
            String period,
            long uid,
            int task_id,
            int level,
            int progress,
            int target_value,
            int status,
            ZonedDateTime updated_at) {
        super(id, period, uid, task_id, level, progress, target_value, status, updated_at);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<TaskItem> {
        private final TypeAdapter<Long> long__adapter;
        private final TypeAdapter<String> string_adapter;
        private final TypeAdapter<Integer> int__adapter;
        /**
         * The JSON form of updated_at is whatever the given Gson instance uses for ZonedDateTime,
         * so both directions depend on how that Gson was configured.
         */
        private final TypeAdapter<ZonedDateTime> zonedDateTime_adapter;

        public GsonTypeAdapter(Gson gson) {
            this.long__adapter = gson.getAdapter(Long.class);
            this.string_adapter = gson.getAdapter(String.class);
            this.int__adapter = gson.getAdapter(Integer.class);
            this.zonedDateTime_adapter = gson.getAdapter(ZonedDateTime.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, TaskItem object) throws IOException {
            // A null TaskItem is written as JSON null, the same case read maps back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // id and uid go through the Long adapter so their full 64-bit range is kept, while
            // task_id, level, progress, target_value and status go through the Integer adapter.
            long__adapter.write(jsonWriter, object.id());
            jsonWriter.name("period");
            string_adapter.write(jsonWriter, object.period());
            jsonWriter.name("uid");
            long__adapter.write(jsonWriter, object.uid());
            jsonWriter.name("task_id");
            int__adapter.write(jsonWriter, object.task_id());
            jsonWriter.name("level");
            int__adapter.write(jsonWriter, object.level());
            jsonWriter.name("progress");
            int__adapter.write(jsonWriter, object.progress());
            jsonWriter.name("target_value");
            int__adapter.write(jsonWriter, object.target_value());
            jsonWriter.name("status");
            int__adapter.write(jsonWriter, object.status());
            jsonWriter.name("updated_at");
            // updated_at is passed as is, so a null value is left to the ZonedDateTime adapter to
            // handle.
            zonedDateTime_adapter.write(jsonWriter, object.updated_at());
            jsonWriter.endObject();
        }

        @Override
        public TaskItem read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Defaults for absent keys are 0 for every number and null for period and updated_at,
            // so {"task_id":3} reads as task_id 3 with id, uid, level, progress, target_value and
            // status all 0.
            long id = 0;
            String period = null;
            long uid = 0;
            int task_id = 0;
            int level = 0;
            int progress = 0;
            int target_value = 0;
            int status = 0;
            ZonedDateTime updated_at = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null value is consumed and skipped, keeping the default and preventing a
                // null from being unboxed into a primitive local.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                switch (_name) {
                    case "id": {
                        // A value outside the long range makes Gson's Long adapter fail the read
                        // rather than truncate.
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
                    case "task_id": {
                        // The int fields fail the read the same way when a number does not fit in
                        // an int.
                        task_id = int__adapter.read(jsonReader);
                        continue;
                    }
                    case "level": {
                        level = int__adapter.read(jsonReader);
                        continue;
                    }
                    case "progress": {
                        progress = int__adapter.read(jsonReader);
                        continue;
                    }
                    case "target_value": {
                        target_value = int__adapter.read(jsonReader);
                        continue;
                    }
                    case "status": {
                        status = int__adapter.read(jsonReader);
                        continue;
                    }
                    case "updated_at": {
                        updated_at = zonedDateTime_adapter.read(jsonReader);
                        continue;
                    }
                    // An unknown key has its whole value skipped, however deeply nested.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Built only after the closing brace has been consumed, using the defaults for any key
            // that never appeared.
            return new AutoValue_TaskItem(
                    id,
                    period,
                    uid,
                    task_id,
                    level,
                    progress,
                    target_value,
                    status,
                    updated_at);
        }
    }
}

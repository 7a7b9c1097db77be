/*
 * Converts PullConfig values to and from JSON objects with Gson, and holds the concrete value
 * class that the reader builds. write emits maxDuration, targetDuration and parameter in that
 * order. read accepts them in any order, skips unknown names and JSON nulls, and falls back to 0
 * or null for anything absent.
 */
package com.evlaza.model.common.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PullConfig extends $AutoValue_PullConfig {

    /**
     * Passes the three values straight to the $AutoValue_PullConfig constructor; read is the only
     * caller shown.
     */
    AutoValue_PullConfig(final int maxDuration, final int targetDuration, final String parameter) {
        super(maxDuration, targetDuration, parameter);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<PullConfig> {

        /**
         * Both adapters are fetched once from the Gson instance, so every read and write reuses
         * them.
         */
        private final TypeAdapter<Integer> int__adapter;
        private final TypeAdapter<String> string_adapter;

        public GsonTypeAdapter(final Gson gson) {
            this.int__adapter = gson.getAdapter(Integer.class);
            this.string_adapter = gson.getAdapter(String.class);
        }


        @Override
        public void write(
                final JsonWriter writer,
                final PullConfig object
        ) throws IOException {
            // A null PullConfig becomes a JSON null rather than an empty object.
            if (object == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("maxDuration");
            this.int__adapter.write(writer, object.maxDuration());
            writer.name("targetDuration");
            this.int__adapter.write(writer, object.targetDuration());
            writer.name("parameter");
            this.string_adapter.write(writer, object.parameter());
            writer.endObject();
        }

        @Override
        public PullConfig read(final JsonReader reader) throws IOException {
            // A JSON null yields a null PullConfig, so callers must handle null.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            int maxDuration = 0;
            int targetDuration = 0;
            String parameter = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // A null member is consumed and ignored, so {"maxDuration":null} leaves
                // maxDuration at 0 instead of failing when null is unboxed into an int.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "maxDuration": {
                        maxDuration = this.int__adapter.read(reader);
                        break;
                    }
                    case "targetDuration": {
                        targetDuration = this.int__adapter.read(reader);
                        break;
                    }
                    case "parameter": {
                        parameter = this.string_adapter.read(reader);
                        break;
                    }
                    // Unknown names have their value skipped, and a repeated name keeps its last
                    // value. Example: {"targetDuration":3,"x":1,"targetDuration":4} gives
                    // targetDuration 4, maxDuration 0 and parameter null.
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            return new AutoValue_PullConfig(maxDuration, targetDuration, parameter);
        }
    }
}

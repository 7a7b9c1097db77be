/*
 * Reads and writes HasUnreceived as a one-key JSON object holding the has_unreceived flag, with
 * the constructor forwarding that flag unchanged to the parent.
 */
package com.evlaza.model.task.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_HasUnreceived extends $AutoValue_HasUnreceived {
    AutoValue_HasUnreceived(
            boolean has_unreceived) {
        super(has_unreceived);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<HasUnreceived> {
        private final TypeAdapter<Boolean> boolean__adapter;

        public GsonTypeAdapter(Gson gson) {
            this.boolean__adapter = gson.getAdapter(Boolean.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, HasUnreceived object) throws IOException {
            // A null HasUnreceived is written as JSON null rather than an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("has_unreceived");
            boolean__adapter.write(jsonWriter, object.has_unreceived());
            jsonWriter.endObject();
        }

        @Override
        public HasUnreceived read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // An absent or null has_unreceived reads as false, so {} and {"has_unreceived":null}
            // both give false.
            boolean has_unreceived = false;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Consuming the null here keeps the Boolean adapter's result from ever being null
                // when it is unboxed below.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "has_unreceived": {
                        has_unreceived = boolean__adapter.read(jsonReader);
                        continue;
                    }
                    // Any other key has its value skipped, so extra fields are ignored.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Built once the closing brace is consumed, with false when the flag never appeared.
            return new AutoValue_HasUnreceived(
                    has_unreceived);
        }
    }
}

/*
 * Holds a single uid and converts it to and from a JSON object of the form {"uid": ...} through
 * Gson. write emits the key even when uid is null, as JSON null. read accepts the key in any
 * position, ignores other keys and null values, and passes the uid it found, or null, to the
 * single constructor. The String delegate is fetched from Gson on first use and kept in a volatile
 * field.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CmdTarget extends $AutoValue_CmdTargetSpec {
    @Deprecated
    public CmdTarget(String uid) {
        super(uid);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<CmdTargetSpec> {
        private final Gson gson;
        /**
         * Filled on first use. It is volatile so another thread sees a fully stored adapter; a
         * race only causes a repeated lookup.
         */
        private volatile TypeAdapter<String> string_adapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        public void write(JsonWriter jsonWriter, CmdTargetSpec object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            if (object.uid() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.uid());
            }
            jsonWriter.endObject();
        }

        @SuppressWarnings("unchecked")
        public CmdTargetSpec read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null reads as a null spec, not as a CmdTarget with a null uid.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String uid = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name) {
                    case "uid": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        uid = string_adapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // Skips the whole value of any other key.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // A missing uid and a uid sent as null both arrive here as null.
            return new CmdTarget(uid);
        }
    }
}

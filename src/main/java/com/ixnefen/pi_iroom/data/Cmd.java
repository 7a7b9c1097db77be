/*
 * A concrete command value with three ways to fill its room identifiers, plus the Gson adapter
 * that writes and reads it as a JSON object with the keys rid, srid and cmd. The constructors
 * differ only in how rid and srid are seeded. The adapter always uses the three-argument
 * constructor, so a parsed command keeps srid exactly as it was sent. One volatile String adapter,
 * fetched lazily from Gson, serves both srid and cmd.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class Cmd extends $AutoValue_CmdSpec {
    @Deprecated
    public Cmd(long rid, String cmd) {
        super(rid, String.valueOf(rid), cmd);
    }

    /**
     * Sets rid to 0, which CmdSpec.getSrid treats as absent.
     */
    public Cmd(String srid, String cmd) {
        super(0, srid, cmd);
    }

    public Cmd(long rid, String srid, String cmd) {
        super(rid, srid, cmd);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<CmdSpec> {
        private final Gson gson;
        private volatile TypeAdapter<Long> long__adapter;
        /**
         * Shared by srid and cmd; whichever is written or read first fills it.
         */
        private volatile TypeAdapter<String> string_adapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        public void write(JsonWriter jsonWriter, CmdSpec object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("rid");
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
                long__adapter = gson.getAdapter(Long.class);
                this.long__adapter = long__adapter;
            }
            // rid is always written, boxed to Long, even when it is 0.
            long__adapter.write(jsonWriter, object.rid());
            jsonWriter.name("srid");
            if (object.srid() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.srid());
            }
            jsonWriter.name("cmd");
            if (object.cmd() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter1 = this.string_adapter;
                if (string_adapter1 == null) {
                    string_adapter1 = gson.getAdapter(String.class);
                    this.string_adapter = string_adapter1;
                }
                string_adapter1.write(jsonWriter, object.cmd());
            }
            jsonWriter.endObject();
        }

        @SuppressWarnings("unchecked")
        public CmdSpec read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // A missing or null rid reads as 0, and a missing srid or cmd reads as null. The null
            // check inside the loop consumes null values and leaves these defaults in place.
            long rid = 0;
            String srid = null;
            String cmd = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name) {
                    case "rid": {
                        TypeAdapter<Long> long__adapter = this.long__adapter;
                        if (long__adapter == null) {
                            long__adapter = gson.getAdapter(Long.class);
                            this.long__adapter = long__adapter;
                        }
                        // Unboxed into the long local. A value that cannot be read as a long makes
                        // the Long adapter throw.
                        rid = long__adapter.read(jsonReader);
                        continue;
                    }
                    case "srid": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        srid = string_adapter.read(jsonReader);
                        continue;
                    }
                    case "cmd": {
                        TypeAdapter<String> string_adapter1 = this.string_adapter;
                        if (string_adapter1 == null) {
                            string_adapter1 = gson.getAdapter(String.class);
                            this.string_adapter = string_adapter1;
                        }
                        cmd = string_adapter1.read(jsonReader);
                        continue;
                    }
                    // Any other key is skipped together with its full value.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // srid is not derived from rid here. {"rid":42} reads as rid 42 with srid null, and
            // only CmdSpec.getSrid falls back to "42".
            return new Cmd(rid, srid, cmd);
        }
    }
}

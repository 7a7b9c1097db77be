/*
 * Wraps a single content string and converts it to and from a JSON object with one key, content.
 * StreamEventSpec.create and typeAdapter lead here. The adapter's write and read share one String
 * adapter, which is fetched from Gson on first use.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete {@link StreamEventSpec} with its Gson type adapter.
 */
public final class StreamEvent extends $AutoValue_StreamEventSpec {

    /**
     * Package-private, so outside code goes through StreamEventSpec.create.
     */
    StreamEvent(String content) {
        super(content);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<StreamEventSpec> {
        private volatile TypeAdapter<String> string_adapter;
        private final Gson gson;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Lazily resolves and caches the String adapter.
         */
        private TypeAdapter<String> stringAdapter() {
            TypeAdapter<String> adapter = this.string_adapter;
            // The lookup takes no lock, so concurrent first calls may both query Gson, and the
            // last store is kept.
            if (adapter == null) {
                adapter = gson.getAdapter(String.class);
                this.string_adapter = adapter;
            }
            return adapter;
        }

        @Override
        public void write(JsonWriter writer, StreamEventSpec spec) throws IOException {
            if (spec == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("content");
            // A null content is written as "content": null rather than left out.
            if (spec.content() == null) {
                writer.nullValue();
            } else {
                stringAdapter().write(writer, spec.content());
            }
            writer.endObject();
        }

        @Override
        public StreamEventSpec read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            // Stays null when content is absent from the input or is null there.
            String content = null;
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                // Any other key is skipped. If content appears twice, the later value wins; for
                // example {"content":"a","content":"b"} gives "b".
                if (!"content".equals(name)) {
                    reader.skipValue();
                    continue;
                }
                content = stringAdapter().read(reader);
            }
            reader.endObject();
            return new StreamEvent(content);
        }
    }
}

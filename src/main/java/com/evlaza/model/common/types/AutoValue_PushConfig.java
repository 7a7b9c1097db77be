/*
 * Converts PushConfig values, which are seven integer settings, to and from JSON objects with
 * Gson, and holds the concrete value class the reader builds. write emits all seven names in a
 * fixed order, from bitRate to audioEncodeBitRate. read accepts them in any order, ignores unknown
 * names and JSON nulls, and leaves any missing setting at 0. A single Integer adapter from Gson
 * serves every field.
 */
package com.evlaza.model.common.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PushConfig extends $AutoValue_PushConfig {

    /**
     * All seven parameters are int, so the compiler cannot catch a swapped argument; this order
     * must match the one used in read and the one the $AutoValue_PushConfig constructor expects.
     */
    AutoValue_PushConfig(final int bitRate, final int bitRateMaxPercent, final int bitRateMinPercent, final int fps, final int fpsMinPercent, final int audioSampleRate, final int audioEncodeBitRate) {
        super(bitRate, bitRateMaxPercent, bitRateMinPercent, fps, fpsMinPercent, audioSampleRate, audioEncodeBitRate);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<PushConfig> {

        private final TypeAdapter<Integer> int__adapter;

        public GsonTypeAdapter(final Gson gson) {
            this.int__adapter = gson.getAdapter(Integer.class);
        }


        @Override
        public void write(
                final JsonWriter writer,
                final PushConfig object
        ) throws IOException {
            // A null PushConfig is written as JSON null.
            if (object == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("bitRate");
            this.int__adapter.write(writer, object.bitRate());
            writer.name("bitRateMaxPercent");
            this.int__adapter.write(writer, object.bitRateMaxPercent());
            writer.name("bitRateMinPercent");
            this.int__adapter.write(writer, object.bitRateMinPercent());
            writer.name("fps");
            this.int__adapter.write(writer, object.fps());
            writer.name("fpsMinPercent");
            this.int__adapter.write(writer, object.fpsMinPercent());
            writer.name("audioSampleRate");
            this.int__adapter.write(writer, object.audioSampleRate());
            writer.name("audioEncodeBitRate");
            this.int__adapter.write(writer, object.audioEncodeBitRate());
            writer.endObject();
        }

        @Override
        public PushConfig read(final JsonReader reader) throws IOException {
            // JSON null maps to a null PushConfig rather than one filled with zeros.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // Because the defaults are zero, an absent setting and an explicit 0 cannot be told
            // apart after reading.
            int bitRate = 0;
            int bitRateMaxPercent = 0;
            int bitRateMinPercent = 0;
            int fps = 0;
            int fpsMinPercent = 0;
            int audioSampleRate = 0;
            int audioEncodeBitRate = 0;
            reader.beginObject();
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // Null members are consumed and skipped, so the unboxing assignments below never
                // see null; {"fps":null} keeps fps at 0.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "bitRate": {
                        bitRate = this.int__adapter.read(reader);
                        break;
                    }
                    case "bitRateMaxPercent": {
                        bitRateMaxPercent = this.int__adapter.read(reader);
                        break;
                    }
                    case "bitRateMinPercent": {
                        bitRateMinPercent = this.int__adapter.read(reader);
                        break;
                    }
                    case "fps": {
                        fps = this.int__adapter.read(reader);
                        break;
                    }
                    case "fpsMinPercent": {
                        fpsMinPercent = this.int__adapter.read(reader);
                        break;
                    }
                    case "audioSampleRate": {
                        audioSampleRate = this.int__adapter.read(reader);
                        break;
                    }
                    case "audioEncodeBitRate": {
                        audioEncodeBitRate = this.int__adapter.read(reader);
                        break;
                    }
                    // Unrecognised names have their whole value skipped, nested objects included.
                    // Example: {"fps":15,"extra":{"a":1},"bitRate":800} gives fps 15, bitRate 800
                    // and 0 for the other five.
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            // The arguments follow the constructor's order; if a name repeats in the input, its
            // last value is the one used.
            return new AutoValue_PushConfig(bitRate, bitRateMaxPercent, bitRateMinPercent, fps, fpsMinPercent, audioSampleRate, audioEncodeBitRate);
        }
    }
}

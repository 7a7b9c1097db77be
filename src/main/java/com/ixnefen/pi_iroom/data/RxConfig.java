/*
 * Holds the five int settings of RxConfigSpec and turns them to and from a JSON object with the
 * fixed keys refresh, hb, hb_timeout, rx_timeout and rx_retry. RxConfigSpec.create and
 * RxConfigSpec.typeAdapter lead here. The adapter's write and read both go through one Integer
 * adapter, which is fetched from Gson on first use and then kept by the adapter instance.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete {@link RxConfigSpec} with its Gson type adapter.
 */
public final class RxConfig extends $AutoValue_RxConfigSpec {

    /**
     * Package-private, so code outside this package builds instances through RxConfigSpec.create.
     */
    RxConfig(int refresh, int hb, int hb_timeout, int rx_timeout, int rx_retry) {
        super(refresh, hb, hb_timeout, rx_timeout, rx_retry);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<RxConfigSpec> {
        /**
         * Starts null and is filled by intAdapter. It is volatile, so a value stored by one thread
         * is seen by the others without locking.
         */
        private volatile TypeAdapter<Integer> int__adapter;
        private final Gson gson;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Lazily resolves and caches the Integer adapter.
         */
        private TypeAdapter<Integer> intAdapter() {
            TypeAdapter<Integer> adapter = this.int__adapter;
            // No lock is taken, so two threads arriving first may both ask Gson for the adapter,
            // and whichever stores last is kept.
            if (adapter == null) {
                adapter = gson.getAdapter(Integer.class);
                this.int__adapter = adapter;
            }
            return adapter;
        }

        @Override
        public void write(JsonWriter writer, RxConfigSpec spec) throws IOException {
            // Every field is a primitive int, so only the whole object can be null; otherwise all
            // five keys are written, always in this order.
            if (spec == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("refresh");
            intAdapter().write(writer, spec.refresh());
            writer.name("hb");
            intAdapter().write(writer, spec.hb());
            writer.name("hb_timeout");
            intAdapter().write(writer, spec.hb_timeout());
            writer.name("rx_timeout");
            intAdapter().write(writer, spec.rx_timeout());
            writer.name("rx_retry");
            intAdapter().write(writer, spec.rx_retry());
            writer.endObject();
        }

        @Override
        public RxConfigSpec read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            // A key that is absent, or present with JSON null, leaves its field at 0; for example
            // {"hb":null,"refresh":5} reads as refresh 5 and all the others 0.
            int refresh = 0;
            int hb = 0;
            int hb_timeout = 0;
            int rx_timeout = 0;
            int rx_retry = 0;
            while (reader.hasNext()) {
                String name = reader.nextName();
                // The null is consumed here so the switch below never passes it to the Integer
                // adapter, whose result is unboxed into an int.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (name) {
                    case "refresh":
                        refresh = intAdapter().read(reader);
                        break;
                    case "hb":
                        hb = intAdapter().read(reader);
                        break;
                    case "hb_timeout":
                        hb_timeout = intAdapter().read(reader);
                        break;
                    case "rx_timeout":
                        rx_timeout = intAdapter().read(reader);
                        break;
                    case "rx_retry":
                        rx_retry = intAdapter().read(reader);
                        break;
                    default:
                        // Unknown keys are skipped so that extra fields do not stop parsing. If a
                        // known key is repeated, its last value is kept.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return new RxConfig(refresh, hb, hb_timeout, rx_timeout, rx_retry);
        }
    }
}

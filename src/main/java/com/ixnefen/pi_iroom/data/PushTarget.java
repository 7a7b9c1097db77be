/*
 * Concrete AutoValue-backed push target with a hand-written Gson adapter that maps it to and from
 * a flat JSON object. write emits every field under its snake_case name in a fixed order, writing
 * JSON null for absent nullable fields and always writing the primitive ones. read accepts fields
 * in any order, skips unknown names and null values, and builds the instance through the
 * package-private constructor. The adapter fetches each per-type delegate from Gson on first use
 * and caches it in a volatile field shared by both directions, so later reads and writes reuse it.
 * push_config is handed to whatever adapter Gson has for PushTargetConfigSpec.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

public final class PushTarget extends $AutoValue_PushTargetSpec {
    /**
     * Parameters map in order to the fields of the generated superclass; read passes its parsed
     * values in this same order.
     */
    PushTarget(@Nullable String key, long rid, @Nullable String srid, @Nullable String fromUid, @Nullable String toUid, int slot, int diffnum, int sid, int mode, @Nullable String url, @Nullable String pushPzbData, boolean forceStart, @Nullable PushTargetConfigSpec pushConfig, @Nullable String veName, @Nullable String brName) {
        super(key, rid, srid, fromUid, toUid, slot, diffnum, sid, mode, url, pushPzbData, forceStart, pushConfig, veName, brName);
    }

    /**
     * Serializes PushTargetSpec values to JSON objects keyed by the accessor names, and reads them
     * back as PushTarget instances.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<PushTargetSpec> {
        /**
         * Source of every delegate adapter, including the one that decides how push_config is
         * nested.
         */
        private final Gson gson;
        /**
         * Delegates start null and are filled lazily; volatile lets a delegate stored by one
         * thread be seen by others, and if two threads race, each fetches one from Gson and the
         * last store wins.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<Long> longAdapter;
        private volatile TypeAdapter<Integer> intAdapter;
        private volatile TypeAdapter<Boolean> booleanAdapter;
        private volatile TypeAdapter<PushTargetConfigSpec> pushTargetConfigSpecAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter out, PushTargetSpec value) throws IOException {
            // A null spec becomes a JSON null rather than an empty object.
            if (value == null) {
                out.nullValue();
                return;
            }

            // Each volatile field is read once into a local so the rest of the method works with
            // plain locals; a delegate fetched below is used locally and also stored back for
            // later calls.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            TypeAdapter<Long> longAdapter = this.longAdapter;
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            TypeAdapter<PushTargetConfigSpec> pushTargetConfigSpecAdapter = this.pushTargetConfigSpecAdapter;

            out.beginObject();
            out.name("key");

            // Nullable fields are written as explicit JSON null, so every name always appears in
            // the output.
            if (null == value.key()) {
                out.nullValue();
            } else {
                // One string delegate serves all string fields; whichever non-null string field
                // comes first fetches it, and the rest find it set.
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }

                stringAdapter.write(out, value.key());
            }

            out.name("rid");

            // rid is a primitive long, so it is boxed and always written; the same holds for slot,
            // diffnum, sid, mode and force_start.
            if (longAdapter == null) {
                longAdapter = gson.getAdapter(Long.class);
                this.longAdapter = longAdapter;
            }

            longAdapter.write(out, value.rid());
            out.name("srid");

            if (null == value.srid()) {
                out.nullValue();
            } else {
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }

                stringAdapter.write(out, value.srid());
            }

            out.name("from_uid");

            if (null == value.from_uid()) {
                out.nullValue();
            } else {
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }

                stringAdapter.write(out, value.from_uid());
            }

            out.name("to_uid");

            if (null == value.to_uid()) {
                out.nullValue();
            } else {
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }

                stringAdapter.write(out, value.to_uid());
            }

            out.name("slot");

            if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
            }

            // The int delegate is fetched at most once per call: after slot, the null checks for
            // diffnum, sid and mode find it already set.
            intAdapter.write(out, value.slot());
            out.name("diffnum");

            if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
            }

            intAdapter.write(out, value.diffnum());
            out.name("sid");

            if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
            }

            intAdapter.write(out, value.sid());
            out.name("mode");

            if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
            }

            intAdapter.write(out, value.mode());
            // url is a single string in this type, unlike the url list in PlayTargetSpec, and goes
            // through the string delegate.
            out.name("url");

            if (null == value.url()) {
                out.nullValue();
            } else {
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }

                stringAdapter.write(out, value.url());
            }

            out.name("push_pzb_data");

            if (null == value.push_pzb_data()) {
                out.nullValue();
            } else {
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }

                stringAdapter.write(out, value.push_pzb_data());
            }

            out.name("force_start");

            if (booleanAdapter == null) {
                booleanAdapter = gson.getAdapter(Boolean.class);
                this.booleanAdapter = booleanAdapter;
            }

            booleanAdapter.write(out, value.force_start());
            // push_config is nested as whatever JSON Gson's adapter for PushTargetConfigSpec
            // produces.
            out.name("push_config");

            if (null == value.push_config()) {
                out.nullValue();
            } else {
                if (pushTargetConfigSpecAdapter == null) {
                    pushTargetConfigSpecAdapter = gson.getAdapter(PushTargetConfigSpec.class);
                    this.pushTargetConfigSpecAdapter = pushTargetConfigSpecAdapter;
                }

                pushTargetConfigSpecAdapter.write(out, value.push_config());
            }

            out.name("ve_name");

            if (null == value.ve_name()) {
                out.nullValue();
            } else {
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }

                stringAdapter.write(out, value.ve_name());
            }

            out.name("br_name");

            if (null == value.br_name()) {
                out.nullValue();
            } else {
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }

                stringAdapter.write(out, value.br_name());
            }

            // Output order is key, rid, srid, from_uid, to_uid, slot, diffnum, sid, mode, url,
            // push_pzb_data, force_start, push_config, ve_name, br_name.
            out.endObject();
        }

        @Override
        public PushTargetSpec read(JsonReader in) throws IOException {
            // A top-level JSON null yields a null spec; the token is consumed so the reader stays
            // positioned after it.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            // Same local-copy caching as in write; a delegate fetched while reading is also
            // available to later writes.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            TypeAdapter<Long> longAdapter = this.longAdapter;
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            TypeAdapter<PushTargetConfigSpec> pushTargetConfigSpecAdapter = this.pushTargetConfigSpecAdapter;

            // Names absent from the JSON leave these defaults: null for objects, 0 for rid, slot,
            // diffnum, sid and mode, and false for force_start. Example: {"mode": 2} reads as mode
            // 2 with every other field at its default.
            in.beginObject();
            String key = null;
            long rid = 0;
            String srid = null;
            String from_uid = null;
            String to_uid = null;
            int slot = 0;
            int diffnum = 0;
            int sid = 0;
            int mode = 0;
            String url = null;
            String push_pzb_data = null;
            boolean force_start = false;
            PushTargetConfigSpec push_config = null;
            String ve_name = null;
            String br_name = null;

            while (in.hasNext()) {
                String _name = in.nextName();

                // A null value is consumed and the field keeps its default, so "slot": null reads
                // the same as a missing slot; because this runs before the switch, no delegate
                // sees a null and the unboxing assignments below never meet one.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }

                // If a name repeats, each occurrence overwrites the previous one, so the last
                // value wins.
                switch (_name) {
                    case "key": {
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }

                        key = stringAdapter.read(in);
                        continue;
                    }
                    case "rid": {
                        if (longAdapter == null) {
                            longAdapter = gson.getAdapter(Long.class);
                            this.longAdapter = longAdapter;
                        }

                        rid = longAdapter.read(in);
                        continue;
                    }
                    case "srid": {
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }

                        srid = stringAdapter.read(in);
                        continue;
                    }
                    case "from_uid": {
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }

                        from_uid = stringAdapter.read(in);
                        continue;
                    }
                    case "to_uid": {
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }

                        to_uid = stringAdapter.read(in);
                        continue;
                    }
                    case "slot": {
                        if (intAdapter == null) {
                            intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = intAdapter;
                        }

                        slot = intAdapter.read(in);
                        continue;
                    }
                    case "diffnum": {
                        if (intAdapter == null) {
                            intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = intAdapter;
                        }

                        diffnum = intAdapter.read(in);
                        continue;
                    }
                    case "sid": {
                        if (intAdapter == null) {
                            intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = intAdapter;
                        }

                        sid = intAdapter.read(in);
                        continue;
                    }
                    case "mode": {
                        if (intAdapter == null) {
                            intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = intAdapter;
                        }

                        mode = intAdapter.read(in);
                        continue;
                    }
                    case "url": {
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }

                        // Read as one string, matching how write emits url.
                        url = stringAdapter.read(in);
                        continue;
                    }
                    case "push_pzb_data": {
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }

                        push_pzb_data = stringAdapter.read(in);
                        continue;
                    }
                    case "force_start": {
                        if (booleanAdapter == null) {
                            booleanAdapter = gson.getAdapter(Boolean.class);
                            this.booleanAdapter = booleanAdapter;
                        }

                        force_start = booleanAdapter.read(in);
                        continue;
                    }
                    case "push_config": {
                        if (pushTargetConfigSpecAdapter == null) {
                            pushTargetConfigSpecAdapter = gson.getAdapter(PushTargetConfigSpec.class);
                            this.pushTargetConfigSpecAdapter = pushTargetConfigSpecAdapter;
                        }

                        // The nested object is handed whole to the PushTargetConfigSpec delegate,
                        // which consumes it up to its closing brace.
                        push_config = pushTargetConfigSpecAdapter.read(in);
                        continue;
                    }
                    case "ve_name": {
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }

                        ve_name = stringAdapter.read(in);
                        continue;
                    }
                    case "br_name": {
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }

                        br_name = stringAdapter.read(in);
                        continue;
                    }
                    // Unrecognised names are skipped together with their whole value, including
                    // nested objects or arrays, so extra fields in the JSON do not stop reading.
                    default: {
                        in.skipValue();
                    }
                }
            }

            // endObject needs every name consumed, which holds because the loop stops only when
            // hasNext is false.
            in.endObject();
            // Builds directly through the constructor, so no builder defaults apply; each field
            // holds exactly the parsed value or the default set above.
            return new PushTarget(key, rid, srid, from_uid, to_uid, slot, diffnum, sid, mode, url, push_pzb_data, force_start, push_config, ve_name, br_name);
        }
    }
}

/*
 * Holds a command's nineteen settings as a value built on $AutoValue_LegacyCmdSpec and converts
 * LegacyCmdSpec values to and from a JSON object whose keys are the snake_case field names.
 * GsonTypeAdapter.write emits the keys in one fixed order, passing nullable fields through as JSON
 * null. GsonTypeAdapter.read starts every field at zero, false or null, overwrites the fields
 * whose keys it finds, skips unknown keys and explicit nulls, and then builds a LegacyCmd. Both
 * directions take their per-type adapters from the injected Gson on first use and cache them in
 * volatile fields that write and read share.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import javax.annotation.Nullable;

/**
 * Concrete value class: all state and accessors come from the superclass, and this class only adds
 * the constructors and the JSON adapter.
 */
public final class LegacyCmd extends $AutoValue_LegacyCmdSpec {

    /**
     * Arguments go to the superclass in exactly this order, and read relies on the same order.
     * Many neighbouring parameters are int, so swapping two of them would still compile and would
     * silently exchange their values.
     */
    public LegacyCmd(int roomSize, int pushMode, @javax.annotation.Nullable java.util.ArrayList<CmdTargetSpec> pushTargets, @javax.annotation.Nullable PushTargetConfigSpec pushConfig, @javax.annotation.Nullable ExtraFeatures extraFeatures, int playMode, @javax.annotation.Nullable java.util.ArrayList<CmdTargetSpec> playTargets, boolean forceStart, int playStreamMode, @javax.annotation.Nullable String transSegDomain, @javax.annotation.Nullable String pushUrlTurnp, @javax.annotation.Nullable String cdnPlayUrl, int leaveOriginBehavior, int targetsFilterMode, int scenePlayType, int aggressiveA50State, @javax.annotation.Nullable String playVeName, @javax.annotation.Nullable String playBrName, boolean loopback) {
        super(roomSize, pushMode, pushTargets, pushConfig, extraFeatures, playMode, playTargets, forceStart, playStreamMode, transSegDomain, pushUrlTurnp, cdnPlayUrl, leaveOriginBehavior, targetsFilterMode, scenePlayType, aggressiveA50State, playVeName, playBrName, loopback);
    }

    /**
     * The deprecated no-argument form uses fixed starting values. Its defaults differ from those
     * of read: a JSON object with no room_size key yields 0, but this constructor yields 9.
     */
    @Deprecated
    public LegacyCmd() {
        // Room size 9, push mode 1, play mode 1, play stream mode 2 and aggressive_a50_state 500;
        // every other int is 0, both booleans are false and all references are null.
        super(9, 1, null, null, null, 1, null, false, 2, null, null, null, 0, 0, 0, 500, null, null, false);
    }

    /**
     * Gson adapter for LegacyCmdSpec; read always produces a LegacyCmd or null.
     */
    public final static class GsonTypeAdapter extends TypeAdapter<LegacyCmdSpec> {

        /**
         * One list adapter serves both push_targets and play_targets, since both have the type
         * ArrayList<CmdTargetSpec>.
         */
        private volatile TypeAdapter<ArrayList<CmdTargetSpec>> arrayList__cmdTargetSpec_adapter;
        /**
         * Shared by the two boolean keys, force_start and loopback.
         */
        private volatile TypeAdapter<Boolean> boolean__adapter;
        private volatile TypeAdapter<ExtraFeatures> extraFeatures_adapter;
        /**
         * Shared by all eight int keys; each int is boxed on write and unboxed on read.
         */
        private volatile TypeAdapter<Integer> int__adapter;
        private volatile TypeAdapter<PushTargetConfigSpec> pushTargetConfigSpec_adapter;
        /**
         * Shared by the five nullable string keys.
         */
        private volatile TypeAdapter<String> string_adapter;
        /**
         * Source of every cached adapter. The encoding of CmdTargetSpec, PushTargetConfigSpec and
         * ExtraFeatures depends on what this Gson instance resolves for those types.
         */
        private final Gson gson;
        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, LegacyCmdSpec object) throws IOException {
            // A null value becomes a JSON null rather than an empty object, which read turns back
            // into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys follow the constructor's field order; read accepts them in any order.
            jsonWriter.beginObject();
            jsonWriter.name("room_size");
            // Lazy cache: the volatile field is read once into a local, fetched from gson only if
            // it is still unset, and stored back. Two threads racing here each fetch an adapter
            // and the later store wins, so every later call reuses one of them.
            TypeAdapter<Integer> int__adapter = this.int__adapter;
            if (int__adapter == null) {
                int__adapter = this.gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter;
            }
            // The int is boxed to Integer for the adapter.
            int__adapter.write(jsonWriter, object.room_size());
            jsonWriter.name("push_mode");
            TypeAdapter<Integer> int__adapter1 = this.int__adapter;
            if (int__adapter1 == null) {
                int__adapter1 = this.gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter1;
            }
            int__adapter1.write(jsonWriter, object.push_mode());
            jsonWriter.name("push_targets");
            // Nullable fields bypass the adapter and write null directly. Whether the key then
            // appears in the output depends on the JsonWriter's serializeNulls setting.
            if (object.push_targets() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ArrayList<CmdTargetSpec>> arrayList__cmdTargetSpec_adapter = this.arrayList__cmdTargetSpec_adapter;
                if (arrayList__cmdTargetSpec_adapter == null) {
                    // getParameterized builds the full type ArrayList<CmdTargetSpec> so that
                    // elements are encoded as CmdTargetSpec; Gson returns TypeAdapter<?>, and the
                    // unchecked cast here is why the method suppresses unchecked warnings.
                    arrayList__cmdTargetSpec_adapter = (TypeAdapter<ArrayList<CmdTargetSpec>>) this.gson.getAdapter(TypeToken.getParameterized(ArrayList.class, CmdTargetSpec.class));
                    this.arrayList__cmdTargetSpec_adapter = arrayList__cmdTargetSpec_adapter;
                }
                arrayList__cmdTargetSpec_adapter.write(jsonWriter, object.push_targets());
            }
            jsonWriter.name("push_config");
            if (object.push_config() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<PushTargetConfigSpec> pushTargetConfigSpec_adapter = this.pushTargetConfigSpec_adapter;
                if (pushTargetConfigSpec_adapter == null) {
                    pushTargetConfigSpec_adapter = this.gson.getAdapter(PushTargetConfigSpec.class);
                    this.pushTargetConfigSpec_adapter = pushTargetConfigSpec_adapter;
                }
                pushTargetConfigSpec_adapter.write(jsonWriter, object.push_config());
            }
            jsonWriter.name("extra_features");
            if (object.extra_features() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ExtraFeatures> extraFeatures_adapter = this.extraFeatures_adapter;
                if (extraFeatures_adapter == null) {
                    extraFeatures_adapter = this.gson.getAdapter(ExtraFeatures.class);
                    this.extraFeatures_adapter = extraFeatures_adapter;
                }
                extraFeatures_adapter.write(jsonWriter, object.extra_features());
            }
            jsonWriter.name("play_mode");
            TypeAdapter<Integer> int__adapter2 = this.int__adapter;
            if (int__adapter2 == null) {
                int__adapter2 = this.gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter2;
            }
            int__adapter2.write(jsonWriter, object.play_mode());
            jsonWriter.name("play_targets");
            if (object.play_targets() == null) {
                jsonWriter.nullValue();
            } else {
                // Reuses the list adapter cached by push_targets if that key was written first in
                // this or an earlier call.
                TypeAdapter<ArrayList<CmdTargetSpec>> arrayList__cmdTargetSpec_adapter1 = this.arrayList__cmdTargetSpec_adapter;
                if (arrayList__cmdTargetSpec_adapter1 == null) {
                    arrayList__cmdTargetSpec_adapter1 = (TypeAdapter<ArrayList<CmdTargetSpec>>) this.gson.getAdapter(TypeToken.getParameterized(ArrayList.class, CmdTargetSpec.class));
                    this.arrayList__cmdTargetSpec_adapter = arrayList__cmdTargetSpec_adapter1;
                }
                arrayList__cmdTargetSpec_adapter1.write(jsonWriter, object.play_targets());
            }
            jsonWriter.name("force_start");
            // force_start is a primitive boolean, so it is always written as true or false and
            // never as null.
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                boolean__adapter = this.gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
            }
            boolean__adapter.write(jsonWriter, object.force_start());
            jsonWriter.name("play_stream_mode");
            TypeAdapter<Integer> int__adapter3 = this.int__adapter;
            if (int__adapter3 == null) {
                int__adapter3 = this.gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter3;
            }
            int__adapter3.write(jsonWriter, object.play_stream_mode());
            jsonWriter.name("trans_seg_domain");
            // Strings are null-checked one by one; a null trans_seg_domain still lets
            // push_url_turnp and cdn_play_url be written normally.
            if (object.trans_seg_domain() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.trans_seg_domain());
            }
            jsonWriter.name("push_url_turnp");
            if (object.push_url_turnp() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter1 = this.string_adapter;
                if (string_adapter1 == null) {
                    string_adapter1 = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter1;
                }
                string_adapter1.write(jsonWriter, object.push_url_turnp());
            }
            jsonWriter.name("cdn_play_url");
            if (object.cdn_play_url() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter2 = this.string_adapter;
                if (string_adapter2 == null) {
                    string_adapter2 = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter2;
                }
                string_adapter2.write(jsonWriter, object.cdn_play_url());
            }
            jsonWriter.name("leave_origin_behavior");
            // The remaining int keys follow the same cache-then-write pattern as room_size.
            TypeAdapter<Integer> int__adapter4 = this.int__adapter;
            if (int__adapter4 == null) {
                int__adapter4 = this.gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter4;
            }
            int__adapter4.write(jsonWriter, object.leave_origin_behavior());
            jsonWriter.name("targets_filter_mode");
            TypeAdapter<Integer> int__adapter5 = this.int__adapter;
            if (int__adapter5 == null) {
                int__adapter5 = this.gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter5;
            }
            int__adapter5.write(jsonWriter, object.targets_filter_mode());
            jsonWriter.name("scene_play_type");
            TypeAdapter<Integer> int__adapter6 = this.int__adapter;
            if (int__adapter6 == null) {
                int__adapter6 = this.gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter6;
            }
            int__adapter6.write(jsonWriter, object.scene_play_type());
            // aggressive_a50_state is written as a plain int; no range is checked on write or on
            // read.
            jsonWriter.name("aggressive_a50_state");
            TypeAdapter<Integer> int__adapter7 = this.int__adapter;
            if (int__adapter7 == null) {
                int__adapter7 = this.gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter7;
            }
            int__adapter7.write(jsonWriter, object.aggressive_a50_state());
            jsonWriter.name("play_ve_name");
            if (object.play_ve_name() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter3 = this.string_adapter;
                if (string_adapter3 == null) {
                    string_adapter3 = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter3;
                }
                string_adapter3.write(jsonWriter, object.play_ve_name());
            }
            jsonWriter.name("play_br_name");
            if (object.play_br_name() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter4 = this.string_adapter;
                if (string_adapter4 == null) {
                    string_adapter4 = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter4;
                }
                string_adapter4.write(jsonWriter, object.play_br_name());
            }
            // loopback is the last key.
            jsonWriter.name("loopback");
            TypeAdapter<Boolean> boolean__adapter1 = this.boolean__adapter;
            if (boolean__adapter1 == null) {
                boolean__adapter1 = this.gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter1;
            }
            boolean__adapter1.write(jsonWriter, object.loopback());
            // Closes the object opened at the top, so the writer is left positioned after one
            // complete value.
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public LegacyCmdSpec read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and produces null, not a LegacyCmd with defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Any token other than an object start makes the reader throw here before any field is
            // read.
            jsonReader.beginObject();
            // Locals hold the values of missing keys: every int starts at 0, the booleans at false
            // and the references at null. These are not the no-argument constructor's defaults, so
            // {} reads as room size 0 and aggressive_a50_state 0.
            int room_size = 0;
            int push_mode = 0;
            java.util.ArrayList<CmdTargetSpec> push_targets = null;
            PushTargetConfigSpec push_config = null;
            ExtraFeatures extra_features = null;
            int play_mode = 0;
            java.util.ArrayList<CmdTargetSpec> play_targets = null;
            boolean force_start = false;
            int play_stream_mode = 0;
            String trans_seg_domain = null;
            String push_url_turnp = null;
            String cdn_play_url = null;
            int leave_origin_behavior = 0;
            int targets_filter_mode = 0;
            int scene_play_type = 0;
            int aggressive_a50_state = 0;
            String play_ve_name = null;
            String play_br_name = null;
            boolean loopback = false;
            // Members are handled as they arrive, so key order does not matter; if a key appears
            // twice, the later value overwrites the earlier one.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null for any key is consumed and ignored, so the field keeps its
                // default. For an int or boolean key this also prevents unboxing a null; for
                // example, "room_size": null reads as 0.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Key matching is exact and case-sensitive; "Room_Size" falls to default and is
                // skipped.
                switch (_name) {
                    case "room_size": {
                        TypeAdapter<Integer> int__adapter = this.int__adapter;
                        if (int__adapter == null) {
                            int__adapter = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter;
                        }
                        // Unboxed into the int local. A value the Integer adapter cannot turn into
                        // an int, such as 3000000000, which exceeds the int range, makes it throw,
                        // and the whole read fails with no partial result.
                        room_size = int__adapter.read(jsonReader);
                        continue;
                    }
                    case "push_mode": {
                        TypeAdapter<Integer> int__adapter1 = this.int__adapter;
                        if (int__adapter1 == null) {
                            int__adapter1 = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter1;
                        }
                        push_mode = int__adapter1.read(jsonReader);
                        continue;
                    }
                    case "push_targets": {
                        TypeAdapter<ArrayList<CmdTargetSpec>> arrayList__cmdTargetSpec_adapter = this.arrayList__cmdTargetSpec_adapter;
                        if (arrayList__cmdTargetSpec_adapter == null) {
                            arrayList__cmdTargetSpec_adapter = (TypeAdapter<ArrayList<CmdTargetSpec>>) this.gson.getAdapter(TypeToken.getParameterized(ArrayList.class, CmdTargetSpec.class));
                            this.arrayList__cmdTargetSpec_adapter = arrayList__cmdTargetSpec_adapter;
                        }
                        // The list adapter builds a new ArrayList, so an empty JSON array yields
                        // an empty list rather than null.
                        push_targets = arrayList__cmdTargetSpec_adapter.read(jsonReader);
                        continue;
                    }
                    case "push_config": {
                        TypeAdapter<PushTargetConfigSpec> pushTargetConfigSpec_adapter = this.pushTargetConfigSpec_adapter;
                        if (pushTargetConfigSpec_adapter == null) {
                            pushTargetConfigSpec_adapter = this.gson.getAdapter(PushTargetConfigSpec.class);
                            this.pushTargetConfigSpec_adapter = pushTargetConfigSpec_adapter;
                        }
                        // The nested object is delegated entirely to gson's adapter for
                        // PushTargetConfigSpec.
                        push_config = pushTargetConfigSpec_adapter.read(jsonReader);
                        continue;
                    }
                    case "extra_features": {
                        TypeAdapter<ExtraFeatures> extraFeatures_adapter = this.extraFeatures_adapter;
                        if (extraFeatures_adapter == null) {
                            extraFeatures_adapter = this.gson.getAdapter(ExtraFeatures.class);
                            this.extraFeatures_adapter = extraFeatures_adapter;
                        }
                        extra_features = extraFeatures_adapter.read(jsonReader);
                        continue;
                    }
                    case "play_mode": {
                        TypeAdapter<Integer> int__adapter2 = this.int__adapter;
                        if (int__adapter2 == null) {
                            int__adapter2 = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter2;
                        }
                        play_mode = int__adapter2.read(jsonReader);
                        continue;
                    }
                    case "play_targets": {
                        TypeAdapter<ArrayList<CmdTargetSpec>> arrayList__cmdTargetSpec_adapter1 = this.arrayList__cmdTargetSpec_adapter;
                        if (arrayList__cmdTargetSpec_adapter1 == null) {
                            arrayList__cmdTargetSpec_adapter1 = (TypeAdapter<ArrayList<CmdTargetSpec>>) this.gson.getAdapter(TypeToken.getParameterized(ArrayList.class, CmdTargetSpec.class));
                            this.arrayList__cmdTargetSpec_adapter = arrayList__cmdTargetSpec_adapter1;
                        }
                        // Shares the cached list adapter with push_targets.
                        play_targets = arrayList__cmdTargetSpec_adapter1.read(jsonReader);
                        continue;
                    }
                    case "force_start": {
                        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                        if (boolean__adapter == null) {
                            boolean__adapter = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter;
                        }
                        // The Boolean result is unboxed into the primitive local.
                        force_start = boolean__adapter.read(jsonReader);
                        continue;
                    }
                    case "play_stream_mode": {
                        TypeAdapter<Integer> int__adapter3 = this.int__adapter;
                        if (int__adapter3 == null) {
                            int__adapter3 = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter3;
                        }
                        play_stream_mode = int__adapter3.read(jsonReader);
                        continue;
                    }
                    case "trans_seg_domain": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        // The string keys share one cached adapter, exactly as in write.
                        trans_seg_domain = string_adapter.read(jsonReader);
                        continue;
                    }
                    case "push_url_turnp": {
                        TypeAdapter<String> string_adapter1 = this.string_adapter;
                        if (string_adapter1 == null) {
                            string_adapter1 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter1;
                        }
                        push_url_turnp = string_adapter1.read(jsonReader);
                        continue;
                    }
                    case "cdn_play_url": {
                        TypeAdapter<String> string_adapter2 = this.string_adapter;
                        if (string_adapter2 == null) {
                            string_adapter2 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter2;
                        }
                        cdn_play_url = string_adapter2.read(jsonReader);
                        continue;
                    }
                    case "leave_origin_behavior": {
                        TypeAdapter<Integer> int__adapter4 = this.int__adapter;
                        if (int__adapter4 == null) {
                            int__adapter4 = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter4;
                        }
                        leave_origin_behavior = int__adapter4.read(jsonReader);
                        continue;
                    }
                    case "targets_filter_mode": {
                        TypeAdapter<Integer> int__adapter5 = this.int__adapter;
                        if (int__adapter5 == null) {
                            int__adapter5 = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter5;
                        }
                        targets_filter_mode = int__adapter5.read(jsonReader);
                        continue;
                    }
                    case "scene_play_type": {
                        TypeAdapter<Integer> int__adapter6 = this.int__adapter;
                        if (int__adapter6 == null) {
                            int__adapter6 = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter6;
                        }
                        scene_play_type = int__adapter6.read(jsonReader);
                        continue;
                    }
                    case "aggressive_a50_state": {
                        TypeAdapter<Integer> int__adapter7 = this.int__adapter;
                        if (int__adapter7 == null) {
                            int__adapter7 = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter7;
                        }
                        // Any int is accepted here, so 500 and every other value pass through
                        // unchanged.
                        aggressive_a50_state = int__adapter7.read(jsonReader);
                        continue;
                    }
                    case "play_ve_name": {
                        TypeAdapter<String> string_adapter3 = this.string_adapter;
                        if (string_adapter3 == null) {
                            string_adapter3 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter3;
                        }
                        play_ve_name = string_adapter3.read(jsonReader);
                        continue;
                    }
                    case "play_br_name": {
                        TypeAdapter<String> string_adapter4 = this.string_adapter;
                        if (string_adapter4 == null) {
                            string_adapter4 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter4;
                        }
                        play_br_name = string_adapter4.read(jsonReader);
                        continue;
                    }
                    case "loopback": {
                        TypeAdapter<Boolean> boolean__adapter1 = this.boolean__adapter;
                        if (boolean__adapter1 == null) {
                            boolean__adapter1 = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter1;
                        }
                        // A later duplicate loopback key would replace this value.
                        loopback = boolean__adapter1.read(jsonReader);
                        continue;
                    }
                    default: {
                        // An unknown key's whole value, including any nested object or array, is
                        // consumed, so extra keys in the input do not break reading.
                        jsonReader.skipValue();
                        continue;
                    }
                }
            }
            // Consumes the closing brace; the reader throws if the object is not properly closed.
            jsonReader.endObject();
            // The locals are passed in the constructor's parameter order; any field whose key was
            // missing or null keeps its zero, false or null default.
            return new LegacyCmd(room_size, push_mode, push_targets, push_config, extra_features, play_mode, play_targets, force_start, play_stream_mode, trans_seg_domain, push_url_turnp, cdn_play_url, leave_origin_behavior, targets_filter_mode, scene_play_type, aggressive_a50_state, play_ve_name, play_br_name, loopback);
        }

    }

}

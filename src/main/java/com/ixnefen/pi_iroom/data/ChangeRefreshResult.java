/*
 * Serializes and parses the change-refresh result as a JSON object through Gson, and creates the
 * value by passing all thirteen properties to the AutoValue base class. GsonTypeAdapter.write
 * emits every property under a key named after its accessor, in a fixed order. It hands nested
 * lists and objects to adapters that Gson supplies for their types. read accepts the keys in any
 * order, keeps a local per property and constructs a ChangeRefreshResult at the end. Both methods
 * share one lazily filled cache of delegate adapters, held in volatile fields of the adapter
 * instance.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

public final class ChangeRefreshResult extends $AutoValue_ChangeRefreshResultSpec {
    /**
     * Package-private constructor. read below is the caller shown here, and it forwards its
     * thirteen locals in the same order as the parameters.
     */
    ChangeRefreshResult(int rs_result, int enable_ve_opt, int scene_play_type, int refresh, @Nullable String app_private_data, int status_policy, @Nullable List<String> joined_srooms, @Nullable List<PushTargetSpec> push_targets, @Nullable List<PlayTargetSpec> play_targets, @Nullable SigCmd sigcmd, @Nullable List<StreamEventCmd> stream_event_cmd, @Nullable List<UsAct> us_acts, @Nullable RxConfigSpec rx_config) {
        super(rs_result, enable_ve_opt, scene_play_type, refresh, app_private_data, status_policy, joined_srooms, push_targets, play_targets, sigcmd, stream_event_cmd, us_acts, rx_config);
    }
    /**
     * Gson adapter for ChangeRefreshResultSpec. ChangeRefreshResultSpec.typeAdapter returns a new
     * instance on each call, so every instance keeps its own delegate cache.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<ChangeRefreshResultSpec> {
        /**
         * Source of every delegate adapter, looked up by class or by parameterized List type the
         * first time a property needs one.
         */
        private final Gson gson;
        /**
         * Shared by all five int properties. Whichever of them is handled first fills it, and the
         * later ones reuse it. It is volatile so that an adapter stored by one thread is seen
         * fully formed by another. Two threads racing may both look it up; either result is kept
         * and both are usable.
         */
        private volatile TypeAdapter<Integer> int__adapter;
        private volatile TypeAdapter<String> string_adapter;
        /**
         * List delegates are keyed by element type through TypeToken.getParameterized, so
         * List<String> and List<PushTargetSpec> get separate adapters that each know how to handle
         * their own elements.
         */
        private volatile TypeAdapter<List<String>> list__string_adapter;
        private volatile TypeAdapter<List<PushTargetSpec>> list__pushtarget_adapter;
        private volatile TypeAdapter<List<PlayTargetSpec>> list__playtarget_adapter;
        private volatile TypeAdapter<SigCmd> sigCmd_adapter;
        private volatile TypeAdapter<List<StreamEventCmd>> list__streamEvent_adapter;
        private volatile TypeAdapter<List<UsAct>> list__usAct_adapter;
        private volatile TypeAdapter<RxConfigSpec> rxConfigSpec_adapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * The unchecked casts below narrow the TypeAdapter<?> that Gson returns for a
         * parameterized List token to the concrete list type of each property.
         */
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, ChangeRefreshResultSpec object) throws IOException {
            // A null value becomes JSON null rather than an empty object, which matches read
            // returning null for that token.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Names are written in accessor order. Int properties are boxed to Integer for the
            // shared adapter, so a value of 0 is written as 0 and never omitted.
            jsonWriter.beginObject();
            jsonWriter.name("rs_result");
            // The volatile field is copied into a local once, so the null check and the write use
            // the same adapter. The field is only ever assigned, never cleared.
            TypeAdapter<Integer> int__adapter = this.int__adapter;
            if (int__adapter == null) {
                int__adapter = gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter;
            }
            int__adapter.write(jsonWriter, object.rs_result());
            jsonWriter.name("enable_ve_opt");
            TypeAdapter<Integer> int__adapter1 = this.int__adapter;
            if (int__adapter1 == null) {
                int__adapter1 = gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter1;
            }
            int__adapter1.write(jsonWriter, object.enable_ve_opt());
            jsonWriter.name("scene_play_type");
            TypeAdapter<Integer> int__adapter2 = this.int__adapter;
            if (int__adapter2 == null) {
                int__adapter2 = gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter2;
            }
            int__adapter2.write(jsonWriter, object.scene_play_type());
            jsonWriter.name("refresh");
            TypeAdapter<Integer> int__adapter3 = this.int__adapter;
            if (int__adapter3 == null) {
                int__adapter3 = gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter3;
            }
            int__adapter3.write(jsonWriter, object.refresh());
            jsonWriter.name("app_private_data");
            // Nullable properties write JSON null under their name. With a JsonWriter whose
            // serializeNulls is off, Gson drops both the name and the null, so readers must treat
            // absent and null keys alike, as read does.
            if (object.app_private_data() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.app_private_data());
            }
            jsonWriter.name("status_policy");
            TypeAdapter<Integer> int__adapter4 = this.int__adapter;
            if (int__adapter4 == null) {
                int__adapter4 = gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter4;
            }
            int__adapter4.write(jsonWriter, object.status_policy());
            jsonWriter.name("joined_srooms");
            if (object.joined_srooms() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<String>> list__string_adapter = this.list__string_adapter;
                if (list__string_adapter == null) {
                    list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
                    this.list__string_adapter = list__string_adapter;
                }
                list__string_adapter.write(jsonWriter, object.joined_srooms());
            }
            jsonWriter.name("push_targets");
            if (object.push_targets() == null) {
                jsonWriter.nullValue();
            } else {
                // Gson's default list adapter writes a JSON array and sends each element through
                // the adapter for the element type given to getParameterized.
                TypeAdapter<List<PushTargetSpec>> list__pushtarget_adapter = this.list__pushtarget_adapter;
                if (list__pushtarget_adapter == null) {
                    list__pushtarget_adapter = (TypeAdapter<List<PushTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, PushTargetSpec.class));
                    this.list__pushtarget_adapter = list__pushtarget_adapter;
                }
                list__pushtarget_adapter.write(jsonWriter, object.push_targets());
            }
            jsonWriter.name("play_targets");
            if (object.play_targets() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<PlayTargetSpec>> list__playtarget_adapter = this.list__playtarget_adapter;
                if (list__playtarget_adapter == null) {
                    list__playtarget_adapter = (TypeAdapter<List<PlayTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, PlayTargetSpec.class));
                    this.list__playtarget_adapter = list__playtarget_adapter;
                }
                list__playtarget_adapter.write(jsonWriter, object.play_targets());
            }
            jsonWriter.name("sigcmd");
            if (object.sigcmd() == null) {
                jsonWriter.nullValue();
            } else {
                // sigcmd and rx_config are single nested objects rather than lists, so their
                // delegates are looked up by class.
                TypeAdapter<SigCmd> sigCmd_adapter = this.sigCmd_adapter;
                if (sigCmd_adapter == null) {
                    sigCmd_adapter = gson.getAdapter(SigCmd.class);
                    this.sigCmd_adapter = sigCmd_adapter;
                }
                sigCmd_adapter.write(jsonWriter, object.sigcmd());
            }
            jsonWriter.name("stream_event_cmd");
            if (object.stream_event_cmd() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<StreamEventCmd>> list__streamEvent_adapter = this.list__streamEvent_adapter;
                if (list__streamEvent_adapter == null) {
                    list__streamEvent_adapter = (TypeAdapter<List<StreamEventCmd>>) gson.getAdapter(TypeToken.getParameterized(List.class, StreamEventCmd.class));
                    this.list__streamEvent_adapter = list__streamEvent_adapter;
                }
                list__streamEvent_adapter.write(jsonWriter, object.stream_event_cmd());
            }
            jsonWriter.name("us_acts");
            if (object.us_acts() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<UsAct>> list__usAct_adapter = this.list__usAct_adapter;
                if (list__usAct_adapter == null) {
                    list__usAct_adapter = (TypeAdapter<List<UsAct>>) gson.getAdapter(TypeToken.getParameterized(List.class, UsAct.class));
                    this.list__usAct_adapter = list__usAct_adapter;
                }
                list__usAct_adapter.write(jsonWriter, object.us_acts());
            }
            jsonWriter.name("rx_config");
            if (object.rx_config() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<RxConfigSpec> rxConfigSpec_adapter = this.rxConfigSpec_adapter;
                if (rxConfigSpec_adapter == null) {
                    rxConfigSpec_adapter = gson.getAdapter(RxConfigSpec.class);
                    this.rxConfigSpec_adapter = rxConfigSpec_adapter;
                }
                rxConfigSpec_adapter.write(jsonWriter, object.rx_config());
            }
            // The closing brace is written only after all thirteen names. If any delegate throws,
            // the IOException propagates and the writer is left in the middle of the object.
            jsonWriter.endObject();
        }
        @SuppressWarnings("unchecked")
        public ChangeRefreshResultSpec read(JsonReader jsonReader) throws IOException {
            // A JSON null at the top level yields a null spec, not one filled with defaults. The
            // null token is consumed so the reader moves past it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject requires a JSON object here; an array or a primitive makes it throw.
            jsonReader.beginObject();
            // These are the defaults for keys that are absent or null: 0 for every int and null
            // for every reference. A missing refresh therefore reads as 0, whereas builder()
            // starts it at -1.
            int rs_result = 0;
            int enable_ve_opt = 0;
            int scene_play_type = 0;
            int refresh = 0;
            String app_private_data = null;
            int status_policy = 0;
            List<String> joined_srooms = null;
            List<PushTargetSpec> push_targets = null;
            List<PlayTargetSpec> play_targets = null;
            SigCmd sigcmd = null;
            List<StreamEventCmd> stream_event_cmd = null;
            List<UsAct> us_acts = null;
            RxConfigSpec rx_config = null;
            // Keys may arrive in any order. A repeated key overwrites the earlier value, so the
            // last occurrence wins.
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // A JSON null for any key is consumed and ignored, and the local keeps its
                // default. For int properties this also avoids unboxing a null Integer.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Each case reads with the cached delegate, then continues to the next key.
                switch (name) {
                case "rs_result": {
                    TypeAdapter<Integer> int__adapter = this.int__adapter;
                    if (int__adapter == null) {
                        int__adapter = gson.getAdapter(Integer.class);
                        this.int__adapter = int__adapter;
                    }
                    // The Integer result is unboxed into the int local. A value that cannot be
                    // read as an int makes the adapter throw instead of falling back to 0.
                    rs_result = int__adapter.read(jsonReader);
                    continue;
                }
                case "enable_ve_opt": {
                    TypeAdapter<Integer> int__adapter1 = this.int__adapter;
                    if (int__adapter1 == null) {
                        int__adapter1 = gson.getAdapter(Integer.class);
                        this.int__adapter = int__adapter1;
                    }
                    enable_ve_opt = int__adapter1.read(jsonReader);
                    continue;
                }
                case "scene_play_type": {
                    TypeAdapter<Integer> int__adapter2 = this.int__adapter;
                    if (int__adapter2 == null) {
                        int__adapter2 = gson.getAdapter(Integer.class);
                        this.int__adapter = int__adapter2;
                    }
                    scene_play_type = int__adapter2.read(jsonReader);
                    continue;
                }
                case "refresh": {
                    TypeAdapter<Integer> int__adapter3 = this.int__adapter;
                    if (int__adapter3 == null) {
                        int__adapter3 = gson.getAdapter(Integer.class);
                        this.int__adapter = int__adapter3;
                    }
                    refresh = int__adapter3.read(jsonReader);
                    continue;
                }
                case "app_private_data": {
                    TypeAdapter<String> string_adapter = this.string_adapter;
                    if (string_adapter == null) {
                        string_adapter = gson.getAdapter(String.class);
                        this.string_adapter = string_adapter;
                    }
                    app_private_data = string_adapter.read(jsonReader);
                    continue;
                }
                case "status_policy": {
                    TypeAdapter<Integer> int__adapter4 = this.int__adapter;
                    if (int__adapter4 == null) {
                        int__adapter4 = gson.getAdapter(Integer.class);
                        this.int__adapter = int__adapter4;
                    }
                    status_policy = int__adapter4.read(jsonReader);
                    continue;
                }
                case "joined_srooms": {
                    TypeAdapter<List<String>> list__string_adapter = this.list__string_adapter;
                    if (list__string_adapter == null) {
                        list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
                        this.list__string_adapter = list__string_adapter;
                    }
                    // Gson's default list adapter expects a JSON array here and reads each element
                    // with the delegate for the element type.
                    joined_srooms = list__string_adapter.read(jsonReader);
                    continue;
                }
                case "push_targets": {
                    TypeAdapter<List<PushTargetSpec>> list__pushtarget_adapter = this.list__pushtarget_adapter;
                    if (list__pushtarget_adapter == null) {
                        list__pushtarget_adapter = (TypeAdapter<List<PushTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, PushTargetSpec.class));
                        this.list__pushtarget_adapter = list__pushtarget_adapter;
                    }
                    push_targets = list__pushtarget_adapter.read(jsonReader);
                    continue;
                }
                case "play_targets": {
                    TypeAdapter<List<PlayTargetSpec>> list__playtarget_adapter = this.list__playtarget_adapter;
                    if (list__playtarget_adapter == null) {
                        list__playtarget_adapter = (TypeAdapter<List<PlayTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, PlayTargetSpec.class));
                        this.list__playtarget_adapter = list__playtarget_adapter;
                    }
                    play_targets = list__playtarget_adapter.read(jsonReader);
                    continue;
                }
                case "sigcmd": {
                    TypeAdapter<SigCmd> sigCmd_adapter = this.sigCmd_adapter;
                    if (sigCmd_adapter == null) {
                        sigCmd_adapter = gson.getAdapter(SigCmd.class);
                        this.sigCmd_adapter = sigCmd_adapter;
                    }
                    sigcmd = sigCmd_adapter.read(jsonReader);
                    continue;
                }
                case "stream_event_cmd": {
                    TypeAdapter<List<StreamEventCmd>> list__streamEvent_adapter = this.list__streamEvent_adapter;
                    if (list__streamEvent_adapter == null) {
                        list__streamEvent_adapter = (TypeAdapter<List<StreamEventCmd>>) gson.getAdapter(TypeToken.getParameterized(List.class, StreamEventCmd.class));
                        this.list__streamEvent_adapter = list__streamEvent_adapter;
                    }
                    stream_event_cmd = list__streamEvent_adapter.read(jsonReader);
                    continue;
                }
                case "us_acts": {
                    TypeAdapter<List<UsAct>> list__usAct_adapter = this.list__usAct_adapter;
                    if (list__usAct_adapter == null) {
                        list__usAct_adapter = (TypeAdapter<List<UsAct>>) gson.getAdapter(TypeToken.getParameterized(List.class, UsAct.class));
                        this.list__usAct_adapter = list__usAct_adapter;
                    }
                    us_acts = list__usAct_adapter.read(jsonReader);
                    continue;
                }
                case "rx_config": {
                    TypeAdapter<RxConfigSpec> rxConfigSpec_adapter = this.rxConfigSpec_adapter;
                    if (rxConfigSpec_adapter == null) {
                        rxConfigSpec_adapter = gson.getAdapter(RxConfigSpec.class);
                        this.rxConfigSpec_adapter = rxConfigSpec_adapter;
                    }
                    rx_config = rxConfigSpec_adapter.read(jsonReader);
                    continue;
                }
                // Any other key is skipped along with its whole value, nested arrays and objects
                // included, so extra fields do not break parsing. Falling out of the switch
                // reaches the end of the loop, which has the same effect as continue.
                default: {
                    jsonReader.skipValue();
                }
            }
        }
        // Once hasNext returns false, this consumes the closing brace.
        jsonReader.endObject();
        // Nullable locals stay null and ints stay 0 when their key was absent. For example,
        // {"rs_result":3} gives rs_result 3 and refresh 0.
        return new ChangeRefreshResult(rs_result, enable_ve_opt, scene_play_type, refresh, app_private_data, status_policy, joined_srooms, push_targets, play_targets, sigcmd, stream_event_cmd, us_acts, rx_config);
    }
}
}

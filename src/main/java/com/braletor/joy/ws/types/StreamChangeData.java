/*
 * Value type for a stream change with a room id, a required message and an optional target uid.
 * The three-argument create passes to_uid through as given, possibly null, while the two-argument
 * form always sets it to null. typeAdapter returns the Gson TypeAdapter for the supplied Gson.
 */
package com.braletor.joy.ws.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class StreamChangeData {
    public abstract long voice_room_id();

    public abstract String message();

    @Nullable
    public abstract Long to_uid();

    public static StreamChangeData create(long voice_room_id, String message, Long to_uid) {
        return new AutoValue_StreamChangeData(voice_room_id, message, to_uid);
    }

    public static StreamChangeData create(long voice_room_id, String message) {
        return new AutoValue_StreamChangeData(voice_room_id, message, null);
    }

    public static TypeAdapter<StreamChangeData> typeAdapter(Gson gson) {
        return new AutoValue_StreamChangeData.GsonTypeAdapter(gson);
    }
}

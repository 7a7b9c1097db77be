/*
 * Value type wrapping one long to_uid; create builds an instance and typeAdapter supplies the Gson
 * TypeAdapter for it from the supplied Gson.
 */
package com.braletor.joy.ws.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ReadySendData {
    public abstract long to_uid();

    public static ReadySendData create(long to_uid) {
        return new AutoValue_ReadySendData(to_uid);
    }

    public static TypeAdapter<ReadySendData> typeAdapter(Gson gson) {
        return new AutoValue_ReadySendData.GsonTypeAdapter(gson);
    }
}

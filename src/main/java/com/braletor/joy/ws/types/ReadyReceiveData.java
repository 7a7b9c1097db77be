/*
 * Value type holding one long ready_uid, with a static method returning its Gson TypeAdapter for
 * the given Gson.
 */
package com.braletor.joy.ws.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ReadyReceiveData {
    public abstract long ready_uid();

    public static TypeAdapter<ReadyReceiveData> typeAdapter(Gson gson) {
        return new AutoValue_ReadyReceiveData.GsonTypeAdapter(gson);
    }
}

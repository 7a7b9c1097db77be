/*
 * Immutable value type pairing an integer event type with an optional string payload: instances
 * come from create, and the adapter returned by typeAdapter converts them to and from JSON using
 * the Gson instance it is given.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

@AutoValue
public abstract class IAEvent {

    public static final int IAEVENT_ADD_SYNCHRONOUS_EVENT = 1001;
    public static final int IAEVENT_CANCEL_SYNCHRONOUS_EVENT = 1002;

    public static TypeAdapter<IAEvent> typeAdapter(Gson gson) {
        return new AutoValue_IAEvent.GsonTypeAdapter(gson);
    }

    public abstract int eventtype();
    @Nullable
    public abstract String iroom_data();

    public static IAEvent create(int eventtype, String iroom_data){
        return new AutoValue_IAEvent(eventtype, iroom_data);
    }
}

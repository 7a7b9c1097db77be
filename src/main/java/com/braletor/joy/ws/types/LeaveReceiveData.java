/*
 * Value type holding a single long leave_uid, with a static method returning its Gson TypeAdapter
 * for the supplied Gson.
 */
package com.braletor.joy.ws.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class LeaveReceiveData {

    public abstract long leave_uid();

    public static TypeAdapter<LeaveReceiveData> typeAdapter(Gson gson) {
        return new AutoValue_LeaveReceiveData.GsonTypeAdapter(gson);
    }
}

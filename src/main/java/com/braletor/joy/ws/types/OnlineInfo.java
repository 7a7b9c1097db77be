/*
 * Value type pairing a long uid with an online flag, built by create and converted through the
 * Gson TypeAdapter that typeAdapter returns for the supplied Gson.
 */
package com.braletor.joy.ws.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class OnlineInfo {
    public abstract long uid();

    public abstract boolean online();

    public static OnlineInfo create(long uid, boolean online) {
        return new AutoValue_OnlineInfo(uid, online);
    }

    public static TypeAdapter<OnlineInfo> typeAdapter(Gson gson) {
        return new AutoValue_OnlineInfo.GsonTypeAdapter(gson);
    }
}

/*
 * Immutable configuration read through Gson that groups groupid, three integers, and nested
 * PushConfig and PullConfig values; only log is marked @Nullable.
 */
package com.evlaza.model.common.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue public abstract class LiveConfig {
    public abstract String groupid();

    public abstract int ndselect();

    public abstract int pisport();

    public abstract int rsport();

    public abstract PushConfig push();

    public abstract PullConfig pull();

    @Nullable public abstract LogConfig log();

    public static TypeAdapter<LiveConfig> typeAdapter(Gson gson) {
        return new AutoValue_LiveConfig.GsonTypeAdapter(gson);
    }
}

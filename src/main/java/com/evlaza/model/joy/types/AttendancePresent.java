/*
 * Public abstract shape of an attendance reply. Concrete instances come from
 * AutoValue_AttendancePresent, and typeAdapter exposes its Gson adapter so a Gson instance can
 * read and write this type.
 */
package com.evlaza.model.joy.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class AttendancePresent {
    public abstract boolean has_received();

    public abstract int joy_balance();

    public abstract int joy_amount();

    public abstract long chip_balance();

    public abstract long chip_amount();

    @Nullable
    public abstract Integer continuous_count();

    public static TypeAdapter<AttendancePresent> typeAdapter(Gson gson) {
        return new AutoValue_AttendancePresent.GsonTypeAdapter(gson);
    }
}

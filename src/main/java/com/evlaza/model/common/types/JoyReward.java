/*
 * Immutable reward result read through Gson: joy_amount is a nullable Integer that may be absent,
 * while joy_balance is a primitive long that always holds a value.
 */
package com.evlaza.model.common.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue public abstract class JoyReward {
    @Nullable public abstract Integer joy_amount();

    public abstract long joy_balance();

    public static TypeAdapter<JoyReward> typeAdapter(Gson gson) {
        return new AutoValue_JoyReward.GsonTypeAdapter(gson);
    }
}

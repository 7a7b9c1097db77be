/*
 * Value type for a match success: a User and an optional voice room id, with a Gson TypeAdapter
 * built from the given Gson; no create method is declared.
 */
package com.braletor.joy.ws.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.evlaza.model.db.user.User;

@AutoValue
public abstract class MatchSuccessData {
    public abstract User user();

    @Nullable
    public abstract Long voice_room_id();

    public static TypeAdapter<MatchSuccessData> typeAdapter(Gson gson) {
        return new AutoValue_MatchSuccessData.GsonTypeAdapter(gson);
    }
}

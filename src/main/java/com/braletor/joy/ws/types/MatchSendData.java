/*
 * Outgoing match request value type with a required type and optional amount, target_uid and
 * target_game_id. The three create overloads each fill one combination and leave the rest null:
 * amount only, game id only, or amount with target uid.
 */
package com.braletor.joy.ws.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class MatchSendData {
    public abstract String type();

    @Nullable
    public abstract Integer amount();

    @Nullable
    public abstract Long target_uid();

    @Nullable
    public abstract String target_game_id();

    public static MatchSendData create(String type, int amount) {
        return new AutoValue_MatchSendData(type, amount, null, null);
    }

    public static MatchSendData create(String type, String target_game_id) {
        return new AutoValue_MatchSendData(type, null, null, target_game_id);
    }

    /**
     * target_uid is a boxed Long, so passing null here yields the same fields as create(type,
     * amount).
     */
    public static MatchSendData create(String type, int amount, Long target_uid) {
        return new AutoValue_MatchSendData(type, amount, target_uid, null);
    }

    public static TypeAdapter<MatchSendData> typeAdapter(Gson gson) {
        return new AutoValue_MatchSendData.GsonTypeAdapter(gson);
    }
}

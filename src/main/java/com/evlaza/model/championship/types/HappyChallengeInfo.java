/*
 * Describes a user's challenge run: its ids, amount, game ids, stage, result and optional AI
 * opponents. It is Parcelable and exposes a Gson adapter factory.
 */
package com.evlaza.model.championship.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class HappyChallengeInfo implements Parcelable {
    public abstract long id();
    public abstract long uid();
    public abstract int amount();
    public abstract List<String> game_ids();
    public abstract int stage();
    public abstract int result();
    @Nullable public abstract List<HappyChallengeUser> ai_users();

    /**
     * The returned adapter lets Gson parse and write this type as JSON.
     */
    public static TypeAdapter<HappyChallengeInfo> typeAdapter(Gson gson) {
        return new $AutoValue_HappyChallengeInfo.GsonTypeAdapter(gson);
    }
}

/*
 * Describes a challenge participant: an optional uid, a name, an avatar URL and the stage they
 * won. It offers a factory, a stage-copy helper and a Gson adapter factory.
 */
package com.evlaza.model.championship.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class HappyChallengeUser {
    @Nullable public abstract Long uid();
    public abstract String username();
    public abstract String avatar_url();
    public abstract int win_stage();

    /**
     * New users start at win_stage 0; use patchWinStage to record progress.
     */
    public static HappyChallengeUser create(@Nullable Long uid, String username, String avatarUrl) {
        return new AutoValue_HappyChallengeUser(uid, username, avatarUrl, 0);
    }

    /**
     * Returns a copy with only win_stage changed, keeping the original untouched.
     */
    public HappyChallengeUser patchWinStage(int winStage) {
        return new AutoValue_HappyChallengeUser(uid(), username(), avatar_url(), winStage);
    }

    public static TypeAdapter<HappyChallengeUser> typeAdapter(Gson gson) {
        return new AutoValue_HappyChallengeUser.GsonTypeAdapter(gson);
    }
}

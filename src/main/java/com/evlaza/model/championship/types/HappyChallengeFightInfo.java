/*
 * Describes one fight inside a challenge: its ids, stage, game, room, result and an optional room
 * object. Its Gson adapter maps these fields one to one to JSON keys.
 */
package com.evlaza.model.championship.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class HappyChallengeFightInfo {
    public abstract long id();
    public abstract long happy_challenge_id();
    public abstract int happy_challenge_stage();
    public abstract long uid();
    public abstract String game_id();
    public abstract String room_id();
    public abstract int result();
    @Nullable public abstract HappyChallengeRoomInfo room();

    /**
     * Gson can use this factory to read and write fights, for example through a registered adapter
     * factory.
     */
    public static TypeAdapter<HappyChallengeFightInfo> typeAdapter(Gson gson) {
        return new AutoValue_HappyChallengeFightInfo.GsonTypeAdapter(gson);
    }
}

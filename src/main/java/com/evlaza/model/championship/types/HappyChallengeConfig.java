/*
 * Sets the entrance fee and top reward of a challenge tier. It offers two preset tiers and a Gson
 * adapter factory, and is Parcelable.
 */
package com.evlaza.model.championship.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class HappyChallengeConfig implements Parcelable {
    public static final int PRIMARY_ENTRANCE_FEE = 1;
    public static final int ADVANCED_ENTRANCE_FEE = 10;

    public abstract int entrance_fee();
    public abstract int top_reward();

    /**
     * The primary tier costs 1 and tops out at 6; the advanced tier costs 10 and tops out at 60.
     * In both, the top reward is six times the fee.
     */
    public static HappyChallengeConfig primary() {
        return new AutoValue_HappyChallengeConfig(PRIMARY_ENTRANCE_FEE, 6);
    }

    public static HappyChallengeConfig advanced() {
        return new AutoValue_HappyChallengeConfig(ADVANCED_ENTRANCE_FEE, 60);
    }

    public static TypeAdapter<HappyChallengeConfig> typeAdapter(Gson gson) {
        return new $AutoValue_HappyChallengeConfig.GsonTypeAdapter(gson);
    }
}

/*
 * Public abstract shape of a login reward: four int accessors, a create factory that builds the
 * concrete AutoValue_LoginReward, and typeAdapter, which gives a Gson instance the matching JSON
 * adapter.
 */
package com.evlaza.model.joy.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class LoginReward {

    public abstract int day();

    public abstract int continuous_count();

    public abstract int joy_reward();

    public abstract int chip_amount();

    public static LoginReward create(int day, int continuous_count, int joy_reward, int chip_amount) {
        return new AutoValue_LoginReward(day, continuous_count, joy_reward, chip_amount);
    }

    public static TypeAdapter<LoginReward> typeAdapter(Gson gson) {
        return new AutoValue_LoginReward.GsonTypeAdapter(gson);
    }
}

package com.evlaza.model.multi_fight.types;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class MultiFightConfig implements Parcelable {

    public static final String JOY_TYPE = "joy";
    public static final String CASH_TYPE = "cash";

    public static MultiFightConfig create(String type,
                                          int entrance_fee,
                                          int win_reward,
                                          int reward_joy) {
        return new AutoValue_MultiFightConfig(type, entrance_fee, win_reward, reward_joy);
    }

    /**
     * This preset has a fee of 10, a win reward of 60 and a reward_joy of 0. Both presets pay six
     * times the entrance fee.
     */
    public static MultiFightConfig joy_10() {
        return MultiFightConfig.create(JOY_TYPE, 10, 60, 0);
    }

    public static MultiFightConfig contestCard_1() {
        return MultiFightConfig.create(CASH_TYPE, 1, 6, 10);
    }

    public abstract String type();

    public abstract int entrance_fee();

    public abstract int win_reward();

    public abstract int reward_joy();

    public boolean isJoyType() {
        // TextUtils.equals is null-safe. Any type other than "joy" counts as not joy.
        return TextUtils.equals(JOY_TYPE, type());
    }

    /**
     * Gives Gson the adapter for reading and writing this type.
     */
    public static TypeAdapter<MultiFightConfig> typeAdapter(Gson gson) {
        return new $AutoValue_MultiFightConfig.GsonTypeAdapter(gson);
    }
}

/*
 * Reward response model with four nullable Long amounts and balances, whose factories and Gson
 * adapter delegate to the AutoValue subclass. fake and error build marker instances with every
 * field set to 0 or to -1. isFake and isError recognise these by checking every field for that
 * value, so a real response with all four fields at zero also reads as fake.
 */
package com.evlaza.model.ad.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class AdRewardInfo {

    @Nullable public abstract Long joy_amount();
    @Nullable public abstract Long joy_balance();
    @Nullable public abstract Long chip_amount();
    @Nullable public abstract Long chip_balance();

    public static AdRewardInfo create(Long joyAmount, Long joyBalance, Long chipAmount, Long chipBalance) {
        return new AutoValue_AdRewardInfo(
                joyAmount, joyBalance, chipAmount, chipBalance
        );
    }

    public static TypeAdapter<AdRewardInfo> typeAdapter(Gson gson) {
        return new AutoValue_AdRewardInfo.GsonTypeAdapter(gson);
    }

    public static AdRewardInfo fake() {
        return AdRewardInfo.create(0L, 0L, 0L, 0L);
    }

    public static AdRewardInfo error() {
        return AdRewardInfo.create(-1L, -1L, -1L, -1L);
    }

    public boolean isFake() {
        // Each null check comes before its comparison because unboxing a null Long would throw;
        // any null field makes the result false.
        return joy_amount() != null && joy_amount() == 0L
                && joy_balance() != null && joy_balance() == 0L
                && chip_amount() != null && chip_amount() == 0L
                && chip_balance() != null && chip_balance() == 0L;
    }

    public boolean isError() {
        return joy_amount() != null && joy_amount() == -1L
                && joy_balance() != null && joy_balance() == -1L
                && chip_amount() != null && chip_amount() == -1L
                && chip_balance() != null && chip_balance() == -1L;
    }

    public boolean joyReward(){
         // True only for a positive joy_amount; null, 0 and the -1 from error() all give false.
         return  joy_amount() != null && joy_amount() > 0;
    }


}

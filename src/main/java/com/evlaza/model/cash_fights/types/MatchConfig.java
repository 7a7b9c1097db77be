/*
 * Describes a match kind by a type string and an entrance fee, with optional cash, joy and win_joy
 * rewards, and offers fixed presets for each level. The entry-fee lookups map a fee to a preset.
 * The is...Type checks only compare the type string, so a config read from JSON or a Parcel
 * answers them the same way a preset does.
 */
package com.evlaza.model.cash_fights.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class MatchConfig implements Parcelable {
  public abstract String type();

  public abstract int entrance_fee();

  @Nullable
  public abstract Integer reward_cash();

  @Nullable
  public abstract Integer reward_joy();

  @Nullable
  public abstract Integer win_joy();

  /**
   * The private create overloads are chosen by argument count: three ints set reward_joy only,
   * four set reward_cash and reward_joy, and five also set win_joy.
   */
  private static MatchConfig create(String type, int entranceFee) {
    return new AutoValue_MatchConfig(type, entranceFee, null, null, null);
  }

  private static MatchConfig create(String type, int entranceFee, int rewardCash,
      Integer rewardJoy, Integer winJoy) {
    return new AutoValue_MatchConfig(type, entranceFee, rewardCash, rewardJoy, winJoy);
  }

  private static MatchConfig create(String type, int entranceFee, int rewardCash, Integer rewardJoy) {
    return new AutoValue_MatchConfig(type, entranceFee, rewardCash, rewardJoy, null);
  }

  private static MatchConfig create(String type, int entranceFee, int rewardJoy) {
    return new AutoValue_MatchConfig(type, entranceFee, null, rewardJoy, null);
  }

  public static TypeAdapter<MatchConfig> typeAdapter(Gson gson) {
    return new $AutoValue_MatchConfig.GsonTypeAdapter(gson);
  }

  /**
   * TextUtils.equals treats a null type as unequal to any literal, so all three checks return
   * false for it.
   */
  public boolean isCashType() {
    return TextUtils.equals(type(), "cash");
  }

  public boolean isJoyType() {
    return TextUtils.equals(type(), "joy");
  }

  public boolean isBattleType() {
    return TextUtils.equals(type(), "battle");
  }

  public static MatchConfig battle() {
    return create("battle", 0);
  }

  /**
   * Picks the three-int overload: fee 1, reward_joy 2, reward_cash null.
   */
  public static MatchConfig joyLevel_0() {
    return create("joy", 1, 2);
  }

  public static MatchConfig joyLevel_1() {
    return create("joy", 6, 10);
  }

  public static MatchConfig joyLevel_2() {
    return create("joy", 60, 100);
  }

  public static MatchConfig joyLevel_3() {
    return create("joy", 600, 1000);
  }

  public static MatchConfig cashLevel_1() {
    return create("cash", 1, 2, 10);
  }

  /**
   * This is the only preset with win_joy set: fee 2, reward_cash 3, reward_joy 20, win_joy 500.
   */
  public static MatchConfig cashLevel_2() {
    return create("cash", 2, 3, 20, 500);
  }

  public static MatchConfig cashLevel_3() {
    return create("cash", 6, 10, 60);
  }

  public static MatchConfig cashLevel_4() {
    return create("cash", 60, 100, 600);
  }

  /**
   * Returns a new preset for fees 1, 6, 60 or 600, and null for any other fee. For example, fee 2
   * returns null here, although the cash lookup accepts it.
   */
  @Nullable
  public static MatchConfig getJoyMatchConfig(int entryFee) {
    switch (entryFee) {
      case 1:
        return MatchConfig.joyLevel_0();
      case 6:
        return MatchConfig.joyLevel_1();
      case 60:
        return MatchConfig.joyLevel_2();
      case 600:
        return MatchConfig.joyLevel_3();
    }
    return null;
  }

  @Nullable
  public static MatchConfig getCashMatchConfig(int entryFee) {
    MatchConfig matchConfig = null;
    switch (entryFee) {
      case 1:
        matchConfig = MatchConfig.cashLevel_1();
        break;
      case 2:
        matchConfig = MatchConfig.cashLevel_2();
        break;
      case 6:
        matchConfig = MatchConfig.cashLevel_3();
        break;
      case 60:
        matchConfig = MatchConfig.cashLevel_4();
        break;
    }

    return matchConfig;
  }
}

/*
 * Models an event with a string type and an optional balance, and offers predicates that test type
 * against eight fixed names. Each predicate uses TextUtils.equals, so a null type makes every
 * predicate return false instead of throwing. Instances come from the Gson adapter returned by
 * typeAdapter.
 */
package com.evlaza.model.base.types;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class WebEvent {

  /**
   * Each predicate matches type only when it equals one of these strings exactly, including case.
   */
  private static final String WITHDRAWAL_SUCCESS = "withdrawal_success";
  private static final String TOP_UP_SUCCESS = "top_up_success";
  private static final String FIRST_PACKAGE_RECHARGE = "first_package_recharge";
  private static final String CASH_BALANCE_CHANGE = "cash_balance_change";
  private static final String JOY_BALANCE_CHANGE = "joy_balance_change";
  private static final String TREASURE_CARD_BALANCE_CHANGE = "treasure_card_balance_change";
  private static final String CONTEST_CARD_BALANCE_CHANGE = "contest_card_balance_change";
  private static final String CHIP_BALANCE_CHANGE = "chip_balance_change";

  public abstract String type();

  /**
   * Null when the event carried no balance, so callers must check before unboxing to long.
   */
  public abstract @Nullable Long balance();

  public boolean isWithdrawalSuccess() {
    // Example: type "withdrawal_success" returns true, while "Withdrawal_Success" or null returns
    // false.
    return TextUtils.equals(WITHDRAWAL_SUCCESS, type());
  }

  public boolean isTopUpSuccess() {
    return TextUtils.equals(TOP_UP_SUCCESS, type());
  }

  public boolean isCashBalanceChange() {
    return TextUtils.equals(CASH_BALANCE_CHANGE, type());
  }

  public boolean isJoyBalanceChange() {
    return TextUtils.equals(JOY_BALANCE_CHANGE, type());
  }

  public boolean isFirstPackageRecharge() {
    return TextUtils.equals(FIRST_PACKAGE_RECHARGE, type());
  }

  public boolean isTreasureCardBalanceChange() {
    return TextUtils.equals(TREASURE_CARD_BALANCE_CHANGE, type());
  }

  public boolean isContestCardBalanceChange() {
    return TextUtils.equals(CONTEST_CARD_BALANCE_CHANGE, type());
  }

  public boolean isChipBalanceChange() {
    return TextUtils.equals(CHIP_BALANCE_CHANGE, type());
  }

  public static TypeAdapter<WebEvent> typeAdapter(final Gson gson) {
    return new AutoValue_WebEvent.GsonTypeAdapter(gson);
  }
}

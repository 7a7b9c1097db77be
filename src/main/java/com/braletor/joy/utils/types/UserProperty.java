/*
 * Public immutable set of a user's balances: joy amount, cash balance, privilege card value and
 * chip balance. The patch methods each return a new instance that copies three fields and replaces
 * one, leaving the original unchanged.
 */
package com.braletor.joy.utils.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.evlaza.model.cash.types.BalanceResult;

@AutoValue
public
abstract
class UserProperty {

    public abstract long joy_amount();

    public abstract BalanceResult cash_balance();

    public abstract int privilege_card();

    public abstract long chip_balance();

    /**
     * For example, patching joy to 10 on a value whose chip balance is 7 yields joy 10 and chip
     * balance 7, with cash and privilege card carried over.
     */
    public UserProperty patchJoy(long joy) {
        return new AutoValue_UserProperty(
                joy,
                cash_balance(),
                privilege_card(),
                chip_balance()
        );
    }

    /**
     * A null balanceResult throws NullPointerException, because the constructor requires a cash
     * balance.
     */
    public UserProperty patchCash(BalanceResult balanceResult) {
        return new AutoValue_UserProperty(
                joy_amount(),
                balanceResult,
                privilege_card(),
                chip_balance()
        );
    }

    public UserProperty patchPrivilegeCard(int privilegeCard) {
        return new AutoValue_UserProperty(
                joy_amount(),
                cash_balance(),
                privilegeCard,
                chip_balance()
        );
    }

    public UserProperty patchChipBalance(long chipBalance) {
        return new AutoValue_UserProperty(
                joy_amount(),
                cash_balance(),
                privilege_card(),
                chipBalance
        );
    }

    /**
     * Builds an instance with every number at 0 and the cash balance taken from
     * BalanceResult.fake().
     */
    public static UserProperty fake() {
        return new AutoValue_UserProperty(0, BalanceResult.fake(), 0, 0);
    }

    /**
     * helper method to construct a TypeAdapter
     */
    public static TypeAdapter<UserProperty> typeAdapter(final Gson gson) {
        return new AutoValue_UserProperty.GsonTypeAdapter(gson);
    }
}

/*
 * Immutable value holder behind UserProperty, carrying a joy amount, a cash balance, a privilege
 * card value and a chip balance. Only cash_balance is a reference, and it must be non-null.
 * equals, hashCode and toString use all four values.
 */
package com.braletor.joy.utils.types;

import com.evlaza.model.cash.types.BalanceResult;

abstract
class AbstractUserProperty
        extends UserProperty {

    AbstractUserProperty(
            long joy_amount,
            BalanceResult cash_balance,
            int privilege_card,
            long chip_balance) {
        this.joyAmount = joy_amount;
        // Rejects a null cash balance. This is also why patchCash(null), or a JSON read without
        // cash_balance, throws NullPointerException.
        if (cash_balance == null) {
            throw new NullPointerException("Null cash_balance");
        }
        this.cashBalance = cash_balance;
        this.privilegeCard = privilege_card;
        this.chipBalance = chip_balance;
    }

    private final long joyAmount;

    @Override
    public long joy_amount() {
        return joyAmount;
    }

    private final BalanceResult cashBalance;

    @Override
    public BalanceResult cash_balance() {
        return cashBalance;
    }

    private final int privilegeCard;

    @Override
    public int privilege_card() {
        return privilegeCard;
    }

    private final long chipBalance;

    @Override
    public long chip_balance() {
        return chipBalance;
    }

    @Override
    public String toString() {
        return "UserProperty{"
                + "joy_amount=" + joyAmount + ", "
                + "cash_balance=" + cashBalance + ", "
                + "privilege_card=" + privilegeCard + ", "
                + "chip_balance=" + chipBalance
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserProperty) {
            UserProperty that = (UserProperty) o;
            // Numbers are compared by value, and the cash balance through BalanceResult.equals,
            // against any UserProperty.
            return (this.joyAmount == that.joy_amount())
                    && (this.cashBalance.equals(that.cash_balance()))
                    && (this.privilegeCard == that.privilege_card())
                    && (this.chipBalance == that.chip_balance());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the long to 32 bits by XOR-ing its high half into its low half, and the compound
        // ^= then narrows the result to int. For 1L << 32 the folded value is 1, so it still
        // differs from the 0 of a zero amount.
        h ^= (this.joyAmount >>> 32) ^ this.joyAmount;
        h *= 1000003;
        h ^= this.cashBalance.hashCode();
        h *= 1000003;
        h ^= this.privilegeCard;
        h *= 1000003;
        h ^= (this.chipBalance >>> 32) ^ this.chipBalance;
        return h;
    }

}

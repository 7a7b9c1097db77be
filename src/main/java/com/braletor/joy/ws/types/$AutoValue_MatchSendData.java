/*
 * Immutable outgoing match request: a required type string plus three optional fields, amount,
 * target_uid and target_game_id. The constructor rejects a null type but stores the optional
 * fields as given, so equals, hashCode and toString must cope with null in those three, and
 * toString prints them as null. Equality and hashing cover all four fields in declaration order.
 */
package com.braletor.joy.ws.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_MatchSendData extends MatchSendData {
    private final String type;
    private final Integer amount;
    private final Long target_uid;
    private final String target_game_id;

    $AutoValue_MatchSendData(
            String type,
            @Nullable Integer amount,
            @Nullable Long target_uid,
            @Nullable String target_game_id) {
        // Failing here guarantees type() never returns null, which lets equals and hashCode
        // dereference it without a check.
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.amount = amount;
        this.target_uid = target_uid;
        this.target_game_id = target_game_id;
    }

    @Override
    public String type() {
        return type;
    }

    @Nullable
    @Override
    public Integer amount() {
        return amount;
    }

    @Nullable
    @Override
    public Long target_uid() {
        return target_uid;
    }

    @Nullable
    @Override
    public String target_game_id() {
        return target_game_id;
    }

    @Override
    public String toString() {
        return "MatchSendData{"
                + "type=" + type + ", "
                + "amount=" + amount + ", "
                + "target_uid=" + target_uid + ", "
                + "target_game_id=" + target_game_id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MatchSendData) {
            MatchSendData that = (MatchSendData) o;
            // type is compared directly because it is never null; each optional field matches only
            // when both sides are null or both are equal.
            return this.type.equals(that.type())
                    && ((this.amount == null) ? (that.amount() == null) : this.amount.equals(that.amount()))
                    && ((this.target_uid == null) ? (that.target_uid() == null) : this.target_uid.equals(that.target_uid()))
                    && ((this.target_game_id == null) ? (that.target_game_id() == null) : this.target_game_id.equals(that.target_game_id()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is XORed in and the running value multiplied by 1000003 between fields, so
        // field order matters; a null optional field adds 0.
        int h = 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= (amount == null) ? 0 : this.amount.hashCode();
        h *= 1000003;
        h ^= (target_uid == null) ? 0 : this.target_uid.hashCode();
        h *= 1000003;
        h ^= (target_game_id == null) ? 0 : this.target_game_id.hashCode();
        return h;
    }

}

/*
 * Immutable value pairing a user id with an online flag. Its equals and hashCode are both built
 * from these two fields, so they stay consistent with each other.
 */
package com.braletor.joy.ws.types;

abstract class $AutoValue_OnlineInfo extends OnlineInfo {
    private final long uid;
    private final boolean online;

    $AutoValue_OnlineInfo(long uid, boolean online) {
        this.uid = uid;
        this.online = online;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Override
    public boolean online() {
        return online;
    }

    @Override
    public String toString() {
        return "OnlineInfo{"
                + "uid=" + uid + ", "
                + "online=" + online
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any OnlineInfo, not only this class, is equal when both uid and online match, read
        // through its accessors.
        if (o instanceof OnlineInfo) {
            OnlineInfo that = (OnlineInfo) o;
            return (this.uid == that.uid())
                    && (this.online == that.online());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // uid 5 has no high bits, so h becomes 1000003 ^ 5 = 1000006 before the multiply.
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        // The multiply before the next xor makes field order matter. For example, uid 5 with
        // online true gives (1000006 * 1000003) ^ 1231, with int overflow wrapping.
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h ^= this.online ? 1231 : 1237;
        return h;
    }

}

/*
 * Immutable outgoing payload carrying one long to_uid; instances with the same to_uid are equal
 * and hash alike, and toString prints the id.
 */
package com.braletor.joy.ws.types;

abstract class $AutoValue_ReadySendData extends ReadySendData {
    private final long to_uid;

    $AutoValue_ReadySendData(long to_uid) {
        this.to_uid = to_uid;
    }

    @Override
    public long to_uid() {
        return to_uid;
    }

    @Override
    public String toString() {
        return "ReadySendData{"
                + "to_uid=" + to_uid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ReadySendData) {
            ReadySendData that = (ReadySendData) o;
            return (this.to_uid == that.to_uid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // The int cast alone would drop the high 32 bits, so the shifted value is XORed in first;
        // for example to_uid 5 hashes as 1000003 ^ 5.
        h ^= (int) ((this.to_uid >>> 32) ^ this.to_uid);
        return h;
    }

}

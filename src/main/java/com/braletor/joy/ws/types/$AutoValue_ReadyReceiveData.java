/*
 * Immutable holder for the long ready_uid, with equals, hashCode and toString based on that single
 * id; equality accepts any ReadyReceiveData instance.
 */
package com.braletor.joy.ws.types;

abstract class $AutoValue_ReadyReceiveData extends ReadyReceiveData {
    private final long ready_uid;

    $AutoValue_ReadyReceiveData(long ready_uid) {
        this.ready_uid = ready_uid;
    }

    @Override
    public long ready_uid() {
        return ready_uid;
    }

    @Override
    public String toString() {
        return "ReadyReceiveData{"
                + "ready_uid=" + ready_uid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ReadyReceiveData) {
            ReadyReceiveData that = (ReadyReceiveData) o;
            return (this.ready_uid == that.ready_uid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // XORs the upper and lower 32 bits of the id before the int cast, so the high half is not
        // simply dropped by the cast.
        h ^= (int) ((this.ready_uid >>> 32) ^ this.ready_uid);
        return h;
    }

}

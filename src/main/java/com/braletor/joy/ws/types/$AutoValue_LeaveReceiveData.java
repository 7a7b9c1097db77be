/*
 * Immutable holder for one long leave_uid; equals, hashCode and toString depend only on that id,
 * and equality accepts any LeaveReceiveData instance, not just this class.
 */
package com.braletor.joy.ws.types;

abstract class $AutoValue_LeaveReceiveData extends LeaveReceiveData {
    private final long leave_uid;

    $AutoValue_LeaveReceiveData(long leave_uid) {
        this.leave_uid = leave_uid;
    }

    @Override
    public long leave_uid() {
        return leave_uid;
    }

    @Override
    public String toString() {
        return "LeaveReceiveData{"
                + "leave_uid=" + leave_uid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LeaveReceiveData) {
            LeaveReceiveData that = (LeaveReceiveData) o;
            return (this.leave_uid == that.leave_uid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves; for example 1L<<32
        // folds to 1, giving 1000003 ^ 1.
        h ^= (int) ((this.leave_uid >>> 32) ^ this.leave_uid);
        return h;
    }

}

/*
 * Immutable value holder for an error payload: a nullable error type string and an int error code,
 * both set once in the constructor and read back through accessors. Equality, hashing and toString
 * use exactly these two fields, so two instances with the same type and code compare equal and can
 * stand in for each other as map keys.
 */
package com.braletor.joy.ws.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_ErrorReceiveData extends ErrorReceiveData {
    private final String errtype;
    private final int errcode;

    $AutoValue_ErrorReceiveData(@Nullable String errtype, int errcode) {
        this.errtype = errtype;
        this.errcode = errcode;
    }

    @Nullable
    @Override
    public String errtype() {
        return errtype;
    }

    @Override
    public int errcode() {
        return errcode;
    }

    @Override
    public String toString() {
        return "ErrorReceiveData{"
                + "errtype=" + errtype + ", "
                + "errcode=" + errcode
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ErrorReceiveData) {
            ErrorReceiveData that = (ErrorReceiveData) o;
            // Null-safe compare: a null errtype matches only another null errtype, never an empty
            // string.
            return ((this.errtype == null) ? (that.errtype() == null) : this.errtype.equals(that.errtype()))
                    && (this.errcode == that.errcode());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // A null errtype contributes 0, so hashing never throws on the nullable field.
        h ^= (errtype == null) ? 0 : this.errtype.hashCode();
        h *= 1000003;
        h ^= this.errcode;
        return h;
    }

}

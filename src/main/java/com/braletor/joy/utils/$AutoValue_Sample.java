/*
 * Abstract AutoValue-style base for Sample that stores one non-null string and derives toString,
 * equals and hashCode from it, so two instances holding the same string compare equal.
 */
package com.braletor.joy.utils;

abstract class $AutoValue_Sample extends Sample {

    private final String sample;

    $AutoValue_Sample(String sample) {
        // Rejecting null here is what lets equals and hashCode call methods on sample without null
        // checks.
        if (sample == null) {
            throw new NullPointerException("Null sample");
        }
        this.sample = sample;
    }

    @Override
    public String getSample() {
        return sample;
    }

    @Override
    public String toString() {
        return "Sample{sample=" + sample + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality holds against any Sample with an equal getSample() value, not only this
        // subclass.
        if (o instanceof Sample) {
            Sample that = (Sample) o;
            return sample.equals(that.getSample());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 1000003 ^ sample.hashCode()
        return sample.hashCode() ^ 0xf4243;
    }
}

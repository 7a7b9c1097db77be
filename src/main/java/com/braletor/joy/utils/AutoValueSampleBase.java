package com.braletor.joy.utils;

abstract class AutoValueSampleBase extends AutoValueSample {

    private final String sample;

    /**
     * Null is rejected here, so equals and hashCode can dereference sample without checks.
     */
    AutoValueSampleBase(String sample) {
        if (sample == null) {
            throw new NullPointerException("Null sample");
        }
        this.sample = sample;
    }

    @Override
    public String sample() {
        return sample;
    }

    @Override
    public String toString() {
        return "AutoValueSample{sample=" + sample + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality holds against any AutoValueSample with an equal sample() value, not only this
        // subclass.
        if (o instanceof AutoValueSample) {
            AutoValueSample that = (AutoValueSample) o;
            return sample.equals(that.sample());
        }
        return false;
    }

    /**
     * This depends only on sample, so it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        // 1000003 ^ sample.hashCode()
        return sample.hashCode() ^ 0xf4243;
    }
}

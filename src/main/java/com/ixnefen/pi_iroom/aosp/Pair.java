/*
 * Holds two values in public final fields. Equality and the hash come from both values, and null
 * is allowed in either slot.
 */
package com.ixnefen.pi_iroom.aosp;

/**
 * Two values held together, like android.util.Pair, without the Android dependency.
 */
public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> create(A first, B second) {
        return new Pair<>(first, second);
    }

    @Override
    public boolean equals(Object o) {
        // Since type parameters are erased, any Pair can match; a null argument fails instanceof
        // and returns false.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return equal(p.first, first) && equal(p.second, second);
    }

    private static boolean equal(Object a, Object b) {
        // Checks identity first, so two nulls count as equal; otherwise the first value's own
        // equals decides.
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public int hashCode() {
        // XORs the two element hashes, with null counting as 0; because of this, Pair(a, b) and
        // Pair(b, a) hash alike.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}

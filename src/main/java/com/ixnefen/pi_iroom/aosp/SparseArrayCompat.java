package com.ixnefen.pi_iroom.aosp;

/**
 * Int-keyed map kept sorted by key, as the support library's SparseArrayCompat.
 */
public class SparseArrayCompat<E> extends android.support.v4.util.SparseArrayCompat<E> {
}

/*
 * Reduces a list of transcoder statuses to one boolean, either "any healthy" or "all healthy". A
 * status counts as healthy when its delayMs is below maxDelayMs and its netBr is positive.
 */
package com.ixnefen.pi_iroom.utils;

import com.ixnefen.pi_iroom.api.TranscoderStatus;

import java.util.ArrayList;
import java.util.List;

public class StatusAggregator {

    public final static int MODE_ANY = 0;
    public final static int MODE_ALL = 1;

    public interface Reducer {
        boolean identity();

        boolean combine(boolean a, boolean b);
    }

    /**
     * The list index is the mode constant, so the adds in the static block must keep MODE_ANY at 0
     * and MODE_ALL at 1.
     */
    private final static List<Reducer> reducers = new ArrayList<>(2);

    static {
        reducers.add(MODE_ANY, new Reducer() {
            @Override
            public boolean identity() {
                return false;
            }

            @Override
            public boolean combine(boolean a, boolean b) {
                return a || b;
            }
        });
        reducers.add(MODE_ALL, new Reducer() {
            @Override
            public boolean identity() {
                return true;
            }

            @Override
            public boolean combine(boolean a, boolean b) {
                return a && b;
            }
        });
    }

    public static boolean evaluateStatuses(int mode, List<TranscoderStatus> statuses, int maxDelayMs) {
        // A mode other than 0 or 1 makes List.get throw IndexOutOfBoundsException.
        Reducer reducer = reducers.get(mode);
        // The identity sets the empty-list result: false for MODE_ANY and true for MODE_ALL.
        boolean result = reducer.identity();

        int size = statuses.size();
        TranscoderStatus status;
        for (int i = 0; i < size; ++i) {
            status = statuses.get(i);
            // With maxDelayMs 200 and delays 100 and 300, both with positive netBr, MODE_ANY gives
            // true and MODE_ALL gives false. Every status is visited, with no early exit.
            result = reducer.combine(result, status.delayMs < maxDelayMs && status.netBr > 0);
        }

        return result;
    }
}

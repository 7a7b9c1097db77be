/*
 * Static helpers for room code: string and number membership checks, order-sensitive collection
 * comparison, rewriting of url query strings, and trimming of channel keys. No state is kept and
 * the private constructor prevents instances. unionList reuses containsString's matching.
 * mergeUrlQuery relies on parseQuery to turn each query into a key/value map, so it shares that
 * parser's input rules.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.aosp.Pair;
import com.ixnefen.pi_iroom.data.PushTargetSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class RoomUtils {

    private RoomUtils() {
    }

    /**
     * With no arguments the loop never runs and the result is false.
     */
    public static boolean anyEmpty(String... strings) {
        for (String s : strings) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsString(Collection<String> collection, String query) {
        for (String i : collection) {
            if (TextUtils.equals(i, query)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each element is unboxed before comparing, so a null element throws NullPointerException
     * rather than being skipped. containsInt behaves the same way.
     */
    public static boolean containsLong(Collection<Long> collection, long query) {
        for (long i : collection) {
            if (i == query) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsInt(Collection<Integer> collection, int query) {
        for (int i : collection) {
            if (i == query) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares two collections element by element in iteration order, using
     * {@link Object#equals(Object)} to check each pair.
     *
     * @param a   1st collection
     * @param b   2nd collection
     * @param <T> Type of element
     * @return True if the 2 collections are "equal", else false.
     */
    public static <T> boolean equalCollections(Collection<? extends T> a, Collection<? extends T> b) {
        // Two nulls are equal and one null is unequal. Sizes are checked first, so the loop below
        // ends only when both iterators run out together. Order matters: [1, 2] and [2, 1] compare
        // unequal.
        if (a == null) {
            return b == null;
        } else if (b == null) {
            return false;
        } else if (a.size() != b.size()) {
            return false;
        }
        Iterator<? extends T> aIterator = a.iterator();
        Iterator<? extends T> bIterator = b.iterator();

        while (aIterator.hasNext() && bIterator.hasNext()) {
            T i = aIterator.next();
            T j = bIterator.next();

            if (i == null) {
                if (j != null) {
                    return false;
                }
            } else if (j == null) {
                return false;
            } else if (!i.equals(j)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Extracts the link delay and live delay from the url query and returns a new
     * {@link PushTargetSpec} with those params removed from the url query, together with
     * the list [link delay, live delay].
     */
    public static Pair<PushTargetSpec, List<String>> extractDelays(PushTargetSpec pushTargetSpec) {
        String linkDelay = "";
        String liveDelay = "";
        String url = pushTargetSpec.url();
        if (!TextUtils.isEmpty(url)) {
            // Without a '?', indexOf gives -1, so queryStart is 0. The kept prefix is then empty
            // and the whole url is scanned as parameters.
            int queryStart = url.indexOf("?") + 1;
            StringBuilder urlStringBuilder = new StringBuilder(url.substring(0, queryStart));

            String[] params = url.substring(queryStart).split("&");
            for (String param : params) {
                // Matching is by prefix, and the value is everything after the first '='. A bare
                // "livedelay" with no '=' yields itself as the value.
                if (param.startsWith("livedelay")) {
                    liveDelay = param.substring(param.indexOf("=") + 1);
                } else if (param.startsWith("linkdelay")) {
                    linkDelay = param.substring(param.indexOf("=") + 1);
                } else {
                    urlStringBuilder.append(param).append("&");
                }
            }

            // Example: "x?a=1&livedelay=3" builds "x?a=1&", and dropping the last character gives
            // "x?a=1" with live delay "3". If every parameter is removed, the builder holds only
            // "x?" and the trim drops the '?'.
            String newUrl = urlStringBuilder.toString();
            newUrl = newUrl.substring(0, newUrl.length() - 1);
            pushTargetSpec = pushTargetSpec.toBuilder().url(newUrl).build();
        }
        return Pair.create(pushTargetSpec, Arrays.asList(linkDelay, liveDelay));
    }

    public static String mergeUrlQuery(String origUrl, String otherUrlQuery) {
        if (TextUtils.isEmpty(otherUrlQuery)) {
            return origUrl;
        }
        // Parameters from otherUrlQuery override same-named ones in origUrl. origUrl must contain
        // a '?' followed by a query, or splitUrlAndQuery[1] throws ArrayIndexOutOfBoundsException.
        HashMap<String, String> params = parseQuery(otherUrlQuery);
        String[] splitUrlAndQuery = origUrl.split("[?]");
        HashMap<String, String> origParams = parseQuery(splitUrlAndQuery[1]);
        StringBuilder merged = new StringBuilder(splitUrlAndQuery[0]).append("?");
        // Example: origUrl "p?a=1&b=2" merged with "b=9&c=3" appends b=9 and c=3, removes b from
        // the original map, then appends a=1. Output order follows HashMap iteration, not input
        // order.
        for (String k : params.keySet()) {
            merged.append(k).append("=").append(params.get(k)).append("&");
            origParams.remove(k);
        }
        for (String k : origParams.keySet()) {
            merged.append(k).append("=").append(origParams.get(k)).append("&");
        }
        return merged.deleteCharAt(merged.length() - 1).toString();
    }


    /**
     * Every pair must contain '=', or substring(0, -1) throws StringIndexOutOfBoundsException. A
     * repeated key keeps its last value.
     */
    private static HashMap<String, String> parseQuery(String queryString) {
        HashMap<String, String> params = new HashMap<>();
        String[] paramPairs = queryString.split("&");
        for (String paramPair : paramPairs) {
            int idx = paramPair.indexOf("=");
            params.put(paramPair.substring(0, idx), paramPair.substring(idx + 1));
        }
        return params;
    }

    /**
     * Works on a copy, so the input list is not modified. Duplicates within the array are added
     * once, while duplicates already in the list are kept.
     */
    public static ArrayList<String> unionList(List<String> collection, String[] array) {
        ArrayList<String> res = new ArrayList<>(collection);
        for (String it : array) {
            if (!containsString(res, it)) {
                res.add(it);
            }
        }

        return res;
    }

    @ObjectiveCName("getBaseKey:")
    public static String getBaseKey(String channelId) {
        // Splits on the literal "#$" and rejoins every segment except index 6. For example,
        // "a#$b#$c#$d#$e#$f#$g#$h" becomes "a#$b#$c#$d#$e#$f#$h".
        String[] segments = channelId.split("\\#\\$");
        StringBuilder newChannelId = new StringBuilder();
        for (int i = 0; i < segments.length; i++) {
            if (i != 6) {
                newChannelId.append(segments[i]);
            } else {
                continue;
            }
            if (i != segments.length - 1) {
                newChannelId.append("#$");
            }
        }
        return newChannelId.toString();
    }

    /**
     * Null, non-numeric and out-of-range inputs all yield 0, which callers cannot tell apart from
     * a parsed "0".
     */
    public static long parseLongOrZero(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException ignored) {
        }
        return 0;
    }

    public static String nullToEmpty(String roomId) {
        return roomId == null ? "" : roomId;
    }
}

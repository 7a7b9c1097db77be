/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics): logged events are kept in
 * memory, in order, instead of being uploaded.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params != null ? new Bundle(params) : null));
    }

    /** The events logged so far, oldest first. */
    public synchronized List<Pair<String, Bundle>> loggedEvents() {
        return new ArrayList<>(events);
    }

    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
    }
}

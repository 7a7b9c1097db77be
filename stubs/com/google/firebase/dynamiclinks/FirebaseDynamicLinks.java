/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks): the link service, in
 * memory. It shortens a long link to the domain prefix plus a code (a short counter code, or a
 * random 17-letter one for UNGUESSABLE) and remembers which long link a short one stands for; the
 * same long link always gets the same short one.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {

    private static final String ALPHABET =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static FirebaseDynamicLinks instance;

    private final Map<String, Uri> shortByLong = new HashMap<>();
    private final Map<String, Uri> longByShort = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int counter = 238328; // the first four-letter code

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    synchronized ShortDynamicLink shorten(String domainUriPrefix, Uri longLink, int suffix) {
        String key = suffix + " " + longLink;
        Uri shortLink = shortByLong.get(key);
        if (shortLink == null) {
            StringBuilder code = new StringBuilder();
            if (suffix == ShortDynamicLink.Suffix.UNGUESSABLE) {
                for (int i = 0; i < 17; i++) {
                    code.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
                }
            } else {
                for (int n = counter++; n > 0; n /= ALPHABET.length()) {
                    code.insert(0, ALPHABET.charAt(n % ALPHABET.length()));
                }
            }
            shortLink = Uri.parse(domainUriPrefix).buildUpon().path("/" + code).build();
            shortByLong.put(key, shortLink);
            longByShort.put(shortLink.toString(), longLink);
        }
        final Uri result = shortLink;
        return () -> result;
    }
}

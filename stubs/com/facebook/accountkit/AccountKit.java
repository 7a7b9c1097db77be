/*
 * Stand-in for Facebook Account Kit (com.facebook.accountkit; the SDK resolves, but its sign-in
 * service is gone): the signed-in account's access token, kept in memory; logOut() drops it.
 */
package com.facebook.accountkit;

public final class AccountKit {

    private static String accessToken;

    private AccountKit() {
    }

    public static synchronized void logOut() {
        accessToken = null;
    }
}

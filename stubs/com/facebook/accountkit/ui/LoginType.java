/*
 * Stand-in for Facebook Account Kit (com.facebook.accountkit.ui): how the user signs in.
 */
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE
}

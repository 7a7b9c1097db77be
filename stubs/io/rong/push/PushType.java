/*
 * Stand-in for the IM SDK's push module (io.rong.push): where a push came from.
 */
package io.rong.push;

public enum PushType {
    GOOGLE_FCM
}

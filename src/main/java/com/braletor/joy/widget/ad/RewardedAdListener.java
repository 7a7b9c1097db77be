/*
 * Callbacks a rewarded ad reports to: a completed view or a failure.
 */
package com.braletor.joy.widget.ad;

public interface RewardedAdListener {
    void onClosed();

    void onError();
}

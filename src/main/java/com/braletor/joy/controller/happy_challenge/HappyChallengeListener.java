/*
 * Callbacks the process fragment registers on its binary tree layout, one for player joins and one
 * for match state changes.
 */
package com.braletor.joy.controller.happy_challenge;

import com.evlaza.model.championship.types.HappyChallengeUser;

public interface HappyChallengeListener {
    void onPlayersJoined(int count);

    void onMatchStateChanged(int state, HappyChallengeUser user);
}

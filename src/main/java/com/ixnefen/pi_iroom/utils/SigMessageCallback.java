package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.data.SigMessage;

/**
 * SigMessageCallback contains definitions of calls from iRoom to
 * the application through a SigMessage as data.
 */
public interface SigMessageCallback {
    /**
     * Receives each incoming SigMessage. WeakSigMessageCallback forwards to this only while its
     * target is alive.
     */
    @ObjectiveCName("onSigMessageInput:")
    void onSigMessageInput(SigMessage sigMessage);
}

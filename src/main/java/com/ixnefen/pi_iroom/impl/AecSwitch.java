/*
 * Keeps an AEC on/off flag and forwards changes to the transcoder held by the pusher passed in at
 * construction. setInitAecStatus only records the flag. toggleAec records it and also applies it
 * when a transcoder exists, and isAec reports the last recorded value.
 */
package com.ixnefen.pi_iroom.impl;

import com.ixnefen.pi_iroom.api.AecControl;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.transcoder.Transcoder;

public class AecSwitch implements AecControl {
    private final AndroidTranscoderPusher roomHolder;
    private final Logger logger;
    private boolean aecEnabled;

    public AecSwitch(Logger logger, AndroidTranscoderPusher aec2RoomHolder) {
        this.logger = logger;
        this.roomHolder = aec2RoomHolder;
    }

    @Override
    public void setInitAecStatus(boolean aecEnabled) {
        this.aecEnabled = aecEnabled;
    }

    /**
     * Records the AEC state and applies it to the current transcoder, if any.
     */
    @Override
    public void toggleAec(boolean enable) {
        // The flag is stored before the null check, so isAec reflects the request even when no
        // transcoder exists yet to apply it.
        aecEnabled = enable;
        Transcoder transcoder = roomHolder.getTranscoder();
        if (transcoder == null) {
            logger.e("AndroidAecSwitch", "toggleAec when transcoder is null");
            return;
        }
        transcoder.toggleAec(enable);
    }

    @Override
    public boolean isAec() {
        return aecEnabled;
    }
}

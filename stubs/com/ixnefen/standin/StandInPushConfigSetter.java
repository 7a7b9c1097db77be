/*
 * Stand-in for the transcoder's native push library (libpsjni): the native push controller behind
 * SetPushConfigInterface, carried out by PushLibrary's packers.
 */
package com.ixnefen.standin;

import com.ixnefen.transcoder.PushConfig;
import com.ixnefen.transcoder.SetPushConfigInterface;

public class StandInPushConfigSetter extends SetPushConfigInterface {

    @Override
    public void add(int handle, PushConfig config, int needOpt) {
        PushLibrary.Packer packer = PushLibrary.packer(handle);
        if (packer != null) {
            packer.start(handle, config);
        }
    }

    @Override
    public void remove(int handle, int needOpt) {
        PushLibrary.Packer packer = PushLibrary.packer(handle);
        if (packer != null) {
            packer.stop(handle);
        }
    }

    @Override
    public void reset(int handle, PushConfig config, int needOpt) {
        PushLibrary.Packer packer = PushLibrary.packer(handle);
        if (packer != null) {
            packer.reset(handle, config);
        }
    }

    @Override
    public void enableVideo(int handle, int enabled, int needOpt) {
        PushLibrary.Packer packer = PushLibrary.packer(handle);
        if (packer != null) {
            packer.setVideoEnabled(enabled == ENABLED);
        }
    }

    @Override
    public void resetTargetDelay(int handle, int delayMs, int needOpt) {
        PushLibrary.Packer packer = PushLibrary.packer(handle);
        if (packer != null) {
            packer.setTargetDelay(delayMs);
        }
    }

    @Override
    public void usEnablePush(int handle, int enabled, int needOpt) {
        PushLibrary.Packer packer = PushLibrary.packer(handle);
        if (packer != null) {
            packer.setPushEnabled(enabled);
        }
    }

    @Override
    public void pause(int handle, int pause, int needOpt) {
        PushLibrary.Packer packer = PushLibrary.packer(handle);
        if (packer != null) {
            packer.setPaused(pause != 0);
        }
    }

    @Override
    public int usGetState(int handle) {
        PushLibrary.Packer packer = PushLibrary.packer(handle);
        return packer == null ? -1 : packer.pushEnabled();
    }
}

/*
 * Answers whether the device can join a group chat by combining DeviceUtil checks with
 * PIiRoom.isDebug(), which makes every check pass. The checks form two chains. isReady (push
 * stream) gates isEnabled (group chat) for video, and isConnected (audio push stream) gates
 * isAvailable (audio group chat) for audio. checkGroupChatCapability picks one chain from
 * config.pushVideo() and, when it fails, logs the device id and reports error code 2000.
 */
package com.ixnefen.pi_iroom.impl;

import android.content.Context;

import com.ixnefen.pi_iroom.PIiRoom;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.GroupChatCapability;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.utils.DeviceUtil;

public class DeviceCapability implements GroupChatCapability {
    private final Context context;
    private final Logger logger;
    private ErrorReporter failureReporter;

    public DeviceCapability(Context context, Logger logger, ErrorReporter failureReporter) {
        this.context = context;
        this.logger = logger;
        this.failureReporter = failureReporter;
    }


    @Override
    public boolean isSupported() {
        return DeviceUtil.supportModifyAudioSetting(context);
    }

    @Override
    public boolean checkGroupChatCapability(String tag, PIiRoomShared.Config config,
            PIiRoomShared.PeerCallback error) {
        boolean supportAudio = this.isAvailable();
        boolean supportVideo = this.isEnabled();
        // Only the chain matching the push mode counts. For example, pushVideo true with
        // supportAudio true but supportVideo false gives false.
        boolean hasCapability = (config.pushVideo() && supportVideo) || (!config.pushVideo() && supportAudio);
        if (!hasCapability) {
            logger.e("Capability", tag + ": device not supportGroupChat " + DeviceUtil.getDeviceId() + ", early return");
            // Code 2000 goes out with an empty message; the method still returns false to the
            // caller.
            failureReporter.reportError(2000, "");
        }
        return hasCapability;
    }

    @Override
    public boolean isEnabled() {
        return (isReady() && (PIiRoom.isDebug() || DeviceUtil.supportGroupChat(context)));
    }

    @Override
    public boolean isReady() {
        return (PIiRoom.isDebug() || DeviceUtil.supportPushStream(context));
    }

    @Override
    public boolean isAvailable() {
        return (isConnected() && (PIiRoom.isDebug() || DeviceUtil.supportAudioGroupChat(context)));
    }

    @Override
    public boolean isConnected() {
        return (PIiRoom.isDebug() || DeviceUtil.supportAudioPushStream(context));
    }
}

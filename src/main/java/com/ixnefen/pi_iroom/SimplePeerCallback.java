/*
 * A callback whose every method has an empty body, so a subclass can override only the events it
 * cares about. Many events come in pairs: a deprecated method taking a long room id, and a "2"
 * method taking a String room id. Overriding one method of a pair leaves its partner empty.
 */
package com.ixnefen.pi_iroom;

import com.ixnefen.pi_iroom.api.AudioDeviceManager;

public class SimplePeerCallback implements PIiRoomShared.PeerCallback {
    @Override
    public void onSigConnectSuccess() {

    }

    @Override
    public void onSigRegisterSuccess(String... roomIds) {

    }

    /**
     * The long-id variant is the deprecated partner of onJoinediRoom2.
     */
    @Deprecated
    @Override
    public void onJoinediRoom(long roomId) {

    }

    @Override
    public void onJoinediRoom2(String roomId) {

    }

    @Deprecated
    @Override
    public void onLeftiRoom(long roomId) {

    }

    @Override
    public void onLeftiRoom2(String roomId) {

    }

    @Override
    public void onPsTimerFired(String timer) {

    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    /**
     * Receives the device that is now active after an audio route change.
     */
    @Override
    public void onAudioDeviceChanged(AudioDeviceManager.AudioDevice activeDevice) {

    }

    @Override
    public void onAecStatusChanged(boolean enabled) {

    }

    @Override
    public void onReceiveAppPrivateData(String data) {
    }

    @Deprecated
    @Override
    public void onReceivePeerVideoSuccess(long roomId, String uid) {

    }

    @Override
    public void onReceivePeerVideoSuccess2(String roomId, String uid) {

    }

    @Deprecated
    @Override
    public void onReceivePeerAudioSuccess(long roomId, String uid) {

    }

    @Override
    public void onReceivePeerAudioSuccess2(String roomId, String uid) {

    }

    @Deprecated
    @Override
    public void onIAEvent(long roomId, String uid, String iaEvent) {

    }

    @Override
    public void onIAEvent2(String roomId, String uid, String iaEvent) {

    }

    @Override
    public void onTranscoderCreated() {

    }

    @Deprecated
    @Override
    public void onMessageOutput(long roomId, String sender, String data) {

    }

    @Override
    public void onMessageOutput2(String roomId, String sender, String data) {

    }

    @Deprecated
    @Override
    public void onPeerLeft(long roomId, String uid) {

    }

    @Override
    public void onPeerLeft2(String roomId, String uid) {

    }

    @Deprecated
    @Override
    public void oniRoomDestroyed(long roomId) {

    }

    @Override
    public void oniRoomDestroyed2(String roomId) {

    }

    @Override
    public void onLeftAlliRoom() {

    }

    /**
     * The Ve join and leave events take a String room id, a uid and a sub URL, and have no long-id
     * variant.
     */
    @Override
    public void onPeerVeJoined(String roomId,String uid,String subUrl){
    }
    @Override
    public void onPeerVeLeft(String roomId,String uid,String subUrl){
    }
}

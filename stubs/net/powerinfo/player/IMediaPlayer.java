/*
 * Stand-in for the vendor's video player library (net.powerinfo, ijkplayer based): the player's
 * listener and callback types.
 */
package net.powerinfo.player;

public interface IMediaPlayer {
    /**
     * Info event with two int extras and an object: 110005 is the audio volume (extra1), 110008 a
     * changed view (extra is the new name), 100002 an interactive event (extra is its text), 110006
     * a request to retry (extra1 the play mode).
     */
    interface OnInfo2Listener {
        boolean onInfo(int what, int extra1, int extra2, Object extra);
    }

    /**
     * Raw decoded audio or video handed to the app.
     */
    interface AVCallback {
        void onAVData(byte[] data, int size, long timestampMs);
    }
}

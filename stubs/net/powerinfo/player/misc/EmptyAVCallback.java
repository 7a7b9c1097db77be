/*
 * Stand-in for the vendor's video player library (net.powerinfo, ijkplayer based): a callback that
 * takes the decoded data and drops it.
 */
package net.powerinfo.player.misc;

import net.powerinfo.player.IMediaPlayer;

public class EmptyAVCallback implements IMediaPlayer.AVCallback {
    @Override
    public void onAVData(byte[] data, int size, long timestampMs) {
    }
}

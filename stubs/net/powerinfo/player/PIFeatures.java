/*
 * Stand-in for the vendor's video player library (net.powerinfo, ijkplayer based): feature ids.
 */
package net.powerinfo.player;

public final class PIFeatures {
    public static final int FID_PS_MSC_DETECT_SPEAKER_AND_VOLUME = 1;
    public static final int FID_PS_DECODER_A50 = 2;

    private PIFeatures() {
    }
}

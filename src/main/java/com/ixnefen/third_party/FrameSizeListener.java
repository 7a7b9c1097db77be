package com.ixnefen.third_party;

/**
 * Takes the captured frames of a video source, each with its own size and rotation.
 */
public interface FrameSizeListener {
    void onFrame(VideoFrame frame);
}

/*
 * Holds a fixed width and height; ordering uses the area while equality needs both sides to match,
 * so 4x6 and 6x4 compare as 0 yet are not equal.
 */
package com.ixnefen.transcoder.utils;

/**
 * A frame's width and height in pixels. Sizes compare by area.
 */
public class FrameSize implements Comparable<FrameSize> {
    public final int width;
    public final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int compareTo(FrameSize other) {
        // Multiplies in long so large areas, such as 50000x50000 (2.5 billion), do not overflow
        // int.
        return Long.compare((long) width * height, (long) other.width * other.height);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FrameSize)) {
            return false;
        }
        FrameSize that = (FrameSize) o;
        return width == that.width && height == that.height;
    }

    @Override
    public int hashCode() {
        // Weighting width by 65537 keeps 1x0 and 0x1 on different hashes.
        return 65537 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

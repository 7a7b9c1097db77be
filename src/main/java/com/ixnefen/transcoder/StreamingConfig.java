/*
 * Groups a transcoder mode number with a source format and a sink format, plus a width and height
 * that setSize can change after construction. The three constructor values are final; only the
 * size is mutable. The size takes part in equals and hashCode but is not printed by toString.
 */
package com.ixnefen.transcoder;

public class StreamingConfig {

    private final int tcsMode;

    private final TranscoderConfigV2.SourceFormat sourceFormat;

    private final TranscoderConfigV2.SinkFormat sinkFormat;

    /**
     * Both start at 0 until setSize is called. Nothing here reads them except equals and hashCode.
     */
    private int pendingWidth;
    private int pendingHeight;

    public StreamingConfig(
            int tcsMode,
            TranscoderConfigV2.SourceFormat sourceFormat,
            TranscoderConfigV2.SinkFormat sinkFormat) {
        this.tcsMode = tcsMode;
        this.sourceFormat = sourceFormat;
        this.sinkFormat = sinkFormat;
    }

    public int getTcsMode() {
        return tcsMode;
    }

    public TranscoderConfigV2.SourceFormat getSourceFormat() {
        return sourceFormat;
    }

    public TranscoderConfigV2.SinkFormat getSinkFormat() {
        return sinkFormat;
    }

    /**
     * Changes the result of hashCode. An instance held as a key in a hash-based map or set should
     * not be resized while it is stored there.
     */
    public void setSize(int width, int height) {
        pendingWidth = width;
        pendingHeight = height;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier. For mode 2, null formats and size 0x0,
        // the result is 2·31⁴ = 1847042.
        int result = tcsMode;
        result = 31 * result + (sourceFormat != null ? sourceFormat.hashCode() : 0);
        result = 31 * result + (sinkFormat != null ? sinkFormat.hashCode() : 0);
        result = 31 * result + pendingWidth;
        result = 31 * result + pendingHeight;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // StreamingConfig.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StreamingConfig that = (StreamingConfig) o;
        if (tcsMode != that.tcsMode) {
            return false;
        }
        if (pendingWidth != that.pendingWidth) {
            return false;
        }
        if (pendingHeight != that.pendingHeight) {
            return false;
        }
        if (sourceFormat != null ? !sourceFormat.equals(that.sourceFormat) : that.sourceFormat != null) {
            return false;
        }
        return sinkFormat != null ? sinkFormat.equals(that.sinkFormat) : that.sinkFormat == null;
    }

    @Override
    public String toString() {
        return "StreamingConfig{"
                + "mTcsMode=" + tcsMode
                + ", mSourceFormat=" + sourceFormat
                + ", mSinkFormat=" + sinkFormat +
                '}';
    }
}

/*
 * Base for audio and video sources. It holds the fixed mode, type, track id and source format plus
 * a changeable id, and keeps a list of attached encoders guarded by the list's own monitor.
 * Subclasses supply start, stop and destroy; sink attachment does nothing unless overridden.
 * AudioDataSink is the callback through which audio captures push PCM chunks and their session id.
 */
package com.ixnefen.transcoder.source;

import android.support.annotation.CallSuper;

import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.sink.MediaSink;
import com.ixnefen.transcoder.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaSource {
  protected final int mType;
  protected final int mMode;
  protected final int mTrackId;
  protected final TranscoderConfigV2.SourceFormat mSourceFormat;
  protected int mId;
  /**
   * Accessed here only while synchronized on the list itself.
   */
  protected final List<MediaEncoder> mEncoders = new ArrayList<>();

  public MediaSource(int mode, int type, int trackId, int id, TranscoderConfigV2.SourceFormat sourceFormat) {
    mType = type;
    mMode = mode;
    mTrackId = trackId;
    mId = id;
    mSourceFormat = sourceFormat;
  }

  public int getType() {
    return mType;
  }

  public int getMode(){
    return mMode;
  }

  public int getId(){
    return this.mId;
  }

  public abstract int start();

  public abstract void stop();

  public abstract void destroy();

  @CallSuper
  public void addEncoder(MediaEncoder encoder) {
    synchronized (mEncoders) {
      mEncoders.add(encoder);
    }
  }

  public boolean removeEncoder(MediaEncoder encoder) {
    synchronized (mEncoders) {
      mEncoders.remove(encoder);
    }
    return false;
  }

  public void addSink(MediaSink sink) {
  }

  public void removeSink(MediaSink sink) {
  }

  /**
   * Only onAudioData has to be implemented; the other two default to doing nothing.
   */
  public interface AudioDataSink {
    default void onAudioSessionId(int audioSessionId) {
    }

    /**
     * size counts the valid bytes in data; mute is true for a silent chunk.
     */
    void onAudioData(byte[] data, int size, long stamp, long extraStamp, boolean mute);

    default void setBitrate(int bitrateKbps) {
    }
  }

  public int getTrackId(){
    return mTrackId;
  }

  public TranscoderConfigV2.SourceFormat getSourceFormat(){
    return mSourceFormat;
  }

  @Override
  public String toString() {
    return "MediaSource{" +
        "mMode=" + LogUtil.tcsMode(mMode) +
        ", mType=" + LogUtil.mediaType(mType) +
        ", mId=" + mId +
        '}';
  }
}

/*
 * Base for the audio and video encoders: it holds the type and id values fixed at construction,
 * plus a list of MediaSinks that subclasses deliver encoded output to, with add, remove and clear
 * all synchronized on that list.
 */
package com.ixnefen.transcoder.encoder;

import android.support.annotation.CallSuper;

import com.ixnefen.transcoder.sink.MediaSink;
import com.ixnefen.transcoder.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaEncoder {

	protected final int encoderType;
	protected final int mediaType;
	protected final int id;
	protected final int sourceId;

	/**
	 * Subclasses that iterate this list should synchronize on it too, as the add, remove and clear
	 * methods here do.
	 */
	protected final List<MediaSink> sinks = new ArrayList<>();

	public MediaEncoder(int encoderType, int mediaType, int sourceId, int id) {
		this.encoderType = encoderType;
		this.mediaType = mediaType;
		this.id = id;
		this.sourceId = sourceId;
	}

	@CallSuper
	public void clearSinks() {
		synchronized (sinks) {
			sinks.clear();
		}
	}

	public int getMediaType() {
		return mediaType;
	}

	public int getId2() {
		return id;
	}

	public int getSourceId() {
		return sourceId;
	}

	public abstract void start2(boolean start);

	public abstract void stop2();

	@CallSuper
	public void addSink2(MediaSink mediaSink) {
		synchronized (sinks) {
			sinks.add(mediaSink);
		}
	}

	@CallSuper
	public boolean removeSink2(MediaSink mediasink) {
		synchronized (sinks) {
			sinks.remove(mediasink);
			// Returns true once the last sink is gone; removing a sink that is not in the list
			// still reports whether the list is empty.
			return sinks.isEmpty();
		}
	}

	@Override
	public String toString() {
		return "MediaEncoder{" +
				", mType=" + LogUtil.mediaType(mediaType) +
				", mId=" + id +
				", mSourceId=" + sourceId +
				", mSinks=" + sinks +
				'}';
	}

	public interface AudioFrameSink {
		void onAudioFrame(long sampleTime, long delay, int plane, long timestamp, long ts, long pts);
	}

	public interface EncodedFrameSink {
		void onEncodedFrame(byte[] data, int len, boolean iFrame, long timestamp, long ts, long pts);
	}
}

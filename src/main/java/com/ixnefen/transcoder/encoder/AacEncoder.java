/*
 * Wraps a native audio encoder handle. Raw samples arrive through onAudioData or encodeSamples and
 * are inserted into the native encoder. createAudioEncoder is given this object, and its
 * onAudioFrame passes each encoded frame to every registered sink, tagged with this encoder's
 * trackId. start2 creates the handle and clearSinks destroys it. Both guard the handle with this
 * object's monitor, which encodeSamples also holds while inserting.
 */
package com.ixnefen.transcoder.encoder;

import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.PSJNILib;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.sink.MediaSink;
import com.ixnefen.transcoder.source.AudioRecordCapture;
import com.ixnefen.transcoder.source.MediaSource;
import com.ixnefen.transcoder.utils.ThrottleLogger;

public class AacEncoder extends MediaEncoder implements MediaEncoder.AudioFrameSink, MediaSource.AudioDataSink {

	private static final String TAG = "AacEncoder";
	/**
	 * Copied from the isVideoReady constructor argument. For encoder types 2 and 4 to 7, start2
	 * creates the native encoder only when this is true, whatever start2's own argument is.
	 */
	private final boolean autoStart;
	private final ThrottleLogger logThrottler = new ThrottleLogger(AudioRecordCapture.LOG_THROTTLE_INTERVAL);
	private final int trackId;
	/**
	 * Native encoder handle, where 0 means no encoder exists; encodeSamples and clearSinks skip
	 * their native calls in that case.
	 */
	private long audioEncoderHandle;
	private PslStreamingCallback.Cmd.AEConfig config;
	/**
	 * Makes the tracking report in encodeSamples happen once per encoder object; nothing resets
	 * it, so a later start2 does not report again.
	 */
	private boolean firstFrameReported;

	public AacEncoder(int encoderType, int sourceId, PslStreamingCallback.Cmd.AEConfig config, boolean isVideoReady, int trackId) {
		// Media type 2 is fixed for this class, and the config's eid becomes the id returned by
		// getId2.
		super(encoderType, 2, sourceId, config.getEid());
		this.autoStart = isVideoReady;
		this.config = config;
		this.trackId = trackId;
	}

	@Override
	public void start2(boolean isVideoReady) {
		logThrottler.reset();
		// Types 1, 8, 9, 10, 20 and 21 always create the native encoder; any type not listed
		// leaves the handle as it was.
		switch (encoderType) {
			case 1:
				audioEncoderHandle = Transcoder.createAudioEncoder(config, this);
				break;
			case 2:
			case 4:
			case 5:
			case 6:
			case 7:
				if (autoStart) {
					audioEncoderHandle = Transcoder.createAudioEncoder(config, this);
				} else {
					audioEncoderHandle = 0;
				}
				break;

			case 8:
			case 9:
			case 10:
				audioEncoderHandle = Transcoder.createAudioEncoder(config, this);
				break;
			case 20:
			case 21:
				audioEncoderHandle = Transcoder.createAudioEncoder(config, this);
				break;
			default:
		}
	}

	@Override
	public void clearSinks() {
		super.clearSinks();
		// super clears the sink list first. The handle is then destroyed under this object's lock,
		// the same lock encodeSamples holds around its insert, so a destroy cannot run in the
		// middle of an insert.
		synchronized (this) {
			if (audioEncoderHandle != 0) {
				PSLog.s(TAG, "destroyAudioEncoder " + audioEncoderHandle);
				Transcoder.destroyAudioEncoder(audioEncoderHandle);
				// Zeroing the handle makes later encodeSamples calls skip the native insert and
				// keeps a second clearSinks from destroying it again.
				audioEncoderHandle = 0;
			}
		}
	}


	@Override
	public void stop2() {

	}

	@Override
	public void setBitrate(int bitrateKbps) {

	}

	@Override
	public void onAudioData(byte[] audioData, int length, long pts, long dts, boolean last) {
		// dts is passed in the slot that encodeSamples calls epoch_ms, and the last flag is not
		// used.
		encodeSamples(audioData, length, pts, dts);
	}

	// Feeds raw audio samples into the native encoder.
	public void encodeSamples(byte[] audioData, int length, long pts, long epoch_ms) {
		synchronized (this) {
			if (!firstFrameReported) {
				firstFrameReported = true;
				// Only the sinks present when the first samples arrive get this tracking event;
				// sinks added later are not reported.
				for (MediaSink s : sinks) {
					PSJNILib.InsertEventTrackingData2(s.getId(), 13, System.currentTimeMillis());
				}
			}

			if (audioEncoderHandle != 0) {
				int ret = PSJNILib.audioEncoderInsert(audioEncoderHandle, audioData, length, pts, PIiLiveBaseJNI.getPzvt(), epoch_ms);
				// A non-zero return is only logged; the call still returns normally.
				if (ret != 0) {
					PSLog.e(TAG, "PSJNILib.audioEncoderInsert error " + ret);
				}
			}
		}
	}

	// Forwards encoded audio frames to all sinks.
	@Override
	public void onAudioFrame(long sampleTime, long ts, int codecFrameLength, long pts, long dts, long epoch_ms) {
		if (logThrottler.log()) {
			PSLog.s(TAG, sampleTime + " AudioEncoder encode " + logThrottler.occurs() + " frames, trackId " + trackId + ", ts " + pts
					+ ", current time " + System.currentTimeMillis());
		}
		// Indexed loop under the sinks monitor, which addSink2, removeSink2 and clearSinks in
		// MediaEncoder also take, so the list cannot change during delivery.
		synchronized (sinks) {
			int size = sinks.size();
			for (int i = 0; i < size; i++) {
				sinks.get(i).sendAudioFrameN(this.trackId, sampleTime, ts, codecFrameLength, pts, dts, epoch_ms);
			}
		}
	}
}

/*
 * Supplies a SecondaryConsumerFactory that keeps nothing from the context given to its
 * constructor, and whose create ignores all its arguments, so any caller must handle a null
 * consumer.
 */
package com.ixnefen.transcoder.consumer;

import android.content.Context;

import com.ixnefen.transcoder.encoder.SecondaryFrameConsumer;
import com.ixnefen.transcoder.utils.ClockSource;

/**
 * Noop/Null implementation, always returns null.
 */
@Deprecated
public final class MediaCodecConsumerFactory implements SecondaryConsumerFactory {
	public MediaCodecConsumerFactory(Context context) {
	}

	@Override
	public SecondaryFrameConsumer create(Object sharedContext, SecondaryFrameConsumer.Config config, ClockSource context, boolean surfaceInput) {
		return null;
	}

}

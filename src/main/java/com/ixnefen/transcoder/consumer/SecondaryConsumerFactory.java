package com.ixnefen.transcoder.consumer;

import com.ixnefen.transcoder.encoder.SecondaryFrameConsumer;
import com.ixnefen.transcoder.utils.ClockSource;

/**
 * Makes the encoder backends of the older transcoder set-up.
 */
@Deprecated
public interface SecondaryConsumerFactory {
    SecondaryFrameConsumer create(Object sharedContext, SecondaryFrameConsumer.Config config, ClockSource clock,
                                  boolean surfaceInput);
}

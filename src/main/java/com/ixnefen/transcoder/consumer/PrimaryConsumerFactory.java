package com.ixnefen.transcoder.consumer;

import com.ixnefen.transcoder.preprocessor.FramePreprocessor;
import com.ixnefen.transcoder.preprocessor.IdlePreprocessor;

/**
 * Gives the preview side of the older transcoder set-up its frame preprocessor.
 */
@Deprecated
public class PrimaryConsumerFactory {
    private final FramePreprocessor preprocessor;

    public PrimaryConsumerFactory() {
        this(new IdlePreprocessor());
    }

    public PrimaryConsumerFactory(FramePreprocessor preprocessor) {
        this.preprocessor = preprocessor;
    }

    public FramePreprocessor getPreprocessor() {
        return preprocessor;
    }
}

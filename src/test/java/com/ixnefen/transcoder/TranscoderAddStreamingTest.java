/*
 * Checks that Transcoder.addStreaming cleans up after a failed add. A sink without a url is
 * rejected with -1 and the microphone amplitude then reads 0, while the same sink given a url is
 * accepted.
 */
package com.ixnefen.transcoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.ixnefen.standin.ShadowMicAudioRecord;
import com.ixnefen.transcoder.preprocessor.FramePreprocessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TranscoderAddStreamingTest {

    /**
     * A push target without a url gets no sink: the add fails and leaves no microphone capturing,
     * and the same target with a url is added afterwards.
     */
    @Test
    public void failedAddLeavesNoAudioSourceCapturing() throws Exception {
        // A nonzero level is set for the shadowed microphone, so any source still capturing would
        // report a nonzero amplitude.
        ShadowMicAudioRecord.setLevel((short) 3000);
        TranscoderConfigV2.SourceFormat source = TranscoderConfigV2.SourceFormat.builder()
                .enableAudioAmplitude(true).audioSampleRate(16000).build();
        Transcoder transcoder = Transcoder.getTranscoder(new FrameLayout(RuntimeEnvironment.getApplication()), 8, source,
                (FramePreprocessor) null);
        TranscoderConfigV2.SinkFormat noUrl = TranscoderConfigV2.SinkFormat.builder().type(0)
                .audio_param(Collections.singletonList(TranscoderConfigV2.AudioEncParam.builder().build())).build();

        // addStreaming returns a future; a result of -1 within 8 s is the failed add.
        assertEquals(-1, (int) transcoder.addStreaming(8, source, noUrl).get(8, TimeUnit.SECONDS));
        // The 300 ms pause gives any leftover capture time to report a level before the amplitude
        // is read.
        Thread.sleep(300);
        assertEquals(0, transcoder.getAudioRecordAmplitude());

        // toBuilder keeps the type and audio parameters and only adds the url.
        TranscoderConfigV2.SinkFormat withUrl = noUrl.toBuilder().url("rtmp://127.0.0.1/live/1").build();
        // A non-negative result marks the add as accepted, and destroy(null) then ends the
        // transcoder.
        assertTrue(transcoder.addStreaming(8, source, withUrl).get(8, TimeUnit.SECONDS) >= 0);
        transcoder.destroy(null);
    }
}

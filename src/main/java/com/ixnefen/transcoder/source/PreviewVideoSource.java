/*
 * Video source that owns a preview view. The constructor attaches the view to the container,
 * filling it, and takes the input size from the given width and height. destroyPreview detaches
 * the view after the base teardown.
 */
package com.ixnefen.transcoder.source;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.transcoder.TranscoderConfigV2;

public class PreviewVideoSource extends ExternalVideoSource {
    private final View previewView;
    private final ViewGroup container;

    public PreviewVideoSource(int id, int groupId, TranscoderConfigV2.SourceFormat sourceFormat,
                              int width, int height, FrameLayout container, View view) {
        super(id, groupId, sourceFormat);
        this.container = container;
        this.previewView = view;
        // The view is added right away, so it is on screen from construction until destroyPreview
        // removes it.
        container.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mVideoInputWidth = width;
        mVideoInputHeight = height;
    }

    @Override
    public void destroyPreview(boolean keepViewOnScreen) {
        super.destroyPreview(keepViewOnScreen);
        // Removal happens after super.destroyPreview and regardless of keepViewOnScreen.
        container.removeView(previewView);
    }
}

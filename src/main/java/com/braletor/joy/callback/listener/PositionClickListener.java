package com.braletor.joy.callback.listener;

import android.view.View;

/**
 * The click listener the bindings put on their views: a click is handed to the binding's
 * {@link ClickCallback} with the number that tells the binding which view it was.
 */
public final class PositionClickListener implements View.OnClickListener {
    private final ClickCallback callback;
    private final int sourceId;

    public PositionClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(sourceId, view);
    }

    public interface ClickCallback {
        void onItemClick(int sourceId, View view);
    }
}

/*
 * Shows the refresh layout's states as a spinner beside a line of text. The refresh layout calls
 * onMoving while the list is dragged, onStateChanged on each state change and onFinish when the
 * refresh ends. The header only changes the text and the spinner's visibility and rotation.
 */
package com.evlaza.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlaza.common.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The pull-to-refresh header of the app's lists: a spinner and a line of text that tells to pull,
 * to let go, that it refreshes, and how it ended.
 */
public class PullRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * Milliseconds that onFinish hands back to the refresh layout as its delay before closing the
     * header, so the end text can be read.
     */
    private static final int FINISH_DELAY_MS = 400;

    private final ProgressBar progress;
    private final TextView title;

    public PullRefreshHeader(Context context) {
        this(context, null);
    }

    public PullRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 20 dp in pixels, used for the spinner's size and, halved, for the gap before the text.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        // The spinner stays hidden until a refresh starts.
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(size, size));
        title = new TextView(context);
        title.setText(R.string.refresh_header_pull);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = size / 2;
        addView(title, titleParams);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Turns the spinner with the drag: percent 0.5 gives 180 degrees.
        progress.setRotation(percent * 360f);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Other states, such as the finish states, fall through to default, so the text set by
        // onFinish is left standing.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                progress.setVisibility(GONE);
                title.setText(R.string.refresh_header_pull);
                break;
            // Only the text changes here; the spinner keeps whatever visibility it already had.
            case ReleaseToRefresh:
                title.setText(R.string.refresh_header_release);
                break;
            case Refreshing:
                progress.setVisibility(VISIBLE);
                title.setText(R.string.refresh_header_refreshing);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The spinner is hidden and the text reports success or failure before the delay is
        // returned.
        progress.setVisibility(GONE);
        title.setText(success ? R.string.refresh_header_finish : R.string.refresh_header_failed);
        return FINISH_DELAY_MS;
    }
}

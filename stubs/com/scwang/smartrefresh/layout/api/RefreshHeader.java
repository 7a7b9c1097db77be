// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: the view
// above the content that follows a pull-to-refresh.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    /** The header is pulled {@code percent} of its height (1 = fully shown). */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** @return how long (ms) the header stays shown before it closes */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}

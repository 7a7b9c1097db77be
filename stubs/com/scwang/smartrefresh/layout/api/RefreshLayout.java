// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: what
// callers and listeners see of the layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setRefreshHeader(RefreshHeader header, int width, int height);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Starts a refresh as if the user had pulled; false while one is running. */
    boolean autoRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshState getState();
}

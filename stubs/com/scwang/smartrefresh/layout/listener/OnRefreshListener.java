// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: told when
// the user pulled far enough (or autoRefresh ran); the listener ends it with finishRefresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

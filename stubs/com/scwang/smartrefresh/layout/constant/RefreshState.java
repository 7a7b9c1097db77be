// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: the states
// of a pull-to-refresh.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}

// Small stand-in for scwang SmartRefreshLayout 1.x, written for this project.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when a pull starts a refresh. */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}

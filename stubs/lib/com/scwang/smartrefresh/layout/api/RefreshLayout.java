// Small stand-in for scwang SmartRefreshLayout 1.x, written for this project.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A pull-to-refresh layout. */
public interface RefreshLayout {

    /**
     * Returns void in this stub; the library's RefreshLayout returns the layout so calls can be
     * chained.
     */
    void setOnRefreshListener(OnRefreshListener listener);

    /** Ends the refreshing state after delayed ms. */
    void finishRefresh(int delayed, boolean success);
}

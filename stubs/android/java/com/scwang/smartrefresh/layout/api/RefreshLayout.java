/* Stand-in for SmartRefreshLayout 1.0.x (not served by Maven Central): the layout interface handed to
   the listeners, with only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Sets both listeners at once. */
    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    /** Whether pulling up at the end of the content (or reaching it, see below) loads more. */
    RefreshLayout setEnableLoadmore(boolean enabled);

    /** Whether scrolling the content to its end starts a load by itself, without a pull. */
    RefreshLayout setEnableAutoLoadmore(boolean enabled);

    /** Ends a running refresh as a success. Does nothing when no refresh runs. */
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    /** Ends a running load as a success. Does nothing when no load runs. */
    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(boolean success);

    boolean isRefreshing();

    boolean isLoading();

    /** Shows the header and starts a refresh as if pulled; false when a refresh or load already runs. */
    boolean autoRefresh();
}

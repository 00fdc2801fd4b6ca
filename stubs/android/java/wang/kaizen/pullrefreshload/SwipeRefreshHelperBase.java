/* Stand-in for wang.kaizen pullrefreshload (not served by Maven Central): the logic the four
   helpers share. Pulling the SwipeRefreshLayout refreshes; reaching the end of the list loads
   more. Status: 0 = refreshing (the next notifyRefresh replaces the list), 1 = loading more (it
   appends), 2 = no more data (load-more is off until a refresh or a page with rows). */
package wang.kaizen.pullrefreshload;

import android.support.v4.widget.SwipeRefreshLayout;

import java.util.List;

abstract class SwipeRefreshHelperBase {

    static final int STATUS_REFRESH = 0;
    static final int STATUS_LOAD = 1;
    static final int STATUS_END = 2;

    private SwipeRefreshLayout refreshLayout;
    private int status = STATUS_REFRESH;
    /** Whether the watched view was at its end at the last check; a load starts on arriving there. */
    private boolean wasAtEnd;

    abstract void refresh();

    abstract void loadMore();

    void bind(SwipeRefreshLayout layout, int... colorResIds) {
        refreshLayout = layout;
        if (colorResIds != null && colorResIds.length > 0) {
            layout.setColorSchemeResources(colorResIds);
        }
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                status = STATUS_REFRESH;
                refresh();
            }
        });
    }

    /** Called by the subclass whenever its view scrolled; atEnd: it cannot scroll further down. */
    void onScrolled(boolean atEnd) {
        boolean arrived = atEnd && !wasAtEnd;
        wasAtEnd = atEnd;
        if (arrived && status != STATUS_END && !refreshLayout.isRefreshing()) {
            status = STATUS_LOAD;
            loadMore();
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Puts a page into list (replacing it after a refresh, appending otherwise) and ends the spinner. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void fill(List list, List data) {
        if (status == STATUS_REFRESH) {
            list.clear();
        }
        if (data != null && !data.isEmpty()) {
            list.addAll(data);
            if (status == STATUS_END) {
                status = STATUS_LOAD;
            }
        }
        refreshLayout.setRefreshing(false);
    }

    int getStatus() {
        return status;
    }
}

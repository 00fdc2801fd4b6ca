/* Stand-in for wang.kaizen pullrefreshload (not served by Maven Central): only the members this app calls.
   Pull-to-refresh plus load-more when a GridView is scrolled to its last row; pages count from 1. */
package wang.kaizen.pullrefreshload;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

public class GvSwipeRefreshHelper extends SwipeRefreshHelperBase {

    public interface OnSwipeRefreshListener {
        /** page is always 1. */
        void onRefresh(int page);

        /** page is the one after the last page that had rows. */
        void onLoad(int page);
    }

    private OnSwipeRefreshListener listener;
    private int pages;

    /** A new helper for one grid. */
    public static GvSwipeRefreshHelper get() {
        return new GvSwipeRefreshHelper();
    }

    public void create(SwipeRefreshLayout layout, AbsListView gridView, OnSwipeRefreshListener listener, int... colorResIds) {
        this.listener = listener;
        bind(layout, colorResIds);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState = SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    onScrolled(totalItemCount > 0 && !view.canScrollVertically(1));
                }
            }
        });
    }

    /** Adds a page to list (replacing it after a refresh), updates the adapter and stops the spinner. */
    @SuppressWarnings("rawtypes")
    public void notifyRefresh(BaseAdapter adapter, List list, List data) {
        if (data != null && !data.isEmpty()) {
            pages = getStatus() == STATUS_REFRESH ? 1 : pages + 1;
        }
        fill(list, data);
        adapter.notifyDataSetChanged();
    }

    @Override
    void refresh() {
        listener.onRefresh(1);
    }

    @Override
    void loadMore() {
        listener.onLoad(pages + 1);
    }
}

/* Stand-in for wang.kaizen pullrefreshload (not served by Maven Central): only the members this app calls.
   Pull-to-refresh plus load-more when a ListView is scrolled to its last row. */
package wang.kaizen.pullrefreshload;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

public class LvSwipeRefreshHelper extends SwipeRefreshHelperBase {

    public interface OnSwipeRefreshListener {
        void onRefresh();

        void onLoad();
    }

    private OnSwipeRefreshListener listener;

    public void create(SwipeRefreshLayout layout, AbsListView listView, OnSwipeRefreshListener listener, int... colorResIds) {
        this.listener = listener;
        bind(layout, colorResIds);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState = SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only a user's scroll counts; layout passes report IDLE.
                if (scrollState != SCROLL_STATE_IDLE) {
                    onScrolled(totalItemCount > 0 && !view.canScrollVertically(1));
                }
            }
        });
    }

    /** Adds a page to list (replacing it after a refresh), updates the adapter and stops the spinner. */
    @SuppressWarnings("rawtypes")
    public void notifyRefresh(BaseAdapter adapter, List list, List data) {
        fill(list, data);
        adapter.notifyDataSetChanged();
    }

    @Override
    void refresh() {
        listener.onRefresh();
    }

    @Override
    void loadMore() {
        listener.onLoad();
    }
}

/* Stand-in for wang.kaizen pullrefreshload (not served by Maven Central): only the members this app calls.
   Pull-to-refresh plus load-more when a RecyclerView is scrolled to its end. */
package wang.kaizen.pullrefreshload;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public class RcSwipeRefreshHelper extends SwipeRefreshHelperBase {

    public interface OnSwipeRefreshListener {
        void onRefresh();

        void onLoad();
    }

    private OnSwipeRefreshListener listener;

    public void create(SwipeRefreshLayout layout, RecyclerView recyclerView, OnSwipeRefreshListener listener, int... colorResIds) {
        this.listener = listener;
        bind(layout, colorResIds);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy == 0 is a layout pass (e.g. new rows), not the user scrolling.
                if (dy > 0) {
                    RcSwipeRefreshHelper.this.onScrolled(!view.canScrollVertically(1));
                } else if (dy < 0) {
                    RcSwipeRefreshHelper.this.onScrolled(false);
                }
            }
        });
    }

    /** Adds a page to list (replacing it after a refresh), updates the adapter and stops the spinner. */
    @SuppressWarnings("rawtypes")
    public void notifyRefresh(RecyclerView.Adapter adapter, List list, List data) {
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

/* Stand-in for wang.kaizen pullrefreshload (not served by Maven Central): only the members this app calls.
   Pull-to-refresh plus load-more when a ScrollView (holding non-scrolling lists) reaches its bottom. */
package wang.kaizen.pullrefreshload;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ScrollView;

import java.util.List;

public class SvSwipeRefreshHelper extends SwipeRefreshHelperBase {

    public interface OnSwipeRefreshListener {
        void onRefresh();

        void onLoad();
    }

    private OnSwipeRefreshListener listener;
    private int lastScrollY;

    public void create(SwipeRefreshLayout layout, final ScrollView scrollView, OnSwipeRefreshListener listener, int... colorResIds) {
        this.listener = listener;
        bind(layout, colorResIds);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int y = scrollView.getScrollY();
                if (y != lastScrollY) {
                    onScrolled(y > lastScrollY && !scrollView.canScrollVertically(1));
                    lastScrollY = y;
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

/*
 * ListView with a pull-to-refresh header and a load-more footer, both plain TextViews.
 * onTouchEvent moves the header through done, pull, release and refreshing by changing its top
 * padding, and calls onRefresh on a release past the header height. The list stays in refreshing
 * until onRefreshComplete. Load more starts from a footer click or when scrolling stops with the
 * last row visible, is guarded by the flags below, and ends with onLoadMoreComplete or
 * setNoMoreData.
 */
package com.tortelin.czeducation.downtool;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 头部（下拉刷新提示）始终是第 0 行，数据从第 1 行开始；底部是“加载更多”提示。
 * 刷新或加载结束后调用 onRefreshComplete / onLoadMoreComplete，没有更多数据时调用 setNoMoreData。
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    //下拉状态
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;//下拉刷新
    private static final int STATE_RELEASE = 2;//松开刷新
    private static final int STATE_REFRESHING = 3;//正在刷新
    //下拉距离和头部露出高度的比例
    private static final int RATIO = 3;

    private TextView headerView;
    private TextView footerView;
    /**
     * 50 dp in px; the header is hidden by a top padding of minus this value.
     */
    private int headerHeight;

    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean isLoadingMore = false;
    /**
     * Set by setNoMoreData and cleared only by onRefreshComplete; while it is set, load more does
     * nothing.
     */
    private boolean noMoreData = false;

    private int refreshState = STATE_DONE;
    /**
     * Y where the pull began, or -1 when the list was not at its top; set on down, or on the first
     * move that finds the top.
     */
    private float startY = -1;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public RefreshListView(Context context) {
        super(context);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        headerView = createTip(context);
        // createTip fixes the height, so lifting the min and max lets the header's height follow
        // its padding, and the negative top padding can hide it.
        headerView.setMinHeight(0);
        headerView.setMaxHeight(Integer.MAX_VALUE);
        headerView.setText("下拉刷新");
        headerView.setPadding(0, -headerHeight, 0, 0);
        // Not selectable; as the first header it takes position 0 of the list.
        addHeaderView(headerView, null, false);

        footerView = createTip(context);
        footerView.setText("加载更多");
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer keeps its fixed height and is counted in getCount, which onScrollStateChanged
        // relies on.
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    private TextView createTip(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setHeight(headerHeight);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(0xff999999);
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        // Hiding the footer does not by itself stop scroll-triggered loads; the canLoadMore flag
        // does.
        footerView.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新结束
     */
    public void onRefreshComplete() {
        refreshState = STATE_DONE;
        // A refresh also allows loading more again, since it clears the no-more state.
        noMoreData = false;
        headerView.setText("下拉刷新");
        headerView.setPadding(0, -headerHeight, 0, 0);
        if (canLoadMore) {
            footerView.setText("加载更多");
        }
    }

    /**
     * 加载更多结束
     */
    public void onLoadMoreComplete() {
        isLoadingMore = false;
        // Keeps the no-more text if setNoMoreData was called first.
        if (!noMoreData) {
            footerView.setText("加载更多");
        }
    }

    /**
     * 没有更多数据了
     */
    public void setNoMoreData() {
        noMoreData = true;
        isLoadingMore = false;
        footerView.setText("没有更多数据了");
    }

    private void startLoadMore() {
        // Skips when disabled, already loading, out of data or refreshing, so repeated triggers
        // make one onLoadMore call until it completes.
        if (!canLoadMore || isLoadingMore || noMoreData || refreshState == STATE_REFRESHING) {
            return;
        }
        isLoadingMore = true;
        footerView.setText("正在加载...");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While refreshing or disabled, pulls are not tracked and the list scrolls normally.
        if (canRefresh && refreshState != STATE_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Records the start only if the header row is in view; otherwise the pull can
                    // still start later in the same gesture.
                    startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (startY < 0 && getFirstVisiblePosition() == 0) {
                        startY = ev.getY();
                    }
                    if (startY >= 0) {
                        // Example: with headerHeight 150 px, a 300 px drag gives shown 100, a top
                        // padding of -50 and the pull state; a 450 px drag gives 150 and the
                        // release state.
                        int shown = (int) (ev.getY() - startY) / RATIO;
                        if (shown > 0) {
                            if (refreshState == STATE_DONE) {
                                // On the first pulling move, a cancelled copy goes to ListView so
                                // it drops its own scroll and press tracking; the pull moves are
                                // then consumed by returning true.
                                MotionEvent cancel = MotionEvent.obtain(ev);
                                cancel.setAction(MotionEvent.ACTION_CANCEL);
                                super.onTouchEvent(cancel);
                                cancel.recycle();
                            }
                            headerView.setPadding(0, shown - headerHeight, 0, 0);
                            if (shown >= headerHeight) {
                                refreshState = STATE_RELEASE;
                                headerView.setText("松开刷新");
                            } else {
                                refreshState = STATE_PULL;
                                headerView.setText("下拉刷新");
                            }
                            // Keeps the header row at the top while its height changes.
                            setSelection(0);
                            return true;
                        } else if (refreshState != STATE_DONE) {
                            refreshState = STATE_DONE;
                            headerView.setPadding(0, -headerHeight, 0, 0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release past the header height starts a refresh with the header fully
                    // shown; a shorter pull just hides it.
                    startY = -1;
                    if (refreshState == STATE_RELEASE) {
                        refreshState = STATE_REFRESHING;
                        headerView.setText("正在刷新...");
                        headerView.setPadding(0, 0, 0, 0);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    } else if (refreshState == STATE_PULL) {
                        refreshState = STATE_DONE;
                        headerView.setPadding(0, -headerHeight, 0, 0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滑到底部停下时加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

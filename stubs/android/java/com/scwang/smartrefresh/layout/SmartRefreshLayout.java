/* Stand-in for SmartRefreshLayout 1.0.x (not served by Maven Central): only the members this app calls.
   A FrameLayout around the content: pulling down at the top refreshes, pulling up at the end (or,
   when auto loadmore is on, scrolling to the end) loads more; a text header/footer shows the state. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final int touchSlop;
    private final int indicatorHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    /**
     * No setter changes this field, so pull-down refresh can't be switched off in this stub,
     * unlike the library's layout, which offers setEnableRefresh.
     */
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;

    private int state = IDLE;
    private float offset;
    private String hint = "";
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private float lastTouchY;
    /** The finger last moved up, i.e. the content was scrolled towards its end. */
    private boolean fingerMovedUp;
    private boolean couldScrollDown;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadmore();
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        textPaint.setColor(0xFF666666);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enabled) {
        enableLoadmore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enabled) {
        enableAutoLoadmore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
            hint = success ? "刷新完成" : "刷新失败";
            animateTo(0, 300);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
            hint = success ? "加载完成" : "加载失败";
            animateTo(0, 300);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == LOADING;
    }

    @Override
    public boolean autoRefresh() {
        if (state == REFRESHING || state == LOADING) {
            return false;
        }
        beginRefresh();
        return true;
    }

    // ---- state changes ----

    private void beginRefresh() {
        state = REFRESHING;
        hint = "正在刷新...";
        animateTo(indicatorHeight, 0);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void beginLoadmore() {
        state = LOADING;
        hint = "正在加载...";
        animateTo(-indicatorHeight, 0);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    private void release() {
        if (state == DRAG_DOWN && offset >= indicatorHeight) {
            beginRefresh();
        } else if (state == DRAG_UP && -offset >= indicatorHeight) {
            beginLoadmore();
        } else if (state == DRAG_DOWN || state == DRAG_UP) {
            state = IDLE;
            animateTo(0, 0);
        }
    }

    private void animateTo(float target, long delay) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        if (state == DRAG_DOWN) {
            hint = offset >= indicatorHeight ? "释放立即刷新" : "下拉可以刷新";
        } else if (state == DRAG_UP) {
            hint = -offset >= indicatorHeight ? "释放立即加载" : "上拉加载更多";
        }
        invalidate();
    }

    // ---- drawing the header / footer text in the uncovered strip ----

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0 || hint.isEmpty()) {
            return;
        }
        float centre = offset > 0 ? offset / 2 : getHeight() + offset / 2;
        float baseline = centre - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(hint, getWidth() / 2f, baseline, textPaint);
    }

    // ---- touch: pulls at the top and at the end ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - lastTouchY;
            if (Math.abs(dy) > touchSlop) {
                fingerMovedUp = dy < 0;
                lastTouchY = ev.getY();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This stub detects pulls only by intercepting touch events. The library's layout also takes
     * part in nested scrolling as a NestedScrollingParent, which this stub does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getX() - downX, ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return enableRefresh || enableLoadmore;
            case MotionEvent.ACTION_MOVE:
                if (state != DRAG_DOWN && state != DRAG_UP
                        && !startDrag(ev.getX() - downX, ev.getY() - downY)) {
                    return true;
                }
                float pulled = (ev.getY() - downY) / 2;
                setOffset(state == DRAG_DOWN ? Math.max(0, pulled) : Math.min(0, pulled));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private boolean startDrag(float dx, float dy) {
        if (state != IDLE || isAnimating() || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && enableRefresh && !canScrollAtDown(-1)) {
            state = DRAG_DOWN;
            downY += touchSlop;
        } else if (dy < 0 && enableLoadmore && !canScrollAtDown(1)) {
            state = DRAG_UP;
            downY -= touchSlop;
        } else {
            return false;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /** Whether the view under the touch-down point (or one of its ancestors inside us) can still scroll. */
    private boolean canScrollAtDown(int direction) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float x = downX - child.getLeft();
            float y = downY - child.getTop() - child.getTranslationY();
            if (child.getVisibility() == VISIBLE && x >= 0 && y >= 0
                    && x < child.getWidth() && y < child.getHeight()) {
                return canScrollAt(child, direction, x, y);
            }
        }
        return false;
    }

    private static boolean canScrollAt(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + view.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + view.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0
                        && cx < child.getWidth() && cy < child.getHeight()
                        && canScrollAt(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- auto loadmore: the content was scrolled by the user to its end ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void checkAutoLoadmore() {
        boolean canScrollDown = false;
        for (int i = 0; i < getChildCount() && !canScrollDown; i++) {
            canScrollDown = canScrollDown(getChildAt(i));
        }
        if (couldScrollDown && !canScrollDown && fingerMovedUp && state == IDLE
                && enableLoadmore && enableAutoLoadmore && !isAnimating()) {
            fingerMovedUp = false;
            beginLoadmore();
        }
        couldScrollDown = canScrollDown;
    }

    private static boolean canScrollDown(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(1)) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView) && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollDown(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * A ScrollView that reports each scroll change to up to three optional listeners in a fixed order.
 * First comes the plain position callback, then the ScrollViewListener, which also receives this
 * view, then a bottom check. Each listener is set on its own, and any left null is skipped.
 */
package com.tortelin.czeducation.customWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.tortelin.czeducation.com.pelvizo.customgridview.OnScrollToBottomListener;
import com.tortelin.czeducation.com.pelvizo.customgridview.ScrollViewListener;

/**
 * 可以监听滚动位置的 ScrollView（用于随滚动改变标题栏透明度）。
 */
public class ObservableScrollView extends ScrollView {

    /**
     * 滚动回调，参数同 View.onScrollChanged：l、t 为当前滚动位置，oldL、oldT 为之前的位置
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldL, int oldT);
    }

    private OnScrollChangedListener onScrollChangedListener;
    //带控件本身的滚动监听、滚动到底部监听（做题页的评论列表用来加载下一页）
    private ScrollViewListener scrollViewListener;
    private OnScrollToBottomListener onScrollToBottomListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        this.onScrollToBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        // Runs on every scroll change, not only when the bottom is first reached, so the listener
        // gets true repeatedly while at the bottom and false elsewhere. Example: a view height of
        // 800 and content of 2000 give true once t reaches 1200.
        if (onScrollToBottomListener != null && getChildCount() > 0) {
            //内容底部已进入可见区域即为到底
            boolean isBottom = t + getHeight() >= getChildAt(0).getMeasuredHeight();
            onScrollToBottomListener.onScrollBottomListener(isBottom);
        }
    }
}

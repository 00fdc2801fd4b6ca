/* Stand-in for MZBannerView (not served by Maven Central): only the members this app calls.
   A looping ViewPager of MZViewHolder pages with drawn indicator dots; start()/pause() control
   turning to the next page every few seconds. */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {

    public interface BannerPageClickListener {
        /** position indexes the list given to setPages. */
        void onPageClick(View view, int position);
    }

    private static final int LOOPS = 300;
    private static final long TURN_DELAY = 3000;

    private final ViewPager viewPager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> datas = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener pageClickListener;
    private boolean playing;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (playing && datas.size() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < viewPager.getAdapter().getCount() ? next : startPosition(), true);
                postDelayed(this, TURN_DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        // Only attrs is passed on to FrameLayout; the library's own XML attributes, such as
        // canLoop or open_mz_mode, are not read in this stub.
        super(context, attrs);
        // This stub builds a plain full-width ViewPager with no page transformer or side margins,
        // so the library's Meizu-style mode, where neighbouring pages show scaled down at the
        // sides, is not imitated.
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    /** Shows one page per item of datas (the list is copied), each built by a new holder from creator. */
    public void setPages(List<T> datas, MZHolderCreator creator) {
        this.creator = creator;
        this.datas = new ArrayList<>(datas);
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(startPosition(), false);
        invalidate();
    }

    /** Starts (or restarts) turning the pages. */
    public void start() {
        playing = true;
        removeCallbacks(turnTask);
        postDelayed(turnTask, TURN_DELAY);
    }

    /** Stops turning the pages until the next start(). */
    public void pause() {
        playing = false;
        removeCallbacks(turnTask);
    }

    private int startPosition() {
        int size = datas.size();
        return size > 1 ? size * (LOOPS / 2) : 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int size = datas.size();
        if (size < 2) {
            return;
        }
        // The indicator is drawn here as fixed white dots near the bottom edge, unlike the
        // library, which shows indicator drawables that setIndicatorRes can change and
        // setIndicatorVisible can hide.
        float radius = dp(3);
        float gap = dp(8);
        float y = getHeight() - dp(10);
        float x = (getWidth() - (size - 1) * (2 * radius + gap)) / 2;
        int current = viewPager.getCurrentItem() % size;
        for (int i = 0; i < size; i++) {
            dotPaint.setColor(i == current ? 0xFFFFFFFF : 0x88FFFFFF);
            canvas.drawCircle(x, y, radius, dotPaint);
            x += 2 * radius + gap;
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turnTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && playing) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, TURN_DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, TURN_DELAY);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size() > 1 ? datas.size() * LOOPS : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % datas.size();
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(getContext());
            holder.onBind(getContext(), index, datas.get(index));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

/*
 * ViewPager that can be switched from normal swiping to a mode where leftward finger moves are
 * dropped. isCanScroll starts true, so it behaves like a plain ViewPager until
 * setScrollble(false). In that mode, dispatchTouchEvent consumes leftward ACTION_MOVE events.
 * Every other event still goes to the normal dispatch.
 */
package com.tortelin.czeducation.com.pelvizo.customgridview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 是否可以滑动的viewpager
 * 原理：
 * 继承ViewPager，重写dispatchTouchEvent（）
 */

public class CanotSlidingViewpager extends ViewPager {

	public CanotSlidingViewpager(Context context) {
		super(context);
	}

	public CanotSlidingViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 表示是否可以进行手势滑动，true为可以，false为不可以
	 */
	private boolean isCanScroll = true;
	private float beforeX;


	/**
	 * 手势处理
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		boolean result = true;
		// 如果可以滑动，直接交给父类处理手势
		if (isCanScroll) {
			result = super.dispatchTouchEvent(ev);
		} else {
			switch (ev.getAction()) {

				//记录下按下时的位置作为一个基值
			case MotionEvent.ACTION_DOWN:
				beforeX = ev.getX();
				break;


				//判断移动点的位置是否小于基值，如果是则拦截事件，使其不能传递到子view
			case MotionEvent.ACTION_MOVE:
				// Example: a press at x=300 and a move to x=280 give -20, so the event is consumed
				// and never dispatched. beforeX stays 300, so later moves are compared with the
				// last move that was let through.
				if((ev.getX()-beforeX)< 0){
					return true;
				}
				// The base advances only on moves that were let through.
				beforeX = ev.getX();
				break;

			}
			result = super.dispatchTouchEvent(ev);

		}
		return result;
	}

	/**
	 * 设置是否允许手势
	 * 
	 * @param scrollble
	 *            false表示不允许手势滑动，true表示允许
	 */
	public void setScrollble(boolean scrollble) {
		this.isCanScroll = scrollble;
	}
	
	/**
	 * 返回当前是否可以手势滑动
	 * 
	 * @return false表示不可以，true表示可以
	 */
	public boolean isScrollble() {
		return this.isCanScroll;
	}

}

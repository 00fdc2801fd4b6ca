/*
 * Callback that reports whether a scrolled view is at its bottom.
 */
package com.tortelin.czeducation.com.pelvizo.customgridview;

public interface OnScrollToBottomListener {
	/**
	*
	* @param isBottom true为到底部,false为不在底部
	*/
	public void onScrollBottomListener(boolean isBottom);

}

package com.tortelin.czeducation.com.pelvizo.customgridview;

/*
 * ScrollView滑动监听类
 */

public interface ScrollViewListener {

    /**
     * Gets the new offsets x, y together with the previous oldx, oldy.
     */
    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}

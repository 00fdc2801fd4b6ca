/*
 * Callback that receives an ObservableScrollView together with its new and old scroll offsets.
 */
package com.tortelin.czeducation.com.pelvizo.customgridview;

import com.tortelin.czeducation.customWidget.ObservableScrollView;

/*
 * ScrollView滑动监听类
 */

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}

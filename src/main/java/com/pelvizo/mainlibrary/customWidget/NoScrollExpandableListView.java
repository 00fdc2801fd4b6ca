/*
 * Makes an ExpandableListView measure itself at the full height of all its rows, so a scrolling
 * parent such as a ScrollView scrolls it as one block rather than the list scrolling inside
 * itself.
 */
package com.pelvizo.mainlibrary.customWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 不滚动的 ExpandableListView：高度按全部内容展开，用在 ScrollView 等可滚动布局中。
 */
public class NoScrollExpandableListView extends ExpandableListView {

    public NoScrollExpandableListView(Context context) {
        super(context);
    }

    public NoScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the list report the total height of its rows. The value is
        // shifted right by two because the top two bits of a MeasureSpec hold the mode, and a
        // larger size would spill into them.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

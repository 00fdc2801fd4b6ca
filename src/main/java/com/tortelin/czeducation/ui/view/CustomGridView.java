/*
 * Uses the expand-to-content measuring of NoScrollGridView unchanged; the class only adds the
 * three standard View constructors so layouts can inflate it under this name.
 */
package com.tortelin.czeducation.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tortelin.czeducation.ui.diy.NoScrollGridView;

/**
 * 放在 ScrollView 里按内容展开、不滚动的 GridView，同 ui.diy.NoScrollGridView
 */
public class CustomGridView extends NoScrollGridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Adds a helper to BaseActivity that sets a header's title and gives its back button an
 * OnHeaderLayoutBackClick listener.
 */
package com.tortelin.czeducation.activities;

import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

public class BaseActivityT extends BaseActivity {

    public void initHeaderLayout(DefaultHeaderLayout headerLayout,String titleStr) {
        headerLayout.setTitle(titleStr);
        headerLayout.setOnBackClickListener(new OnHeaderLayoutBackClick());
    }
}

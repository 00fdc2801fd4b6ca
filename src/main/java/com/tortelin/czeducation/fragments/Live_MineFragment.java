/*
 * Fragment whose layout id is 0 and whose init and lazy-load hooks do nothing.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;

import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;

public class Live_MineFragment extends BaseFragment {

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {

    }


}

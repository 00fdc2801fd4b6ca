/*
 * Minimal fragment that only supplies its layout, with no event setup or lazy loading.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;

public class TestFragment extends BaseFragment {
    @Override
    public int getContentViewId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {

    }
}

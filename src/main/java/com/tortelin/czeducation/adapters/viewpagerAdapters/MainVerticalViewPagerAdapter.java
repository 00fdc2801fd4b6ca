/*
 * Adds no behaviour of its own: it passes the manager and the fragment list to
 * NormalViewPagerAdapter, which supplies item ids, positions and removal of replaced pages.
 */
package com.tortelin.czeducation.adapters.viewpagerAdapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 首页上下滚动消息（VerticalViewPager）的适配器，每页是一个消息 fragment，数据更新时用 setFragments 整体替换。
 */
public class MainVerticalViewPagerAdapter extends NormalViewPagerAdapter {

    public MainVerticalViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}

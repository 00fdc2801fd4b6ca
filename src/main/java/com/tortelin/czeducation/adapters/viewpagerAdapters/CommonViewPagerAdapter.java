/*
 * Adds tab titles on top of NormalViewPagerAdapter, keeping the titles list separate from the
 * fragments it pages through.
 */
package com.tortelin.czeducation.adapters.viewpagerAdapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 带标题的 Fragment 页面适配器（配合 TabLayout.setupWithViewPager 使用，标签文字取自 titles）。
 */
public class CommonViewPagerAdapter extends NormalViewPagerAdapter {

    private List<String> titles;

    public CommonViewPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list or a position outside it gives an empty title instead of an
        // exception, so titles may be shorter than the fragment list.
        return titles != null && position >= 0 && position < titles.size() ? titles.get(position) : "";
    }
}

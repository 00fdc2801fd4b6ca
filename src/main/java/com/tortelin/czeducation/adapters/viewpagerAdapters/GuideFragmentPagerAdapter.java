/*
 * Fixed three-page pager that builds a GuideFragment for each position through newInstance,
 * passing the page index.
 */
package com.tortelin.czeducation.adapters.viewpagerAdapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tortelin.czeducation.fragments.GuideFragment;

/**
 * 引导页适配器：三页 GuideFragment（第 0、1、2 页）。
 */
public class GuideFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 3;

    public GuideFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is already attached under that
        // position's item id, so a new instance is not made on every swipe.
        return GuideFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}

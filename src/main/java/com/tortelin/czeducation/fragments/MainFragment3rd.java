/*
 * Runs a live-section tab with a ViewPager of three Live_LivingFragment pages, created with
 * arguments "1", "2" and "3", and a row of three title tabs above it. Clicking a tab only moves
 * the pager. The pager's onPageSelected callback then recolors the tabs, so the highlight follows
 * swipes and clicks alike. The pager starts on the middle page.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewpagerAdapters.NormalViewPagerAdapter;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 首页3rd   直播主界面碎片
 */

public class MainFragment3rd extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.fragment_3rd_mineLayout_tv)
    TextView mineLayoutTv;
    @BindView(R.id.fragment_3rd_mineLayout_iv)
    ImageView mineLayoutIv;
    @BindView(R.id.fragment_3rd_liveLayout_tv)
    TextView liveLayoutTv;
    @BindView(R.id.fragment_3rd_liveLayout_iv)
    ImageView liveLayoutIv;
    @BindView(R.id.fragment_3rd_reviewLayout_tv)
    TextView reviewLayoutTv;
    @BindView(R.id.fragment_3rd_reviewLayout_iv)
    ImageView reviewLayoutIv;
    @BindView(R.id.fragment_3rd_viewpager)
    ViewPager viewpager;

    /**
     * Index 0, 1 and 2 match the mine, live and review tabs used in onViewClicked and
     * changeIndicate.
     */
    private List<Fragment> fragmentList;
    private NormalViewPagerAdapter viewPagerAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_3rd;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        fragmentList = new ArrayList<>();
        fragmentList.add(Live_LivingFragment.newInstance("1"));
        fragmentList.add(Live_LivingFragment.newInstance("2"));
        fragmentList.add(Live_LivingFragment.newInstance("3"));
        viewPagerAdapter = new NormalViewPagerAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(viewPagerAdapter);
        // A limit of 3 is at least pages minus one, so all three pages stay created and switching
        // tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(this);
        // The listener is added before this call, so selecting page 1 triggers onPageSelected and
        // highlights the live tab. Without that order, no tab would start highlighted.
        viewpager.setCurrentItem(1);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * The highlight is not changed here; it changes through onPageSelected once the pager moves,
     * and it does not change if the page is already current.
     */
    @OnClick({R.id.fragment_3rd_mineLayout, R.id.fragment_3rd_liveLayout, R.id.fragment_3rd_reviewLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_3rd_mineLayout:
                viewpager.setCurrentItem(0);
                break;
            case R.id.fragment_3rd_liveLayout:
                viewpager.setCurrentItem(1);
                break;
            case R.id.fragment_3rd_reviewLayout:
                viewpager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        changeIndicate(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * All three tabs are first reset to grey with hidden indicators, then only the tab at position
     * is turned green. A position outside 0..2 leaves every tab reset.
     */
    private void changeIndicate(int position) {
        mineLayoutTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c666666));
        liveLayoutTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c666666));
        reviewLayoutTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c666666));
        mineLayoutIv.setVisibility(View.GONE);
        liveLayoutIv.setVisibility(View.GONE);
        reviewLayoutIv.setVisibility(View.GONE);
        switch (position) {
            case 0:
                mineLayoutTv.setTextColor(ContextCompat.getColor(getContext(), R.color.pelvizo_green));
                mineLayoutIv.setVisibility(View.VISIBLE);
                break;
            case 1:
                liveLayoutTv.setTextColor(ContextCompat.getColor(getContext(), R.color.pelvizo_green));
                liveLayoutIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                reviewLayoutTv.setTextColor(ContextCompat.getColor(getContext(), R.color.pelvizo_green));
                reviewLayoutIv.setVisibility(View.VISIBLE);
                break;
        }
    }
}

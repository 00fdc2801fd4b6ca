/*
 * Shows the user's orders on three swipeable tabs. onCreate sets up the toolbar with a back
 * button, finds the TabLayout and ViewPager, then calls initEvent. initEvent gives the pager an
 * adapter that builds one FragmentOrder for each position in TITLES and then links the tabs to the
 * pager.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

/**
 * 我的订单：全部、未领取、已领取三页（FragmentOrder 第 0、1、2 页）
 */
public class MyOrderActivity extends BaseActivity {
    /**
     * TITLES sets both the page count and the tab labels. Reordering it changes which position,
     * and so which FragmentOrder page, sits under each label.
     */
    private static final String[] TITLES = {"全部", "未领取", "已领取"};

    private TabLayout tl;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage);
        ToolbarHelper.setup(this, "我的订单", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tl = (TabLayout) findViewById(R.id.tl_order);
        viewPager = (ViewPager) findViewById(R.id.vp_order);
        initEvent();
    }

    @Override
    protected void initEvent() {
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        // With a limit of TITLES.length - 1, which is 2 for three tabs, every page stays alive
        // once created, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(TITLES.length - 1);
        // Runs after setAdapter so the tabs are built from the adapter's three titles.
        tl.setupWithViewPager(viewPager);
    }

    /**
     * A static nested class, so it holds no reference to the activity; it reads only the static
     * TITLES.
     */
    static class OrderPagerAdapter extends FragmentPagerAdapter {

        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentOrder.newInstance(position);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}

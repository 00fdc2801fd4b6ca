/*
 * Shows the user's orders on two fixed tabs, with a MyCourseOrderFragment page and a
 * MyQuestionOrderFragment page in a ViewPager linked to a TabLayout. onCreate binds the views,
 * then sets the header title and back action, then builds the title and fragment lists and the
 * adapter. The two lists are filled in the same order, so each tab's title belongs to the page at
 * the same index.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewpagerAdapters.CommonViewPagerAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.fragments.MyCourseOrderFragment;
import com.tortelin.czeducation.fragments.MyQuestionOrderFragment;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.activity_my_order_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.activity_my_order_viewpager)
    ViewPager viewpager;
    @BindView(R.id.acitvity_my_order_tabLayout)
    TabLayout tabLayout;

    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private CommonViewPagerAdapter commonViewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        bindbutterknife();

        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("我的订单");
        // The header's back button behaves the same as the system back key.
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // The titles must be added in the same order as the fragments below, or the tab labels
        // would name the wrong pages.
        mTitleList.add("课程订单");
        mTitleList.add("习题订单");

        mFragmentList.add(new MyCourseOrderFragment());
        mFragmentList.add(new MyQuestionOrderFragment());

        // Fixed mode is used because there are always exactly two tabs, which share the width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        viewpager.setAdapter(commonViewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
    }
}

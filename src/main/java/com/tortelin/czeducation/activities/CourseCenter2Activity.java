/*
 * Shows a titled screen with three fixed tabs, each a CourseCenterFragment given a different
 * filter string, paged by a ViewPager that the TabLayout follows. The header title and a type id
 * come from the launching intent, and getTypeID exposes that id to code holding this activity.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewpagerAdapters.CommonViewPagerAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.fragments.CourseCenterFragment;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseCenter2Activity extends BaseActivity {

    @BindView(R.id.activity_course_center2_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.activity_course_center2_tablayout)
    TabLayout tablayout;
    @BindView(R.id.activity_course_center2_viewpager)
    ViewPager viewpager;
    private CommonViewPagerAdapter adapter;
    /**
     * Titles and fragments are paired by index, so both lists must keep the same order and length.
     */
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mViewList = new ArrayList<>();//页卡视图集合
    /**
     * Null until initEvent runs, and stays null if the intent carries no typeID extra.
     */
    private String typeID = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_center2);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        Intent intent=getIntent();
        String name =intent.getStringExtra("typeName");
        defaultHeaderLayout.setTitle(name);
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
        typeID = getIntent().getStringExtra("typeID");//获取上个界面传递过来的id
        //添加页卡标题
        mTitleList.add("全部");
        mTitleList.add("热门");
        mTitleList.add("名师");

        //添加页卡视图
        mViewList.add(new CourseCenterFragment("all"));
        mViewList.add(new CourseCenterFragment("热门"));
        mViewList.add(new CourseCenterFragment("名师"));

        // Fixed mode with fill gravity splits the width evenly among the three tabs.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);

        //viewpager加载adapter
        adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mTitleList, mViewList);
        viewpager.setAdapter(adapter);
        //TabLayout绑定viewPager,实现tab卡与viewPager卡联动
        tablayout.setupWithViewPager(viewpager);

    }
    public String getTypeID(){
        return typeID;
    }
}

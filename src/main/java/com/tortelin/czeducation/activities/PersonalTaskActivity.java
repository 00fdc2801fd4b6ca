/*
 * Shows a student's tasks in two swipeable tabs. initHeaderLayout reads the ids and start type
 * from the launch intent. initEvent, which must run after it, builds one PersonalTaskFragment per
 * tab and connects the ViewPager and TabLayout through CommonViewPagerAdapter. Tab titles depend
 * on the start type: 51 gives one pair of labels, every other value gives the other pair.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewpagerAdapters.CommonViewPagerAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.fragments.PersonalTaskFragment;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 个人学习任务
 */

public class PersonalTaskActivity extends BaseActivity {
    @BindView(R.id.activity_personal_task_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_personal_task_viewPager)
    ViewPager viewPager;
    @BindView(R.id.activity_personal_task_tabLayout)
    TabLayout tabLayout;

    private CommonViewPagerAdapter commonViewPagerAdapter;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private int studentId = 0;
    private int classId;
    private int userId = 0;
    /**
     * Used when the intent has no startType extra; here it only picks the tab labels, and it is
     * passed on unchanged to each fragment.
     */
    private int startType = 50;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_task);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        //获取参数
        Intent intent = getIntent();
        studentId = intent.getIntExtra("studentId", 0);
        classId = intent.getIntExtra("classId", 0);
        userId = intent.getIntExtra("userId", 0);
        startType = intent.getIntExtra("startType", 50);
        //配置页面
        headerLayout.setTitle("学习任务");
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mTitleList.add(startType == 51 ? "未完成" : "进行中");
        mTitleList.add(startType == 51 ? "已完成" : "已结束");
        // The fourth argument is the tab index, 0 or 1, in the same order as the titles added
        // above.
        mFragmentList.add(PersonalTaskFragment.newInstance(studentId, userId, classId, 0, startType));
        mFragmentList.add(PersonalTaskFragment.newInstance(studentId, userId, classId, 1, startType));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//固定模式
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);//所占比例由内容决定
        commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        viewPager.setAdapter(commonViewPagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed when swiping between
        // them.
        viewPager.setOffscreenPageLimit(2);
        // Called after setAdapter so the tabs are built from the adapter's pages, whose titles
        // come from mTitleList.
        tabLayout.setupWithViewPager(viewPager);
    }
}

/*
 * Shows two tabs of collected items, one for courses and one for questions. initEvent fills two
 * parallel lists, titles and fragments, and passes both to a CommonViewPagerAdapter.
 * setupWithViewPager then builds the tabs from the pager. The two lists must stay aligned, because
 * the same index gives a tab its label and its page.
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
import com.tortelin.czeducation.fragments.MyCourseCollectionFragment;
import com.tortelin.czeducation.fragments.MyQuestionCollectionFragment;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//我的收藏
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.activity_my_collection_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.acitvity_my_collection_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.activity_my_collection_viewpager)
    ViewPager viewpager;

    /**
     * The title at index i labels the fragment at index i in mFragmentList, so the two lists must
     * be appended in the same order.
     */
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();//页卡视图集合
    private CommonViewPagerAdapter commonViewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("我的收藏");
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
        //添加页卡标题
        mTitleList.add("收藏的课程");
        mTitleList.add("收藏的习题");
        mFragmentList.add(new MyCourseCollectionFragment());
        mFragmentList.add(new MyQuestionCollectionFragment());

        //设置tabLayout的模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        viewpager.setAdapter(commonViewPagerAdapter);
        // This must come after setAdapter, because setupWithViewPager creates the tabs from the
        // adapter's pages and titles, replacing any tabs already in tabLayout.
        tabLayout.setupWithViewPager(viewpager);
    }
}

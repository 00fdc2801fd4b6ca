/*
 * Shows the news and announcements lists as two swipeable pages under a tab strip. onCreate binds
 * views, then initHeaderLayout sets the toolbar up as the action bar with a back arrow, and
 * initEvent fills two parallel lists of titles and fragments, wraps them in CommonViewPagerAdapter
 * and links the tab strip to the pager.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewpagerAdapters.CommonViewPagerAdapter;
import com.tortelin.czeducation.fragments.AnnouncementListFragment;
import com.tortelin.czeducation.fragments.NewsListFragment;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//资讯、公告列表（首页消息滚动条进入）
public class NewsListActivity extends BaseActivity {
    @BindView(R.id.activity_news_list_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_news_list_viewpager)
    ViewPager viewPager;
    @BindView(R.id.acitvity_news_list_tabLayout)
    TabLayout tabLayout;

    /**
     * 标题和页面按下标一一对应
     */
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();//页卡视图集合
    private CommonViewPagerAdapter commonViewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        // initHeaderLayout and initEvent use the @BindView fields, so this call comes first.
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        toolbar.setTitle("资讯公告");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.icon_back_gray);
        // The back arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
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
        mTitleList.add("资讯");
        mTitleList.add("公告");
        // Same order as the titles: news first, announcements second.
        mFragmentList.add(new NewsListFragment());
        mFragmentList.add(new AnnouncementListFragment());

        // Fixed mode with center gravity lays out the two tabs together in the middle instead of
        // letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        viewPager.setAdapter(commonViewPagerAdapter);
        // Called after setAdapter, so the tabs are built for the pager's pages, and tapping a tab
        // and swiping stay in sync.
        tabLayout.setupWithViewPager(viewPager);
    }
}

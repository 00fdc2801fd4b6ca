/*
 * Shows the video categories under a parent id as tabbed pages. onCreate sets up the toolbar and
 * calls initEvent, which fetches the type list for the parentId extra on an IO thread and delivers
 * it on the main thread. On success the items are added to list, and setViewPager builds a
 * VideoFragmentPagerAdapter over it, links the TabLayout and hides the loading indicator. On
 * failure a toast is shown. Each page is a FragmentCodeVideo built from its position and the whole
 * list, and each tab title is that item's type name.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.NetWorkModel;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.fragment.FragmentCodeVideo;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CodeVideoActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tl)
    TabLayout tl;
    VideoFragmentPagerAdapter adapter;

    List<NetWorkBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    NetWorkModel mNetWorkModel;

    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_video);
        ButterKnife.bind(this);

        name = getIntent().getStringExtra("name");
        ToolbarHelper.setup(this, "视频课件", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();

    }

    @Override
    protected void initEvent() {
        // An absent parentId key reads as 0, so the request id becomes "0".
        String typeId = getIntent().getExtras().getInt("parentId") + "";
        mNetWorkModel = new NetWorkModel();
        mNetWorkModel.getTypeList(typeId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetWorkBean>() {
                               @Override
                               public void call(NetWorkBean netWorkBean) {
                                   // Items are appended to whatever list already holds; it is not
                                   // cleared first.
                                   list.addAll(netWorkBean.getResultMap().getDataList());
                                   setViewPager();
                               }
                           }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showToast(mcontext, "网络错误", 3000);
                                hideLoading();
                            }
                        }

                );

    }

    private void setViewPager() {

        // The adapter receives the activity's list, so page count, pages and titles all come from
        // the fetched items.
        adapter = new VideoFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // One less than the page count keeps every visited page alive: 3 types give 2. An empty
        // list gives -1, which ViewPager raises to its default of 1.
        viewPager.setOffscreenPageLimit(list.size() - 1);
        tl.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。
        // 5 or more types make the tabs scroll, and up to 4 stay fixed.
        if (list.size() > 4) {
            tl.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tl.setTabMode(TabLayout.MODE_FIXED);
        }
        tl.setTabsFromPagerAdapter(adapter);//给Tabs设置适配器
        hideLoading();
    }


    /**
     * getCount, getItem and getPageTitle all index the same list, so each position has one page
     * and one title.
     */
    class VideoFragmentPagerAdapter extends FragmentPagerAdapter {

        List<NetWorkBean.ResultMapBean.DataListBean> list = new ArrayList<>();

        public VideoFragmentPagerAdapter(FragmentManager fm, List<NetWorkBean.ResultMapBean.DataListBean> list) {
            super(fm);
            // The caller's list replaces the empty list from the field initializer.
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Called when the FragmentManager has no fragment for this position yet. The new
            // fragment gets the whole list plus its index.
            return FragmentCodeVideo.newInstance(position, list);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label comes from the same list entry the page was built from.
            return list.get(position).getTypeName();
        }
    }

}

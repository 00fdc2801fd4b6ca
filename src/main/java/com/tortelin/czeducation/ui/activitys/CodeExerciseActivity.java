/*
 * Shows the exercise categories under a parent id as swipeable tabbed pages. onCreate reads the
 * intent, sets up the toolbar with a back button and calls initEvent. initEvent shows a loading
 * indicator and fetches the type list on an IO thread. The result arrives on the main thread,
 * replaces the contents of list and calls setViewPager, which builds a CodeFragAdapter over list,
 * links the TabLayout and hides the loading indicator. A failed request shows a toast and hides
 * the indicator instead.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.NetWorkModel;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.adapter.CodeFragAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CodeExerciseActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tl)
    TabLayout tl;
    NetWorkModel mNetWorkModel;
    /**
     * Holds the fetched categories. Each success refills it before setViewPager hands it to a new
     * CodeFragAdapter.
     */
    List<NetWorkBean.ResultMapBean.DataListBean> list = new ArrayList<>();

    String name;
    int comboId;
    int parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_exercise);
        ButterKnife.bind(this);

        name = getIntent().getStringExtra("name");
        comboId = getIntent().getExtras().getInt("comboId");
        ToolbarHelper.setup(this, "习题练习", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {
        showLoading();

        // The int extra becomes the string id for the request. An absent key reads as 0, giving
        // "0".
        String typeId = getIntent().getExtras().getInt("parentId") + "";
        mNetWorkModel = new NetWorkModel();
        mNetWorkModel.getTypeList(typeId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetWorkBean>() {
                               @Override
                               public void call(NetWorkBean netWorkBean) {
                                   // Clearing first means a repeated delivery replaces the pages
                                   // instead of appending duplicates.
                                   list.clear();
                                   list.addAll(netWorkBean.getResultMap().getDataList());

                                   setViewPager();
                               }
                           }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The toast lasts 3000 ms. Hiding the loading indicator here keeps
                                // it from staying up after a failure.
                                showToast(mcontext, "网络错误", 3000);
                                hideLoading();
                            }
                        }

                );

    }

    private void setViewPager() {
        CodeFragAdapter adapter = new CodeFragAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // Keeps every page except the current one alive: 5 categories give a limit of 4. An empty
        // list gives -1, which ViewPager raises to its default of 1.
        viewPager.setOffscreenPageLimit(list.size() - 1);
        tl.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。
        // Up to 4 tabs share the width as fixed tabs, and 5 or more scroll.
        if (list.size() > 4) {
            tl.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tl.setTabMode(TabLayout.MODE_FIXED);
        }
        tl.setTabsFromPagerAdapter(adapter);//给Tabs设置适配器

        // The loading indicator is hidden only after the pages and tabs are in place.
        hideLoading();
    }


}

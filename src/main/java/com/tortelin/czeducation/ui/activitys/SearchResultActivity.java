/*
 * Shows a toolbar with a back button, reads the search term from the starting Intent and asks
 * BaseModel's API for matching results over the network. The request runs on an IO thread and
 * delivers on the main thread. Both the success and the error path hide the loading indicator, and
 * the error path also shows a toast.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.BannerBean;
import com.tortelin.czeducation.ui.adapter.MyCollectAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchResultActivity extends BaseActivity {


    @Bind(R.id.lv_search_result)
    ListView lvSearchResult;
    private MyCollectAdapter mAdapter;
    BaseModel baseModel;
    String searchName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "搜索结果", R.mipmap.icon_back_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        initEvent();
    }

    @Override
    protected void initEvent() {
        baseModel = new BaseModel();
        // The extra key must match the one the launching screen puts; getStringExtra returns null
        // when the extra is absent, which replaces the empty default.
        searchName = getIntent().getStringExtra("searchName");
        baseModel.getAPi().searchQuickInformation(searchName)
                .compose(this.<BannerBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BannerBean>() {
                    @Override
                    public void call(BannerBean bannerBean) {
                        hideLoading();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }
                });
    }



}

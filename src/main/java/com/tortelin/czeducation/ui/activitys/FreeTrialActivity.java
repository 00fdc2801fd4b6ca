/*
 * Shows a paged list of free trial courses with pull-to-refresh and load-more. initEvent sets up
 * the refresh helper, toolbar and adapter over one shared list, gives BaseModel the stored token,
 * and loads the first page with an empty id. Each non-empty response stores its minId as the
 * cursor for the next page and passes its items, with the adapter and list, to the helper's
 * notifyRefresh. onRefresh empties the list and requests again with an empty id, while onLoad
 * continues from the stored minId.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CourseBean;
import com.tortelin.czeducation.ui.adapter.FreeCourseGvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollListView;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.LvSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class FreeTrialActivity extends BaseActivity implements LvSwipeRefreshHelper.OnSwipeRefreshListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gv)
    NoScrollListView gv;
    @Bind(R.id.sr)
    VerticalSwipeRefreshLayout sr;

    FreeCourseGvAdapter adapter;
    LvSwipeRefreshHelper lvSwipeRefreshHelper;
    /**
     * Paging cursor taken from the last non-empty response. The empty string is what the first
     * load and a refresh send.
     */
    String minId;
    /**
     * Backing list shared with the adapter. onRefresh clears it, and notifyRefresh receives it
     * with each new page.
     */
    List<CourseBean.ResultMapBean.DataListBean> reList = new ArrayList<>();
    BaseModel baseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_trial);
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        lvSwipeRefreshHelper = new LvSwipeRefreshHelper();
        lvSwipeRefreshHelper.create(sr,gv,this, R.color.blue);
        baseModel = new BaseModel();
        ToolbarHelper.setup(this, "免费试听", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new FreeCourseGvAdapter(this,reList);
        gv.setAdapter(adapter);
        // The stored token is handed to baseModel before the first load is requested.
        baseModel.setToken(SP.getToken(mcontext),this);
        showLoading();
        initData("");
    }

    /**
     * On error, the exception's message is shown and both the refresh spinner and the loading
     * indicator are stopped. onCompleted does nothing.
     */
    private void initData(String id) {
        baseModel.getAPi()
                .getNotChargeLessonList(id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(mcontext,e.getMessage(),3000);
                        sr.setRefreshing(false);
                        hideLoading();
                    }

                    @Override
                    public void onNext(CourseBean courseBean) {
                        // An empty page leaves minId and the list unchanged, so a later load asks
                        // again from the same cursor. Both indicators are stopped either way.
                        if(courseBean.getResultMap().getDataList().size()!=0){
                            minId = courseBean.getResultMap().getMinId();
                            lvSwipeRefreshHelper.notifyRefresh(adapter,reList,courseBean.getResultMap().getDataList());
                        }
                        hideLoading();
                        sr.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The list is emptied and the adapter notified before the first page is requested again
        // with an empty cursor.
        minId = "";
        reList.clear();
        adapter.notifyDataSetChanged();
        initData(minId);
    }

    @Override
    public void onLoad() {
        initData(minId);
    }
}

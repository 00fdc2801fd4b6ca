/*
 * Lists the daily exercise items from DailyExerciseActivityPresenter, with a pull-to-refresh that
 * reloads the whole list and no paging. initEvent registers the refresh listener, wires dataList
 * into the adapter, shows loading and makes the first dailyPractice request. The activity is the
 * presenter's callback, so replies return through loadDataSucceed or loadDataFailed. Tapping the
 * interest image opens MyInterestActivity for a result under request code 60, and any return with
 * that code triggers a reload.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.DailyExerciseAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.DailyExerciseActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.DailyExerciseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日一练
 */

public class DailyExerciseActivity extends BaseActivity implements ICommonCallback<List<DailyExerciseModel>>, OnRecyclerViewItemClickListener ,OnRefreshListener{
    private DailyExerciseAdapter adapter;
    /**
     * Shared with the adapter from initEvent on; changes are made in place and followed by
     * notifyDataSetChanged.
     */
    private List<DailyExerciseModel> dataList ;
    private DailyExerciseActivityPresenter presenter ;
    @BindView(R.id.activity_daily_exercise_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.activity_daily_exercise_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.activity_daily_exercise_stateful_layout)
    StatefulLayout statefulLayout;
    @BindView(R.id.activity_daily_exercise_smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_exercise);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("每日一练");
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
        refreshLayout.setOnRefreshListener(this);
        dataList = new ArrayList<>();
        adapter = new DailyExerciseAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        statefulLayout.showLoading();
        presenter = new DailyExerciseActivityPresenter(this ,this);
        presenter.dailyPractice();
    }

    @OnClick(R.id.activity_daily_exercise_choose_interest_image)
    public void onViewClicked() {
        Intent intent = new Intent(this, MyInterestActivity.class);
        // 60 is the request code that onActivityResult checks before reloading.
        startActivityForResult(intent,60);
    }

    @Override
    public void loadDataSucceed(List<DailyExerciseModel> data) {
        // A null or empty reply shows the empty view; only the other branch replaces the contents
        // of dataList.
        if(data == null  || data.size() == 0){
            statefulLayout.showEmpty();
        }else {
            statefulLayout.showContent();
            dataList.clear();
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
        // Called after either branch, and also in loadDataFailed, so the refresh layout goes to
        // hideLoadingRefresh whatever the outcome.
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadDataFailed(String message) {
        statefulLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statefulLayout.showLoading();
                presenter.dailyPractice();
            }
        });
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void onItemClick(View itemView, int position) {
       // A qId of 0 is treated as having no exercise: a toast is shown instead of opening the
       // exercise screen.
       if(dataList.get(position).getqId() == 0 ){
           toastNormal("暂无习题");
       }else {
           UIManager.jump2Exercise(this, dataList.get(position).getqId(), "1");
       }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // presenter is assigned in initEvent after the refresh listener is registered, and
        // onActivityResult also calls this method, so the guard avoids a call before the presenter
        // exists.
        if(presenter != null){
            presenter.dailyPractice();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from the interest screen, including by back,
        // reloads the list; onRefresh is called directly and does not show the loading view.
        if(requestCode == 60){
            onRefresh(refreshLayout);
        }
    }
}

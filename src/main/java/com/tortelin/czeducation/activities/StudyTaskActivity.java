/*
 * Builds a study task screen with a header, a pull-to-refresh layout that has both refresh and
 * load-more listeners, a stateful container and a recycler view. The recycler view's adapter reads
 * from a list that starts empty. onCreate inflates and binds the layout before calling initEvent,
 * which uses the bound fields. The activity itself acts as the presenter's view, the refresh
 * listener and the item click listener, and the presenter it creates is disposed in onDestroy.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.StudyTaskAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IStudyTaskActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.StudyTaskActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyTaskModel;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  : ${学习任务页面}
 */

public class StudyTaskActivity extends BaseActivityT implements OnRefreshListener, OnLoadmoreListener, IStudyTaskActivity, OnRecyclerViewItemClickListener {


    @BindView(R.id.activity_study_task_headerLayout)
    DefaultHeaderLayout headerLayout;
    /**
     * The refresh, stateful and recycler ids carry the common_layout prefix; StudyingShareActivity
     * binds the same three ids.
     */
    @BindView(R.id.common_layout_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_layout_statefulLayout)
    StatefulLayout statefulLayout;
    @BindView(R.id.common_layout_recyclerView)
    RecyclerView recyclerView;

    private StudyTaskActivityPresenter presenter;
    //data
    private List<StudyTaskModel> dataList;
    private StudyTaskAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_task);
        // Binding must follow setContentView, since it looks the views up in the inflated content;
        // initEvent would hit null fields if it ran earlier.
        bindbutterknife();
        initHeaderLayout(headerLayout, "学习任务");
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Both gestures are routed to this activity, to onLoadmore and onRefresh.
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        presenter = new StudyTaskActivityPresenter(this, this);
        dataList = new ArrayList<>();
        // The adapter receives this activity as its item click listener, so taps on rows are
        // reported to onItemClick.
        adapter = new StudyTaskAdapter(this, dataList, this);
        // Shared list setup from the base class, applied before the adapter is attached.
        recyclerViewCommonConfig(recyclerView, 10, -1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadDataFailed(String errorMsg) {

    }

    @Override
    public void loadDataSuccess(List<StudyTaskModel> data) {

    }

    @Override
    public void loadMoreDataSuccess(List<StudyTaskModel> data) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onItemClick(View itemView, int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in initEvent, so the null check keeps onDestroy from failing
        // if the activity is destroyed before that point.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}

/*
 * Shows a study ranking as an expandable list for the class id passed in the launching intent.
 * onCreate inflates and binds the layout. initEvent then reads the id, builds the presenter and
 * the adapter, and asks the presenter for the ranking. The presenter answers through
 * loadDataSuccess or loadDataFailed, and both hide the loading and refresh indicators.
 * Pull-to-refresh repeats the same request for the same id, load-more is switched off, and the
 * presenter is disposed when the activity is destroyed.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.expandableListViewAdapter.StudyRankAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IStudyRankActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.StudyRankActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.customWidget.NoScrollExpandableListView;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyRankModel;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  : ${学习排名页面}
 */

public class StudyRankActivity extends BaseActivityT implements OnRefreshListener, OnLoadmoreListener, IStudyRankActivity, OnRecyclerViewItemClickListener {
    @BindView(R.id.activity_study_rank_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_study_rank_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_study_rank_expandableListView)
    NoScrollExpandableListView expandableListView;


    //专业id
    private int classId = -1;
    private StudyRankActivityPresenter presenter;
    /**
     * This is the one list object handed to the adapter in initEvent; loadDataSuccess refills it
     * in place instead of assigning a new list.
     */
    private List<StudyRankModel> dataList;
    private StudyRankAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_rank);
        // Views must be bound before initHeaderLayout and initEvent run, because both use the
        // bound fields.
        bindbutterknife();
        showLoading(true);
        initHeaderLayout(headerLayout, "学习排名");
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        showLoading(true);
        // Falls back to -1 when the intent carries no "classId" extra, and that value is still
        // passed to the presenter unchanged.
        classId = getIntent().getIntExtra("classId", -1);
        headerLayout.setFocusableInTouchMode(true);
        headerLayout.requestFocus();
        refreshLayout.setOnRefreshListener(this);
        // Load-more is switched off, so only pull-to-refresh starts a new request from the refresh
        // layout.
        refreshLayout.setEnableLoadmore(false);
        presenter = new StudyRankActivityPresenter(this, this);
        dataList = new ArrayList<>();
        adapter = new StudyRankAdapter(this, dataList);
        expandableListView.setAdapter(adapter);
        // First load; the result comes back through loadDataSuccess or loadDataFailed.
        presenter.getStudyRankList(classId);
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        toastError(errorMsg);
        // dataList is left untouched on failure, so the ranking from the last successful load
        // stays on screen.
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadDataSuccess(List<StudyRankModel> data) {
        // Replaces rather than appends: a refresh returning 3 entries after an earlier load of 5
        // leaves exactly 3 in the list.
        dataList.clear();
        dataList.addAll(data);
        adapter.notifyDataSetChanged();
        hideLoadingRefresh(refreshLayout);
        // Expands only the first group, and only when the adapter reports at least one; with an
        // empty result there is no group 0 to expand.
        if (adapter.getGroupCount() > 0) {
            expandableListView.expandGroup(0);
        }
    }

    @Override
    public void loadMoreDataSuccess(List<StudyRankModel> data) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    /**
     * 刷新数据
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // presenter is only assigned in initEvent, so this check covers a refresh callback that
        // arrives before that. The request reuses the classId read at start.
        if (presenter != null) {
            presenter.getStudyRankList(classId);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same guard: onDestroy may run before initEvent has created the presenter.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}

/*
 * Builds a study sharing screen with a header, a pull-to-refresh layout that has both refresh and
 * load-more listeners, a stateful container and a recycler view. The recycler view's adapter reads
 * from a list that starts empty. onCreate must bind the layout before initEvent, because initEvent
 * dereferences the bound views. The activity serves as the presenter's view, the refresh listener
 * and the item click listener, and the presenter it creates is disposed when the activity is
 * destroyed.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.StudyingShareAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IStudyingShareActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.StudyingShareActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyingShareModel;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  : ${学习共享页面}
 */

public class StudyingShareActivity extends BaseActivityT implements OnRefreshListener, OnLoadmoreListener, IStudyingShareActivity, OnRecyclerViewItemClickListener {

    @BindView(R.id.activity_studying_share_headerLayout)
    DefaultHeaderLayout headerLayout;
    /**
     * These three ids share the common_layout prefix and are bound the same way in
     * StudyTaskActivity.
     */
    @BindView(R.id.common_layout_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_layout_statefulLayout)
    StatefulLayout statefulLayout;
    @BindView(R.id.common_layout_recyclerView)
    RecyclerView recyclerView;

    private StudyingShareActivityPresenter presenter;
    //data
    private List<StudyingShareModel> dataList;
    private StudyingShareAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studying_share);
        // Binding looks views up in the content set just above, so it must come after
        // setContentView and before initEvent.
        bindbutterknife();
        initHeaderLayout(headerLayout, "学习共享");
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Load-more and refresh gestures both call back into this activity.
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The presenter gets this activity in both constructor arguments, and the activity
        // implements IStudyingShareActivity.
        presenter = new StudyingShareActivityPresenter(this, this);
        dataList = new ArrayList<>();
        // Passing this activity as the adapter's click listener sends row taps to onItemClick.
        adapter = new StudyingShareAdapter(this, dataList, this);
        // Base-class list configuration is applied before the adapter is set.
        recyclerViewCommonConfig(recyclerView, 10, -1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadDataFailed(String errorMsg) {

    }

    @Override
    public void loadDataSuccess(List<StudyingShareModel> data) {

    }

    @Override
    public void loadMOreDataSuccess(List<StudyingShareModel> data) {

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
        // if the activity is torn down before initEvent has run.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}

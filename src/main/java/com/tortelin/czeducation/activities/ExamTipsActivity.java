/*
 * Shows a refreshable list under the header "考前预测". Items live in dataList, which the adapter
 * shares. loadDataSuccess replaces the list and switches the stateful layout between its empty and
 * content states, and loadMoreDataSuccess appends a further page. Tapping an item opens
 * ExamTipsItemActivity, and the presenter is disposed in onDestroy.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.ExamTipsAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.ExamTipsActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.ExamTipsModel;

import java.util.ArrayList;
import java.util.List;

public class ExamTipsActivity extends BaseActivityT implements OnRefreshListener, OnLoadmoreListener,
        OnRecyclerViewItemClickListener, ICommonRefreshLoadMoreCallback<List<ExamTipsModel>> {

    @BindView(R.id.activity_tips_headerLayout)
    DefaultHeaderLayout headerLayout;

    @BindView(R.id.common_layout_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.common_layout_refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.common_layout_statefulLayout)
    StatefulLayout statefulLayout;

    private ExamTipsActivityPresenter presenter;

    /**
     * The adapter keeps this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<ExamTipsModel> dataList;
    private ExamTipsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_tips);

        bindbutterknife();
        initHeaderLayout(headerLayout, "考前预测");
        // initEvent runs after binding because it configures recyclerView.
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        presenter = new ExamTipsActivityPresenter(this, this);

        dataList = new ArrayList<>();
        adapter = new ExamTipsAdapter(this, dataList, this);

        recyclerViewCommonConfig(recyclerView, 20, -1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is not used; every item opens the same screen.
        startActivity(new Intent(ExamTipsActivity.this, ExamTipsItemActivity.class));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void loadDataFailed(String errorMsg) {
        toastNormal(errorMsg);
    }

    @Override
    public void loadDataSuccess(List<ExamTipsModel> data) {
        // A fresh load replaces the whole list rather than appending to it.
        dataList.clear();
        dataList.addAll(data);
        adapter.notifyDataSetChanged();
        // An empty result shows the NODATA empty state instead of the list.
        if (dataList.size() == 0) {
            statefulLayout.showEmpty(NODATA);
        } else {
            statefulLayout.showContent();
            hideLoadingRefresh(refreshLayout);
        }
    }

    @Override
    public void loadMoreDataSuccess(List<ExamTipsModel> data) {
        // An empty page leaves the list unchanged and shows NOMOREDATA; the refresh indicator is
        // hidden in both cases.
        if (data.size() == 0) {
            toastNormal(NOMOREDATA);
        } else {
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the presenter when the activity is destroyed, guarded against a null presenter.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}

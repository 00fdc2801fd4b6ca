/*
 * Lists the courses for one type id and label inside CourseCenter2Activity, with pull-to-refresh,
 * load-more paging and a stateful layout for the loading, empty and error states. Every request
 * goes through presenter.screenData, which gets the host activity's type id, this fragment's label
 * and a flag: true for load-more, false for refresh, retry and the first load. The presenter
 * replies through loadDataSuccess, which replaces the rows, loadMoreDataSuccess, which appends
 * rows, or loadDataFailed. A tap on an item opens that course by its id and image.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.CourseCenter2Activity;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CourseCenterAdapter;
import com.tortelin.czeducation.customWidget.MyDecoration;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.CourseCenterFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 课程中心界面下的fragment
 */

public class CourseCenterFragment extends BaseFragment implements OnRecyclerViewItemClickListener, OnRefreshLoadmoreListener, ICommonRefreshLoadMoreCallback<List<CourseInfoModel>> {

    @BindView(R.id.common_layout_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.common_layout_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_layout_statefulLayout)
    StatefulLayout statefulLayout;

    /**
     * Backing list for the adapter; the success callbacks change it in place and then notify the
     * adapter.
     */
    private List<CourseInfoModel> dataList;
    private CourseCenterAdapter adapter;

    private CourseCenterFragmentPresenter presenter;
    /**
     * Set by the constructor and then read again from the arguments in onCreate, so a fragment
     * rebuilt through the no-argument constructor still gets the value from the bundle.
     */
    private String label = null;

    /**
     * A null label falls back to "all", so the presenter never receives a null label. The label is
     * also kept in the arguments bundle, which the system hands to the fragment that it rebuilds
     * through the no-argument constructor.
     */
    public CourseCenterFragment(String label) {
        if (label == null) {
            this.label = "all";
        } else {
            this.label = label;
        }
        Bundle args = new Bundle();
        args.putString("label", this.label);
        setArguments(args);
    }

    /**
     * Passes null to the label constructor, so a fragment built this way uses the label "all".
     */
    public CourseCenterFragment() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        label = getArguments().getString("label");
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_course_center;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        presenter = new CourseCenterFragmentPresenter(getContext(), this);
        dataList = new ArrayList<>();
        adapter = new CourseCenterAdapter(getContext(), dataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setAdapter(adapter);
        //刷新数据
        statefulLayout.showLoading();
        // The cast requires the host activity to be CourseCenter2Activity; any other host makes
        // this call, and every later screenData call, throw ClassCastException.
        presenter.screenData(false, ((CourseCenter2Activity) getActivity()).getTypeID(), label);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Reads the entry at the tapped position from dataList, so adapter positions must match
        // the indexes in this list.
        UIManager.jump2Course(getContext(), dataList.get(position).getId(), 50,notNull(dataList.get(position).getImageUrl()));
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        statefulLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statefulLayout.showLoading();
                // Retry passes false, a fresh load from the first page, the same flag onRefresh uses.
                presenter.screenData(false, ((CourseCenter2Activity) getActivity()).getTypeID(), label);
            }
        });
    }

    @Override
    public void loadDataSuccess(List<CourseInfoModel> dataList) {
        // The list is cleared before the size check, so an empty result also removes the old rows;
        // for that reason the empty branch still notifies the adapter.
        this.dataList.clear();
        hideLoadingRefresh(refreshLayout);
        // size() is called without a null check, so the presenter must pass a list here, even if
        // it is empty.
        if (dataList.size() == 0) {
            statefulLayout.showEmpty();
            adapter.notifyDataSetChanged();
        } else {
            statefulLayout.showContent();
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreDataSuccess(List<CourseInfoModel> dataList) {
        // Called before the branch so the loading indicator stops whether or not any rows came
        // back.
        hideLoadingRefresh(refreshLayout);
        if (dataList.size() == 0) {
            // An empty page keeps the current rows and only shows a toast.
            toastNormal(NOMOREDATA);
        } else {
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // This is the only call that passes true; onRefresh, the retry and initEvent all pass
        // false.
        presenter.screenData(true, ((CourseCenter2Activity) getActivity()).getTypeID(), label);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.screenData(false, ((CourseCenter2Activity) getActivity()).getTypeID(), label);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }
}

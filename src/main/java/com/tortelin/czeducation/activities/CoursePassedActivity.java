/*
 * Shows a vertically scrolling list of courses for one course-tree type and label taken from the
 * launching intent, with pull-to-refresh and load-more. onCreate binds the views, then
 * initHeaderLayout reads the intent extras, then initEvent builds the presenter and the list and
 * requests the first page. That order matters because initEvent passes the typeID and label that
 * initHeaderLayout read. The activity is both the context and the result callback for
 * CourseCenterFragmentPresenter, so replies arrive in loadDataSuccess, loadMoreDataSuccess or
 * loadDataFailed. All three edit the one dataList the adapter was built with.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CoursePassedAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.CourseCenterFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;

import java.util.ArrayList;
import java.util.List;

public class CoursePassedActivity extends BaseActivity implements OnRefreshLoadmoreListener, OnRecyclerViewItemClickListener, ICommonRefreshLoadMoreCallback<List<CourseInfoModel>> {
    @BindView(R.id.acitvity_course_passed_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.common_layout_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.common_layout_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_layout_statefulLayout)
    StatefulLayout statefulLayout;
    private CoursePassedAdapter adapter;
    private CourseCenterFragmentPresenter presenter;
    /**
     * Given to the adapter in initEvent and afterwards only cleared or appended to, never
     * reassigned, so adapter.notifyDataSetChanged reflects each change.
     */
    private List<CourseInfoModel> dataList;
    private String typeID = null;//课程树类型id
    private String title = null;//标题
    private String label = null;//标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_passed);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        // getStringExtra returns null for a missing extra, and that null is passed unchanged to
        // setTitle and to every screenData call.
        title = getIntent().getStringExtra("title");
        typeID = getIntent().getStringExtra("typeID");
        label = getIntent().getStringExtra("label");
        defaultHeaderLayout.setTitle(title);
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
        refreshLayout.setOnRefreshLoadmoreListener(this);
        presenter = new CourseCenterFragmentPresenter(this, this);
        dataList = new ArrayList<>();
        adapter = new CoursePassedAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The stateful layout shows its loading view until the first reply switches it to content,
        // empty or error.
        statefulLayout.showLoading();
        // false requests the first page; onLoadmore passes true for the next page.
        presenter.screenData(false,typeID, label);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.screenData(true, typeID, label);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.screenData(false,typeID, label);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The row index is used directly on dataList, so it must come from the adapter that shows
        // this same list.
        UIManager.jump2Course(this, dataList.get(position).getId(), 50, notNull(dataList.get(position).getImageUrl()));
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        // Retry always reloads the first page with false, even after a failed load-more.
        statefulLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statefulLayout.showLoading();
                presenter.screenData(false, typeID, label);
            }
        });
    }

    @Override
    public void loadDataSuccess(List<CourseInfoModel> data) {
        // The list is cleared before the size check, so a refresh that returns nothing also
        // removes the old rows, and the notify in the empty branch pushes that removal to the
        // adapter.
        dataList.clear();
        hideLoadingRefresh(refreshLayout);
        if (data.size() == 0) {
            statefulLayout.showEmpty();
            adapter.notifyDataSetChanged();
        } else {
            statefulLayout.showContent();
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreDataSuccess(List<CourseInfoModel> data) {
        hideLoadingRefresh(refreshLayout);
        // An empty page leaves the list as it is and only shows the NOMOREDATA toast.
        if (data.size() == 0) {
            toastNormal(NOMOREDATA);
        } else {
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created in initEvent, so the guard covers destruction before that method
        // has run.
        if(presenter != null){
            presenter.dispose();
        }
    }
}

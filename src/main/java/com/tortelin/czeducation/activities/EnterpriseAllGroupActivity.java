/*
 * Shows an enterprise's organization chart as a list of departments, and opens a department's
 * member list when a row is tapped. onCreate binds the views, shows the loading state and sets up
 * the header. initEvent then builds the presenter, list and adapter, and only after that is
 * presenter.loadData() called, so these steps cannot be reordered. The presenter answers through
 * loadDataSuccess or loadDataFailed: on success, the first returned node supplies the enterprise
 * name and its children become the rows. The presenter is disposed in onDestroy.
 */
package com.tortelin.czeducation.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.EnterpriseAllGroupAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IEnterpriseAllGroupActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.EnterpriseAllGroupActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.IndexDividerItemDecoration;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseAllGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业所有组织架构
 */
public class EnterpriseAllGroupActivity extends BaseActivity implements OnRecyclerViewItemClickListener, OnRefreshListener, IEnterpriseAllGroupActivity {

    /**
     * ButterKnife fills these fields through the generated binding class, which assigns them
     * directly, so they cannot be private.
     */
    @BindView(R.id.activity_enterprise_all_group_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_enterprise_all_group_enterpriseNameTv)
    TextView enterpriseNameTv;
    @BindView(R.id.activity_enterprise_all_group_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_enterprise_all_group_recyclerView)
    RecyclerView recyclerView;

    /**
     * All three are created in initEvent; the adapter keeps this same dataList instance, so edits
     * to the list appear after notifyDataSetChanged.
     */
    private EnterpriseAllGroupAdapter adapter;
    private List<EnterpriseAllGroupModel> dataList;
    private EnterpriseAllGroupActivityPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_all_group);

        // Views must be bound before initHeaderLayout and initEvent touch the bound fields.
        bindbutterknife();
        showLoading(false);
        initHeaderLayout();
        initEvent();
        presenter.loadData();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headerLayout.setTitle("组织架构");
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only pull-to-refresh is wired, with this activity as the listener; loading further pages
        // is switched off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        presenter = new EnterpriseAllGroupActivityPresenter(this, this);
        dataList = new ArrayList();
        adapter = new EnterpriseAllGroupAdapter(this, dataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A light grey divider with its height set to 1 is drawn between the rows.
        final IndexDividerItemDecoration myDividerItemDecoration = new IndexDividerItemDecoration(this, LinearLayoutManager.VERTICAL, new ColorDrawable(Color.parseColor("#e5e5e5")));
        myDividerItemDecoration.setHeight(1);
        recyclerView.addItemDecoration(myDividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes dataList, which holds the children of the first node; the enterprise
        // name is read back from the TextView that loadDataSuccess filled.
        UIManager.jump2EnterpriseDepartmentMembersActivity(this,
                enterpriseNameTv.getText().toString(),
                dataList.get(position).getClassName(),
                dataList.get(position).getId());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void loadDataFailed(String errorMsg) {
        // On failure the current rows are kept; only the message is shown and the loading or
        // refresh state ends.
        toastError(errorMsg);
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadDataSuccess(List<EnterpriseAllGroupModel> list) {
        // Replaces the rows in place. With a result of [root with children A, B], the header shows
        // root's name and the list shows A and B; any further top-level entries are ignored. An
        // empty result leaves the list empty and the name unchanged, and shows the no-data
        // message.
        dataList.clear();
        if (list.size() == 0) {
            toastError(NODATA);
        } else {
            enterpriseNameTv.setText(notNull(list.get(0).getClassName()));
            dataList.addAll(list.get(0).getChildren());
        }
        adapter.notifyDataSetChanged();
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadMoreDataSuccess(List<EnterpriseAllGroupModel> list) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only set once initEvent has run, hence the null check.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}

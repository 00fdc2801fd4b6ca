/*
 * Shows the contact list screen: a pull-to-refresh list of class entries with a count, plus a row
 * that opens the contact screen. onCreate binds the views and sets up the header; initEvent then
 * creates the presenter, adapter and list before the first getData call, and each refresh repeats
 * that call. Results arrive in loadDataSuccess, which refills the shared dataList in place and
 * notifies the adapter, or in loadDataFailed. A static instance field exposes the live screen so
 * that removeData can be called on it.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.AddressListMyClassAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IEnterpriseAddressListActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.EnterpriseAddressListActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.IndexDividerItemDecoration;
import com.pelvizo.mainlibrary.dataModelSet.AddressListMyClassModel2;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录入口
 */
public class EnterpriseAddressListActivity extends BaseActivity implements OnRecyclerViewItemClickListener,
        OnRefreshListener, IEnterpriseAddressListActivity {

    /**
     * Set in onCreate and cleared in onDestroy; a second open screen overwrites it, and destroying
     * either screen sets it back to null.
     */
    public static EnterpriseAddressListActivity instance = null;

    @BindView(R.id.activity_enterprise_address_list_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_enterprise_address_list_onlineQuestionLayout1_numTv)
    TextView onlineQuestionNumTv;
    @BindView(R.id.activity_enterprise_address_list_onlineQuestionLayout2_numTv)
    TextView linkmanNumTv;
    @BindView(R.id.activity_enterprise_address_list_myClassLayout_numTv)
    TextView myClassNumTv;
    @BindView(R.id.activity_enterprise_address_list_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_enterprise_address_list_refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AddressListMyClassAdapter adapter;
    /**
     * The adapter holds this same list object, so the list is cleared and refilled in place rather
     * than replaced.
     */
    private List<AddressListMyClassModel2> dataList;

    private EnterpriseAddressListActivityPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_address_list);
        instance = this;
        bindbutterknife();
        showLoading(true);
        initHeaderLayout();
        initEvent();
        // Depends on initEvent having created the presenter; calling getData before it would
        // dereference a null field.
        presenter.getData();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headerLayout.setTitle("通讯录");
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
        // Load-more is turned off, so only pull-to-refresh triggers a fetch from this layout.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);

        presenter = new EnterpriseAddressListActivityPresenter(this, this);

        dataList = new ArrayList<>();
        // The adapter gets the shared dataList and this activity as its item-click listener, so
        // taps reach onItemClick.
        adapter = new AddressListMyClassAdapter(this, dataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        IndexDividerItemDecoration myDividerItemDecoration =
                new IndexDividerItemDecoration(this, 1,
                        new ColorDrawable(Color.parseColor("#e5e5e5")));
        myDividerItemDecoration.setHeight(1);
        recyclerView.addItemDecoration(myDividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.activity_enterprise_address_list_onlineQuestionLayout1, R.id.activity_enterprise_address_list_linkmanLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_enterprise_address_list_onlineQuestionLayout1:
                break;
            case R.id.activity_enterprise_address_list_linkmanLayout:
                startActivity(new Intent(this, EnterpriseLinkmanActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.getData();
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        toastError(errorMsg);
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadDataSuccess(List<AddressListMyClassModel2> list) {
        dataList.clear();
        // An empty result still clears the old rows, shows the NODATA toast and sets the count to
        // 0; otherwise the count is the size of the new list.
        if (list.size() == 0) {
            toastNormal(NODATA);
            myClassNumTv.setText(String.valueOf(0));
        } else {
            dataList.addAll(list);
            myClassNumTv.setText(String.valueOf(list.size()));
        }
        adapter.notifyDataSetChanged();
        // Ends both the loading view and the refresh animation in either outcome, so the pull
        // indicator does not stay open.
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadMoreDataSuccess(List<AddressListMyClassModel2> list) {

    }

    /**
     * Removes every entry whose getHuanxinid equals the argument and notifies the adapter once per
     * removed row; a null argument returns with no change.
     */
    public void removeData(String huanxinId) {
        if (huanxinId == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (huanxinId.equals(dataList.get(i).getHuanxinid())) {
                dataList.remove(i);
                adapter.notifyItemRemoved(i);
                // Steps back because each removal shifts the next item into index i. For example,
                // with ids [a, b, b, c] and "b": at i=1 the first b is removed and i drops to 0,
                // the loop moves to 1 again and removes the second b, leaving [a, c].
                i--;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is only created in initEvent, so this check covers a destroy that happens
        // before initEvent ran.
        if (presenter != null) {
            presenter.dispose();
        }
        instance = null;
    }
}

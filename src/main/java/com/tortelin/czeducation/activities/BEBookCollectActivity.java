/*
 * Shows the user's collected books in a vertical list with pull-to-refresh and manual load-more.
 * onCreate binds the views, then initEvent builds the list, its adapter and the presenter, and
 * asks for the first load. The presenter answers through loadDataSuccess, loadMoreDataSuccess or
 * loadDataFailed; these fill the shared list and close the refresh indicator. Tapping a row stores
 * its index and opens the directory screen for that book, and removeItem later drops the row at
 * that stored index.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.BECollectAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IBECollectActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.BECollectActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.BECollectModel;

import java.util.ArrayList;
import java.util.List;

public class BEBookCollectActivity extends BaseActivity implements OnRecyclerViewItemClickListener, IBECollectActivity, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.activity_be_book_collect_headerLayout)
    DefaultHeaderLayout headerLayout;                       //头部布局
    @BindView(R.id.activity_be_book_collect_recyclerview)
    RecyclerView recyclerview;                              //主控件
    @BindView(R.id.activity_be_book_collect_refreshLayout)
    SmartRefreshLayout refreshLayout;                       //下拉加载控件

    private BECollectAdapter adapter;                       //适配器
    private List<BECollectModel> list;                      //数据集
    private BECollectActivityPresenter presenter;           //网络引用

    /**
     * Public and static: set in onCreate and cleared in onDestroy, so it is non-null only while
     * this activity exists.
     */
    public static BEBookCollectActivity instance;           //当前类实例

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_book_collect);
        instance = this;
        bindbutterknife();

        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        headerLayout.setTitle("收藏列表");
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        //初始化下拉加载控件
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        //初始化列表控件
        list = new ArrayList<>();
        // The adapter gets this same list object, so changing list and then calling
        // notifyDataSetChanged updates the rows; list must never be replaced by a new object.
        adapter = new BECollectAdapter(BEBookCollectActivity.this, list, BEBookCollectActivity.this);
        recyclerview.setLayoutManager(new LinearLayoutManager(BEBookCollectActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(adapter);

        //初始化网络引用
        presenter = new BECollectActivityPresenter(BEBookCollectActivity.this, BEBookCollectActivity.this);
        // false is used here and by onRefresh for a fresh load; only onLoadmore passes true.
        presenter.loadData(false);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Kept for removeItem, which removes by this index.
        clickPosition = position;                   //记录当前点击项
        Intent intent = new Intent(BEBookCollectActivity.this, BookDirectoriesActivity.class);
        // Joining the id to an empty string turns it into the String extra named paperid.
        intent.putExtra("paperid", "" + list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        toastNormal(errorMsg);
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadDataSuccess(List<BECollectModel> list) {
        // Clearing first makes a refresh replace the rows instead of appending; an empty reply
        // leaves the list empty and shows the NODATA toast.
        this.list.clear();
        if (list.size() != 0) {
            this.list.addAll(list);
        } else {
            toastNormal(NODATA);
        }
        adapter.notifyDataSetChanged();

        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadMoreDataSuccess(List<BECollectModel> list) {
        // An empty page keeps the current rows and only shows NOMOREDATA; the refresh indicator is
        // closed in both branches.
        if (list.size() == 0) {
            toastNormal(NOMOREDATA);
        } else {
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadData(false);
    }


    //TODO ------------------------------   控件初始化完毕   -------------------------------

    private int clickPosition = 0;              //当前点击的位置

    /**
     * 删除点击项
     */
    public void removeItem() {
        // Works only after onItemClick has set clickPosition: with clickPosition 2 the third row
        // goes, and before any click it is 0, the first row.
        list.remove(clickPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initEvent, so the null check covers a destroy before it
        // exists; clearing instance stops the static field from holding a destroyed activity.
        if (presenter != null) presenter.dispose();
        instance = null;
    }
}

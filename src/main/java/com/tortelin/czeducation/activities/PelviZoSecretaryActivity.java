/*
 * Shows a pull-to-refresh list of secretary items and opens either a web page or another activity
 * when an item is tapped. The list, the adapter and the presenter are created together in
 * initEvent, and the adapter holds the same dataList object. The presenter's results come back
 * through the IPelviZoSecretaryActivity callbacks, which change dataList in place and then tell
 * the adapter to redraw. A first load replaces the list and a load-more appends to it. Each tap is
 * routed by the item's androidTurnParameter field.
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
import com.tortelin.czeducation.adapters.recyclerviewAdapters.PelviZoSecretaryAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IPelviZoSecretaryActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.PelviZoSecretaryActivityPresenter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.FunctionParamesModel;
import com.pelvizo.mainlibrary.dataModelSet.PelvizoSecretaryModel;

import java.util.ArrayList;
import java.util.List;

public class PelviZoSecretaryActivity extends BaseActivity implements IPelviZoSecretaryActivity,OnRecyclerViewItemClickListener,OnRefreshListener,OnLoadmoreListener{

    @BindView(R.id.activity_pelvizo_secretary_headerLayout)
    DefaultHeaderLayout headerLayout;

    @BindView(R.id.activity_pelvizo_secretary_refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.activity_pelvizo_secretary_recyclerView)
    RecyclerView recyclerView;
    /**
     * Built over dataList, so any change to that list needs notifyDataSetChanged before it shows
     * on screen.
     */
    private PelviZoSecretaryAdapter adapter;
    private List<PelvizoSecretaryModel> dataList;

    private PelviZoSecretaryActivityPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelvizo_secretary);
        bindbutterknife();
        showLoading(false);
        initHeaderLayout();
        // initEvent creates the presenter, so it has to run before the loadData call below or that
        // call would hit a null presenter.
        initEvent();
        presenter.loadData(false);
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headerLayout.setTitle("小锤助手");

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
        presenter = new PelviZoSecretaryActivityPresenter(this,this);
        dataList = new ArrayList<>();
        adapter = new PelviZoSecretaryAdapter(this,dataList,this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // With auto load-more turned off, the next page is only requested when the user pulls up,
        // through onLoadmore.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        toastError(errorMsg);
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadDataSuccess(List<PelvizoSecretaryModel> list) {
        // The list is cleared before the empty check, so an empty reply leaves the screen empty
        // and also shows the no-data toast.
        dataList.clear();
        if (list.size() == 0)
            toastError(NODATA);
        else
            dataList.addAll(list);
        // The refresh indicator is stopped on both branches, so an empty reply does not leave the
        // spinner running.
        hideLoadingRefresh(refreshLayout);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreDataSuccess(List<PelvizoSecretaryModel> list) {
        // An empty page keeps the rows already shown and only shows the no-more-data toast.
        if (list.size() == 0)
            toastError(NOMOREDATA);
        else {
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        try {
            // A null or empty androidTurnParameter means the item opens as a web page, using its
            // title and url as extras.
            if (dataList.get(position).getAndroidTurnParameter() == null || dataList.get(position).getAndroidTurnParameter().equals("")) {
                Intent intent = new Intent(this,CommonWebActivity.class);
                intent.putExtra("title",dataList.get(position).getTitle());
                intent.putExtra("url",dataList.get(position).getUrl());
                startActivity(intent);
            } else {
                Gson gson = new Gson();
                // The item's JSON names the target class and a list of key/value extras. A value
                // of "needImg" is replaced by the item's image URL. For example, {k:"cover",
                // v:"needImg"} puts the item's imgUrl under "cover", and any other pair is copied
                // as it is. Bad JSON, an unknown class name or a null params list all end in the
                // catch below, which shows an error toast.
                FunctionParamesModel functionParamesModel = gson.fromJson(dataList.get(position).getAndroidTurnParameter(), FunctionParamesModel.class);
                Intent intent = new Intent(this, Class.forName(functionParamesModel.getClassName()));
                for (FunctionParamesModel.ParamsListBean paramsListBean : functionParamesModel.getParamsList()) {
                    if (paramsListBean.getV().equals("needImg"))
                        intent.putExtra(paramsListBean.getK(),notNull(dataList.get(position).getImgUrl()));
                    else
                        intent.putExtra(paramsListBean.getK(), paramsListBean.getV());
                }
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            toastError("数据错误，请稍后重试");
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The presenter is null-checked because it only exists once initEvent has run. A pull-up
        // passes true, while onCreate and onRefresh pass false.
        if (presenter != null)
            presenter.loadData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (presenter != null)
            presenter.loadData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's pending work so that callbacks do not reach a destroyed
        // activity.
        if (presenter != null)
            presenter.dispose();
    }
}

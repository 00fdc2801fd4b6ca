/*
 * Shows a list of formula items in a scrolling list with pull-to-refresh and load-more, and opens
 * a tapped item's document in a PDF viewer. The presenter fetches pages and reports back through
 * three callbacks: loadDataSuccess replaces the list, loadMoreDataSuccess appends to it, and
 * loadDataFailed reports an error. The activity and the adapter share one list, so every change to
 * it is followed by notifyDataSetChanged. A tap checks storage permissions first, and
 * clickPosition carries the tapped row across the permission dialog. The presenter is disposed
 * when the activity is destroyed.
 */
package com.tortelin.czeducation.activities;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.FormulaAnalyticAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.FormulaAnalyticActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.customWidget.CommonItemDecoration;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.FormulaAnalysticModel;

import java.util.ArrayList;
import java.util.List;

public class FormulaAnalyticActivity extends BaseActivityT implements ICommonRefreshLoadMoreCallback<List<FormulaAnalysticModel>>, OnRecyclerViewItemClickListener, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.activity_formula_analytic_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.common_layout_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_layout_statefulLayout)
    StatefulLayout satefulLayout;
    @BindView(R.id.common_layout_recyclerView)
    RecyclerView recyclerView;

    /**
     * The same list instance is given to the adapter in initEvent and is only changed in place,
     * never reassigned, so the adapter keeps seeing it.
     */
    private List<FormulaAnalysticModel> dataList;
    private FormulaAnalyticAdapter adapter;
    private FormulaAnalyticActivityPresenter presenter;
    /**
     * Request code that links the permission request in onItemClick to its branch in
     * onRequestPermissionsResult.
     */
    public static final int REQUESTCORD = 10;
    /**
     * Row tapped most recently, kept so the permission result can open the right item; it stays -1
     * until the first tap.
     */
    private int clickPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula_analytic);
        bindbutterknife();
        initHeaderLayout(headerLayout,"公式解析");
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The loading state stays visible until the first callback replaces it with the content,
        // empty or error state.
        satefulLayout.showLoading();
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        dataList = new ArrayList<>();
        adapter = new FormulaAnalyticAdapter(this, dataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonItemDecoration(20, ContextCompat.getColor(this, R.color.gray_background)));
        recyclerView.setAdapter(adapter);

        presenter = new FormulaAnalyticActivityPresenter(this, this);

        // The initial load passes false, the same flag onRefresh passes; onLoadmore passes true.
        presenter.getNewsList(false);
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        toastError(errorMsg);
        hideLoadingRefresh(refreshLayout);
        // The error page appears only when nothing is on screen; if rows are already shown, a
        // failure only shows a toast and stops the refresh indicator, and the old rows stay.
        if (dataList.size() == 0) {
            /**
             * 没有数据时加载失败，显示错误页并可重试
             */
            satefulLayout.showError(errorMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        // Retry reloads from the start, as a refresh does.
                        presenter.getNewsList(false);
                    }
                }
            });
        }
    }

    @Override
    public void loadDataSuccess(List<FormulaAnalysticModel> data) {
        // A success replaces the whole list, so a refresh drops any pages appended earlier by
        // load-more.
        dataList.clear();
        dataList.addAll(data);
        adapter.notifyDataSetChanged();

        if (dataList.size() == 0) {
            satefulLayout.showEmpty(NODATA);
        } else {
            satefulLayout.showContent();
        }
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadMoreDataSuccess(List<FormulaAnalysticModel> data) {
        // An empty page leaves the list untouched and only tells the user there is no more data;
        // the refresh indicator is hidden in both branches.
        if (data.size() == 0) {
            toastNormal(NOMOREDATA);
        } else {
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        clickPosition = position;
        // Both storage permissions must already be granted to open at once; otherwise the request
        // is sent and the flow resumes in onRequestPermissionsResult with the stored
        // clickPosition.
        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            toPdfShowActivity(clickPosition);
        } else {
            requestPermissions(REQUESTCORD, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUESTCORD:
                // If any permission is refused, the user gets a toast and is sent to the app's
                // system settings page to grant it.
                if (checkAllPermissionGranted(grantResults)) {
                    toPdfShowActivity(clickPosition);
                } else {
                    toastError("请打开手机 存储 权限，否则无法查阅文档");
                    startAppDetailsSettingActivity();
                }
                break;
        }
    }
    private void toPdfShowActivity(int position) {
        // The item opens only when its URL passes legalString; otherwise a toast is shown and
        // nothing opens.
        if (legalString(dataList.get(position).getFormulaUrl())) {
            UIManager.jump2PdfShowActivity(this, dataList.get(position).getFormulaName(), dataList.get(position).getFormulaUrl());
        } else {
            toastNormal("数据异常，请稍后重试");
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (presenter != null) {
            presenter.getNewsList(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (presenter != null) {
            presenter.getNewsList(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the presenter here lets it drop pending requests, so no callback arrives after
        // the views are gone.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}

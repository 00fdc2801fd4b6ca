/*
 * Shows announcements in a pull-to-refresh list that can also load more at the bottom, and opens
 * the tapped item in a web page. initEvent creates the list, the adapter over that same list and
 * the presenter, then asks for the first page. The presenter reports back through loadDataSucceed
 * or loadDataFailed. onRefresh and onLoadmore set isRefresh before each request, and that flag
 * decides whether results replace the list or are appended to it.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.CommonWebActivity;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.AnnouncementListAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.AnnouncementListFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.NewsModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementListFragment extends BaseFragment implements ICommonCallback<List<NewsModel>>, OnRefreshLoadmoreListener, OnRecyclerViewItemClickListener {

    @BindView(R.id.fragment_announcement_list_smartRefrestLayout)
    SmartRefreshLayout smartRefrestLayout;
    @BindView(R.id.fragment_announcement_list_recyclerView)
    RecyclerView recyclerView;
    private AnnouncementListAdapter announcementListAdapter;
    private List<NewsModel> dataList;
    private final String TAG = getClass().getSimpleName();
    /**
     * Sent as the page size with every request; the fragment itself keeps no page number and
     * leaves that to the presenter.
     */
    private Long pageSize = 10l;
    /**
     * Written just before each refresh or load-more request and read when the result arrives. It
     * starts false, so the first page from initEvent is appended to the empty list, which gives
     * the same result as replacing it.
     */
    private boolean isRefresh = false;
    AnnouncementListFragmentPresenter present;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_announcement_list;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        smartRefrestLayout.setOnRefreshLoadmoreListener(this);
        dataList = new ArrayList<>();
        // The adapter is given dataList itself, so each clear and addAll below must be followed by
        // a notify for the screen to update.
        announcementListAdapter = new AnnouncementListAdapter(getActivity(), dataList, this);
        recyclerView.setAdapter(announcementListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        present = new AnnouncementListFragmentPresenter(getActivity(), this);
        present.getNewsList(true, pageSize);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadDataSucceed(List<NewsModel> data) {
        // Stopping the indicator before the checks means it also stops when the result is null or
        // empty.
        hideLoadingRefresh(smartRefrestLayout);
        // On null the fragment shows the toast and returns, leaving the list unchanged. An empty
        // list still goes on: after a refresh it clears the list, and after a load-more it adds
        // nothing.
        if (data == null || data.size() == 0) {
            toastNormal(getString(R.string.no_data));
        }
        if (data == null) {
            return;
        }
        if (isRefresh) {
            dataList.clear();
            dataList.addAll(data);
            announcementListAdapter.notifyDataSetChanged();
        } else {
            dataList.addAll(data);
            announcementListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        // Both indicators are finished because the fragment does not track which kind of request
        // failed.
        smartRefrestLayout.finishRefresh();
        smartRefrestLayout.finishLoadmore();
        ShowLog.I(TAG, "getAnnoucementDataFailed.." + errorMsg);
        toastError(errorMsg);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh = false;
        present.getNewsList(false, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        present.getNewsList(true, pageSize);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
        intent.putExtra("title", "公告");
        // The position is an index into dataList, the same list the adapter displays, so both stay
        // in step.
        intent.putExtra("url", dataList.get(position).getUrl());
        startActivity(intent);
    }
}

/*
 * Fragment that lists live courses of the kind given by its "type" argument, where "2" marks the
 * preview list that loads itself on set-up and converts wait times. initEvent builds the refresh
 * layout, presenter and adapter around one shared dataList, which the presenter's callbacks clear,
 * refill or extend. Other types first load from lazyLoad when the list is still empty, and
 * pull-to-refresh reloads through the same presenter. Tapping a row opens the course detail screen
 * for that row's id.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.LiveDetailsActivity;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.LivingListAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ILivingListFragment;
import com.tortelin.czeducation.netServiceManage.presenterManage.LivingListFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.LivingListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在直播或者直播预告
 */

public class Live_LivingFragment extends BaseFragment implements OnRecyclerViewItemClickListener, ILivingListFragment, OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.fragment_live_show_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_live_show_recyclerView)
    RecyclerView recyclerView;
    private List<LivingListModel> dataList;
    private LivingListAdapter adapter;

    /**
     * Set from the "type" argument in onCreate; it is parsed with Integer.parseInt for the
     * adapter, so it must be a numeric string, and "2" selects the preview behaviour.
     */
    private String listType = "";

    private LivingListFragmentPresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_live_show;
    }

    /**
     * Stores the type in the arguments Bundle, which Android keeps across fragment re-creation, so
     * onCreate can read it back.
     */
    public static Live_LivingFragment newInstance(String type) {
        Live_LivingFragment fragment = new Live_LivingFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listType = getArguments().getString("type");
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        // Load-more is switched off, so only pull-to-refresh drives loading here even though both
        // listeners are registered.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        presenter = new LivingListFragmentPresenter(getContext(), listType, this);

        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new LivingListAdapter(getContext(), Integer.parseInt(listType), dataList, this);
        recyclerView.setAdapter(adapter);

        //这里只有预告会自动加载
        if (listType.equals("2")) {
            showLoading(true);
            presenter.loadData(false);
        }

    }

    @Override
    protected void lazyLoad() {
        // The null check covers a call before initEvent has built the list; an empty list means
        // nothing is shown yet, so a preview list whose first load came back empty is also loaded
        // again.
        if (dataList != null && dataList.size() == 0) {
            showLoading(true);
            presenter.loadData(false);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Intent intent_go_2_live_detail = new Intent(getActivity(), LiveDetailsActivity.class);
        // The numeric id is concatenated with "" and passed as a String extra under "courseId".
        intent_go_2_live_detail.putExtra("courseId", dataList.get(position).getId() + "");
        startActivity(intent_go_2_live_detail);
    }

    @Override
    public void loadDataError(String errorMsg) {
        hideLoadingRefresh(refreshLayout);
        toastError(errorMsg);
    }

    @Override
    public void loadDataSuccess(List<LivingListModel> dataList) {
        hideLoadingRefresh(refreshLayout);

        // The parameter shadows the field, so this.dataList is the adapter's list; it is emptied
        // before the size check, which leaves an empty result as a cleared list plus a toast.
        this.dataList.clear();
        adapter.clearNotify();

        if (dataList.size() <= 0) {
            toastNormal("暂无数据");
        } else {

            //预告课程返回的时间对其进行时间转换
            long currentTime = System.currentTimeMillis();

            // Preview wait times are rewritten in place on the received models: value times 1000
            // (kept in long arithmetic by 1000L) plus now, so 90 with now = 1,000,000 gives
            // 1,090,000 ms.
            if (listType.equals("2")) {
                for (LivingListModel model : dataList) {
                    model.setWaittime(model.getWaittime() * 1000L + currentTime);
                }
            }

            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreDataSuccess(List<LivingListModel> dataList) {
        hideLoadingRefresh(refreshLayout);

        // Appends instead of clearing, so earlier pages stay; an empty page only shows a toast.
        if (dataList.size() <= 0) {
            toastNormal("没有更多数据了");
        } else {
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Passes true to ask for the next page; onRefresh and the first loads pass false.
        presenter.loadData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadData(false);
    }
}

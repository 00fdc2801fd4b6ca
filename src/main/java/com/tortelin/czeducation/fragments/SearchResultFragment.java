/*
 * List page whose adapter and optional item decoration are supplied from outside. It loads no data
 * itself: pull-to-refresh and load-more are passed on to the parent fragment, which must be a
 * MainSearchResultFragment. Callers can reach the refresh layout through getSmartRefreshLayout.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;

public class SearchResultFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    BaseRecyclerViewAdapter adapter;

    @BindView(R.id.fragment_search_result_smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fragment_search_result_recyclerview)
    RecyclerView recyclerView;

    RecyclerView.ItemDecoration itemDecoration;

    public SearchResultFragment() {
    }

    /**
     * Keeps the given adapter, which initEvent attaches to the list. The no-argument constructor
     * leaves the adapter null.
     */
    public SearchResultFragment(BaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        // With auto load-more off, reaching the bottom does not load more; the user has to pull
        // up.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // A decoration is applied only if it was set before initEvent runs. Setting one later only
        // stores it.
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;

    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * The cast fails if the parent fragment is not a MainSearchResultFragment.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        ((MainSearchResultFragment) getParentFragment()).onRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        ((MainSearchResultFragment) getParentFragment()).onLoadmore();
    }
}

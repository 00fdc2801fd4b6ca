/*
 * Shows a pageable news list with pull-to-refresh and load-more, and opens a tapped item's url in
 * a web screen. lazyLoad makes the presenter once and fetches only while the list is empty. The
 * refresh and load-more callbacks fetch again, and each sets isRefresh first. When the presenter
 * answers, loadDataSucceed reads that flag to replace or extend the shared dataList. Both result
 * callbacks stop the layout's loading indicator.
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
import com.tortelin.czeducation.adapters.recyclerviewAdapters.NewsListAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.NewsListFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.NewsModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

//资讯列表
public class NewsListFragment extends BaseFragment implements ICommonCallback<List<NewsModel>>, OnRefreshLoadmoreListener,OnRecyclerViewItemClickListener {
    @BindView(R.id.fragment_news_list_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_news_list_smartRefrestLayout)
    SmartRefreshLayout smartRefrestLayout;
    private List<NewsModel> dataList;
    private NewsListAdapter newsListAdapter;
    private final String TAG = getClass().getSimpleName();
    private NewsListFragmentPresenter presenter;
    /**
     * Page size sent along with the refresh flag on every request to the presenter.
     */
    private Long pageSize = 10L;
    /**
     * Tells loadDataSucceed whether the answer to the last request replaces the list (true) or is
     * appended to it (false). It starts true, so the first load replaces.
     */
    private boolean isRefresh = true;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_news_list;
    }
    @Override
    protected void initEvent(Bundle savedInstanceState) {
        // Pull-to-refresh and load-more gestures both arrive here, through onRefresh and
        // onLoadmore.
        smartRefrestLayout.setOnRefreshLoadmoreListener(this);
        dataList=new ArrayList<>();
        newsListAdapter=new NewsListAdapter(getActivity(),dataList,this);
        recyclerView.setAdapter(newsListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
    }
    @Override
    protected void lazyLoad() {
        // Created once and kept, since onRefresh and onLoadmore call it directly.
        if (presenter==null){
            presenter=new NewsListFragmentPresenter(getContext(),this);
        }
        if(dataList!=null && dataList.size()==0){
            presenter.getNewsList(isRefresh,pageSize);
        }
    }
    @Override
    public void loadDataSucceed(List<NewsModel> data) {
        // Stops the refresh or load-more indicator before looking at the result, so it ends on
        // both empty and filled answers.
        hideLoadingRefresh(smartRefrestLayout);
        // A refresh that returns nothing keeps the old rows and only shows a toast.
        if (data==null || data.size()==0){
           toastNormal(getString(R.string.no_data));
        }else {
            if (isRefresh) {
                dataList.clear();
                dataList.addAll(data);
            }else {
                dataList.addAll(data);
            }
             newsListAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void loadDataFailed(String message) {
        hideLoadingRefresh(smartRefrestLayout);
        toastError(message);
        ShowLog.I(TAG,"loadDataFailed.."+message);
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The flag must be set before the request, because loadDataSucceed reads it when the
        // answer arrives.
        isRefresh = false;
        presenter.getNewsList(isRefresh,pageSize);
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        presenter.getNewsList(isRefresh,pageSize);
    }
    @Override
    public void onItemClick(View itemView, int position ) {
        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
        // The web screen gets a fixed title and the tapped item's url.
        intent.putExtra("title","资讯");
        intent.putExtra("url", dataList.get( position ).getUrl());
        startActivity(intent);
    }
}

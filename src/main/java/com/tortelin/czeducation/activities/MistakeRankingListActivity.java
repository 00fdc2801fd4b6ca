/*
 * Shows the ranked question list returned by getErrorRank in a vertical RecyclerView. initEvent
 * wires the adapter to dataList and asks MistakeRankingListActivityPresent for the ranking,
 * passing this activity as its ICommonCallback. The reply arrives in loadDataSucceed, which
 * appends to dataList and refreshes the adapter, or in loadDataFailed, which shows the error. A
 * tap opens the exercise screen for that row's question id.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MistakeRankingListAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.MistakeRankingListActivityPresent;
import com.tortelin.czeducation.utils.UIManager;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.QuestionListModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题排行
 */
public class MistakeRankingListActivity extends BaseActivity implements ICommonCallback<List<QuestionListModel>>, OnRecyclerViewItemClickListener {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.activity_mistake_ranking_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.activity_mistake_ranking_list_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;

    private List<QuestionListModel> dataList;
    private MistakeRankingListAdapter mistakeRankingListAdapter;
    private MistakeRankingListActivityPresent presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mistake_ranking_list);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("错题榜");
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
        dataList = new ArrayList<>();
        // The adapter shares dataList with loadDataSucceed; the list starts empty and is filled
        // only when the presenter replies.
        mistakeRankingListAdapter = new MistakeRankingListAdapter(this, dataList, this);
        recyclerView.setAdapter(mistakeRankingListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        presenter = new MistakeRankingListActivityPresent(this, this);
        presenter.getErrorRank();
    }

    @Override
    public void loadDataSucceed(List<QuestionListModel> data) {
        // A null or empty reply keeps the current rows and shows the no-data toast.
        if (data != null && data.size() != 0) {
            dataList.addAll(data);
            mistakeRankingListAdapter.notifyDataSetChanged();
        } else
            toastNormal(getString(R.string.no_data));
    }

    @Override
    public void loadDataFailed(String message) {
        ShowLog.I(TAG, "loadDataFailed.." + message);
        toastError(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null only if initEvent never got as far as creating it.
        if (presenter != null)
            presenter.dispose();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Same jump as in the wrong-answer list but with the literal "6"; position must be a valid
        // index into dataList, which the adapter renders.
        UIManager.jump2Exercise(MistakeRankingListActivity.this, dataList.get(position).getQuestionId(), "6");
    }
}

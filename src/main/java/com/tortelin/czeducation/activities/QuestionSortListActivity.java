/*
 * Shows a full-screen list of ten sample level labels under a header image that extends behind a
 * translucent status bar. The rows come from a local loop rather than the network, and tapping any
 * row opens QuestionsListActivity. The activity listens to the SmartRefreshLayout for refresh and
 * load-more, and handles the back icon's clicks itself.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.QuestionSortListAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class QuestionSortListActivity extends BaseActivity implements OnRecyclerViewItemClickListener, OnRefreshListener, OnLoadmoreListener, View.OnClickListener {
    @BindView(R.id.activity_sort_list_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.acitvity_question_sort_list_background_iv)
    ImageView headerBackground;
    @BindView(R.id.acitvity_question_sort_list_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.acitvity_question_sort_list_back_iv)
    ImageView back;

    private QuestionSortListAdapter questionSortListAdapter;
    private List<String> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedAddBar(false);
        setContentView(R.layout.activity_question_sort_list);
        bindbutterknife();
        //使状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Load-more is turned on and both refresh callbacks are directed to this activity's
        // onRefresh and onLoadmore.
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        back.setOnClickListener(this);
        dataList = new ArrayList<>();
        // Builds ten labels from i = 0 to 9, for example i = 3 gives "3 级工程师".
        for (int i = 0; i < 10; i++) {
            dataList.add(i + " 级工程师");
        }
        // The activity is passed as the click listener, so row taps reach onItemClick.
        questionSortListAdapter = new QuestionSortListAdapter(this, dataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(questionSortListAdapter);
    }


    @Override
    public void onItemClick(View itemView, int position) {
        // The position is not used, so every row opens the same list screen.
        startActivity(new Intent(this, QuestionsListActivity.class));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener in the code shown, so that ID is the one case
        // handled.
        switch (v.getId()) {
            case R.id.acitvity_question_sort_list_back_iv:
                onBackPressed();
                break;
        }
    }
}

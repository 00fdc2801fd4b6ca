/*
 * Shows a paged list of question-bank items fetched through a presenter, with pull-to-refresh,
 * load-more and a stateful layout for loading, error, empty and content states. onCreate binds
 * views, sets up the header, and then initEvent creates the shared list, the adapter and the
 * presenter and starts the first load. The presenter answers through the callbacks:
 * loadDataSuccess replaces the list, loadMoreDataSuccess appends to it, and loadDataFailed shows a
 * retry screen. Every request sends the typeID extra from the launching intent and the same fixed
 * category label.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.ExercisePassedAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.ExercisePassedActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankModel;

import java.util.ArrayList;
import java.util.List;

public class ExercisePassedActivity extends BaseActivity implements OnRecyclerViewItemClickListener, ICommonRefreshLoadMoreCallback<List<QuestionBankModel>>, OnRefreshLoadmoreListener {
    @BindView(R.id.acitvity_exercise_passed_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.common_layout_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.common_layout_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_layout_statefulLayout)
    StatefulLayout statefulLayout;

    private ExercisePassedActivityPresenter presenter;
    private ExercisePassedAdapter adapter;
    private List<QuestionBankModel> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_passed);
        // Views must be bound before initHeaderLayout and initEvent, because both dereference
        // bound fields.
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("必做习题");
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();

        refreshLayout.setOnRefreshLoadmoreListener(this);

        // The adapter gets this same list instance, so changing dataList and then calling
        // notifyDataSetChanged is how the screen updates.
        dataList = new ArrayList<>();
        adapter = new ExercisePassedAdapter(this, dataList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Loading is shown before the first request and stays until one of the callbacks switches
        // the state.
        statefulLayout.showLoading();
        presenter = new ExercisePassedActivityPresenter(this, this);
        // The last argument is true for the first load, refresh and retry, and false only for
        // load-more.
        presenter.getQuestionPassed(getIntent().getStringExtra("typeID"), "必过", true);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position indexes dataList directly, which lines up because the adapter renders that same
        // list.
        UIManager.jump2Exercise(this, dataList.get(position).getQuestionId(), "1");
    }

    @Override
    public void loadDataFailed(String message) {
        hideLoadingRefresh(refreshLayout);
        // The retry listener shows loading again and repeats the first-page request, not a
        // load-more.
        statefulLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statefulLayout.showLoading();
                presenter.getQuestionPassed(getIntent().getStringExtra("typeID"), "必过", true);
            }
        });
    }

    @Override
    public void loadDataSuccess(List<QuestionBankModel> data) {
        // The list is cleared before the size check so an empty reply also removes rows from an
        // earlier load, which is why notifyDataSetChanged runs in both branches.
        dataList.clear();
        hideLoadingRefresh(refreshLayout);
        if (data.size() == 0) {
            adapter.notifyDataSetChanged();
            statefulLayout.showEmpty();
        } else {
            statefulLayout.showContent();
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreDataSuccess(List<QuestionBankModel> data) {
        hideLoadingRefresh(refreshLayout);
        if (data.size() == 0) {
            // An empty page leaves the list as it is and only shows a toast.
            toastNormal(NOMOREDATA);
        } else {
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Passing false asks for the next page, whose rows arrive in loadMoreDataSuccess and are
        // appended.
        presenter.getQuestionPassed(getIntent().getStringExtra("typeID"), "必过", false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.getQuestionPassed(getIntent().getStringExtra("typeID"), "必过", true);
    }
}

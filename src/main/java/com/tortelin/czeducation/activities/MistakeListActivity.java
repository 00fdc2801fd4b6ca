/*
 * Shows the user's wrong-answer list. initEvent builds a RecyclerView over dataList and asks
 * MistakeListActivityPresenter for the items of the selected category. The presenter receives this
 * activity as its ICommonCallback, so the reply lands in loadDataSucceed, which appends to the
 * shared list and refreshes the adapter, or in loadDataFailed, which shows the message. Tapping a
 * row opens the exercise screen for that item's question id, and the presenter is disposed in
 * onDestroy.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MistakeListAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.MistakeListActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.ErrorListModel;
import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.utils.ShowLog;
import com.pelvizo.mainlibrary.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题列表界面
 */
public class MistakeListActivity extends BaseActivity implements ICommonCallback<List<ErrorListModel>>, OnRecyclerViewItemClickListener {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.acitvity_mistake_list_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.acitvity_mistake_list_defaultHeaderLayout)
    DefaultHeaderLayout defaultHeaderLayout;

    private List<ErrorListModel> dataList;
    private MistakeListAdapter mistakeListAdapter;
    private MistakeListActivityPresenter presenter;
    /**
     * Category id sent to the presenter; stays 0 when no category id is stored.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mistake_list);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("错题集");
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
        // The stored id is a string, so parseInt throws NumberFormatException if it is not a whole
        // number.
        if (!StringUtil.isEmpty(SP.getSelectCategoryId(this)))
            type = Integer.parseInt(SP.getSelectCategoryId(this));
        dataList = new ArrayList<>();
        // The adapter is given the same dataList that loadDataSucceed appends to, and this
        // activity as its click listener.
        mistakeListAdapter = new MistakeListAdapter(this, dataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mistakeListAdapter);
        presenter = new MistakeListActivityPresenter(this, this);
        presenter.getMyErrorItem(type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in initEvent, so it is null if that never ran.
        if (presenter != null)
            presenter.dispose();
    }

    @Override
    public void loadDataSucceed(List<ErrorListModel> data) {
        // A null or empty reply leaves the list untouched and shows the no-data toast; a non-empty
        // one is appended after any rows already there rather than replacing them.
        if (data != null && data.size() != 0) {
            dataList.addAll(data);
            mistakeListAdapter.notifyDataSetChanged();
        } else
            toastNormal(getString(R.string.no_data));
    }

    @Override
    public void loadDataFailed(String message) {
        ShowLog.I(TAG, "loadDataFailed..." + message);
        toastError(message);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes dataList, the list the adapter displays, so it maps the tapped row to
        // its question id; the literal "5" is passed through to UIManager.jump2Exercise as is.
        UIManager.jump2Exercise(MistakeListActivity.this, dataList.get(position).getQuestionId(), "5");
    }
}

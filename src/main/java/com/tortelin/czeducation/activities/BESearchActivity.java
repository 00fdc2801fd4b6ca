/*
 * Searches books by keyword and shows the results in a pull-to-refresh list; tapping a result
 * opens BookDirectoriesActivity for that book. initEvent wires the refresh layout, the text
 * watcher and the adapter, then sends a first request with an empty query. Every request goes
 * through presenter.loadData, whose first argument is true only for load-more. loadDataSuccess
 * replaces the rows, while loadMoreDataSuccess appends to them. searchText holds the last
 * submitted query, which refresh and load-more reuse.
 */
package com.tortelin.czeducation.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.BeBooksAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IBEBooksActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.BEBooksPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.BEBooksModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

public class BESearchActivity extends BaseActivity implements OnRefreshListener,OnLoadmoreListener,IBEBooksActivity,OnRecyclerViewItemClickListener {
    @BindView(R.id.Activity_BESearch_titleLayout_editText)
    EditText editText;
    @BindView(R.id.Activity_BESearch_titleLayout_clearLayout)
    RelativeLayout clearLayout;
    @BindView(R.id.Activity_BESearch_titleLayout_doSearchTv)
    TextView doSearchTv;
    @BindView(R.id.Activity_BESearch_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.Activity_BESearch_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.Activity_BESearch_emptyIv)
    ImageView emptyIv;

    private List<BEBooksModel> dataList;
    private BeBooksAdapter adapter;
    private BEBooksPresenter presenter;
    /**
     * Changes only when the Search button is tapped, not as the user types. For example, typing
     * "math" and then pulling to refresh still queries the previous value, which is "" at first.
     */
    private String searchText="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_search);
        bindbutterknife();
        initEvent();
    }

    @Override
    public void initEvent() {
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button's label doubles as its mode. Empty text makes it read 取消 (Cancel) and
                // hides the clear button; any text makes it 搜索 (Search) and shows the clear
                // button. onViewClicked reads this label back to decide what a tap does.
                if (editText.getText().toString().equals("")) {
                    doSearchTv.setText("取消");
                    clearLayout.setVisibility(View.GONE);
                } else {
                    doSearchTv.setText("搜索");
                    clearLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dataList = new ArrayList<>();
        // The adapter gets dataList and this activity as its item click listener. Every later
        // change to dataList here is followed by notifyDataSetChanged.
        adapter = new BeBooksAdapter(this, dataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        presenter = new BEBooksPresenter(this, this);
        // First load uses the empty query, before the user has typed anything.
        presenter.loadData(false, searchText,"","");
    }

    @OnClick({R.id.Activity_BESearch_titleLayout_clearLayout, R.id.Activity_BESearch_titleLayout_doSearchTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Activity_BESearch_titleLayout_clearLayout:
                // Setting empty text fires the watcher above, which switches the button back to
                // Cancel and hides this clear button.
                editText.setText("");
                break;
            case R.id.Activity_BESearch_titleLayout_doSearchTv:
                // Compares against the label the text watcher sets, so renaming the 取消 string
                // means changing both places.
                if (doSearchTv.getText().toString().equals("取消")) {
                    onBackPressed();
                } else {
                    //搜索
                    showLoading(true);
                    hideSoftInput();
                    // The query is captured here so that later refresh and load-more requests
                    // repeat this same search.
                    searchText = editText.getText().toString();
                    ShowLog.I("search","----- "+searchText);
                    presenter.loadData(false, searchText,"","");
                }
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The true flag marks a load-more request, as opposed to the false used for refreshes and
        // new searches.
        presenter.loadData(true, searchText,"","");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadData(false, searchText,"","");
    }


    //////////接口实现

    @Override
    public void loadDataFailed(String errorMsg) {
        // Leaves dataList untouched, so a failed request keeps the earlier results on screen. Like
        // the success paths, it still calls hideLoadingRefresh.
        hideLoadingRefresh(refreshLayout);
        toastError(errorMsg);
    }

    @Override
    public void loadDataSuccess(CommonNetModel<List<BEBooksModel>> commonNetModel) {
        // Clears first, so a null or empty result leaves no rows rather than the previous query's
        // books. A null result shows DATAERROR and zero items show NODATA.
        dataList.clear();
        if (commonNetModel.getResultMap() == null) {
            toastError(DATAERROR);
        } else if (commonNetModel.getResultMap().size() == 0) {
            toastNormal(NODATA);
        } else {
            dataList.addAll(commonNetModel.getResultMap());
        }
        // Notifies on every path, including the cleared ones, so an emptied list is redrawn too.
        adapter.notifyDataSetChanged();
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadMoreDataSuccess(CommonNetModel<List<BEBooksModel>> commonNetModel) {
        // Unlike loadDataSuccess, the existing rows stay. Only a non-empty page is appended and
        // redrawn; an empty page just shows NOMOREDATA.
        if (commonNetModel.getResultMap() == null) {
            toastError(DATAERROR);
        } else if (commonNetModel.getResultMap().size() == 0) {
            toastNormal(NOMOREDATA);
        } else {
            dataList.addAll(commonNetModel.getResultMap());
            adapter.notifyDataSetChanged();
        }
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Intent intent = new Intent(this, BookDirectoriesActivity.class);
        // The id is turned into a String with +"" because BookDirectoriesActivity reads it back
        // with getStringExtra("paperid"). The position indexes dataList, the list given to the
        // adapter.
        intent.putExtra("paperid",dataList.get(position).getId()+"");
        startActivity(intent);
    }

}

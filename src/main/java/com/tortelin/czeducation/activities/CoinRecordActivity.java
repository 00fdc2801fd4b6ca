/*
 * Shows the user's stored coin balance above a paged list of coin records, filtered by a
 * three-entry spinner. Every load goes through presenter.getCoinDetails with a flag, true for the
 * first page and false for the next page, plus the current filter type. The presenter answers with
 * loadDataSuccess, which replaces the rows; loadMoreDataSuccess, which appends them; or
 * loadDataFailed. statefulLayout switches between loading, content, empty and error views around
 * these calls. The balance is read again from stored preferences on every resume.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CoinRecordAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.CoinRecordActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.CoinDetailsModel;
import com.pelvizo.mainlibrary.utils.SP;

import java.util.ArrayList;
import java.util.List;

public class CoinRecordActivity extends BaseActivity implements AdapterView.OnItemSelectedListener,
        ICommonRefreshLoadMoreCallback<List<CoinDetailsModel>>, OnRefreshLoadmoreListener {

    @BindView(R.id.coin_record_activity_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.coin_record_activity_coin_num_text)
    TextView coinNumText;
    @BindView(R.id.coin_record_activity_coin_layout)
    ConstraintLayout coinLayout;
    @BindView(R.id.coin_record_activity_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.coin_record_activity_smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.coin_record_activity_stateful_layout)
    StatefulLayout statefulLayout;
    @BindView(R.id.coin_record_activity_spinner)
    AppCompatSpinner spinner;

    private CoinRecordActivityPresenter presenter;
    private List<CoinDetailsModel> dataList;
    private CoinRecordAdapter adapter;
    //筛选类型。null表示全部，否则为spinner的position减1
    private String type = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_record);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        // The header's right text opens an explanation web page titled the same as the text.
        defaultHeaderLayout.setRightTv("锤币说明");
        defaultHeaderLayout.setRightLayoutMargin(40);
        defaultHeaderLayout.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UIManager.jump2CommonWebActivity(CoinRecordActivity.this, "锤币说明", "http://coin.example:9090/hammer/src/static/share/explain.html?imt=0");
            }
        });
        // The header back button behaves like the system back key.
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume instead of once, so coming back to this screen shows the balance
        // stored at that moment.
        coinNumText.setText(SP.getUserBalance(this));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        // The loading view is shown before the first request is sent.
        statefulLayout.showLoading();

        dataList = new ArrayList<>();
        adapter = new CoinRecordAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        spinner.setOnItemSelectedListener(this);
        // Entries map to filter types by position: the first gives null, the second "0" and the
        // third "1".
        spinner.setAdapter(new ArrayAdapter<String>(this, R.layout.item_spinner, new String[]{"全部", "支出锤币", "收入锤币"}));

        // The presenter is created only after the list and adapter exist, because its callbacks
        // write into them.
        presenter = new CoinRecordActivityPresenter(this, this);
        presenter.getCoinDetails(true, type);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //刷新（开启加载菊花）
        if (position == 0) {
            type = null;
        } else
            type = String.valueOf(position - 1);
        // Each selection reloads from the first page; for example, choosing the second entry
        // (position 1) sends type "0".
        presenter.getCoinDetails(true, type);
        statefulLayout.showLoading();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void loadDataFailed(String message) {
        // Sampled before the indicator is hidden, so it tells whether this request came from a
        // pull gesture.
        boolean fromRefreshLayout = smartRefreshLayout.isRefreshing() || smartRefreshLayout.isLoading();
        hideLoadingRefresh(smartRefreshLayout);
        // A failed pull keeps the rows on screen and only toasts; a failure with no rows, or one
        // not started by a pull, shows the error view instead.
        if (fromRefreshLayout && !dataList.isEmpty()) {
            toastNormal(message);
            return;
        }
        // Retrying reloads the first page with whatever filter is selected at the time of the
        // click.
        statefulLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statefulLayout.showLoading();
                presenter.getCoinDetails(true, type);
            }
        });
    }

    @Override
    public void loadDataSuccess(List<CoinDetailsModel> data) {
        hideLoadingRefresh(smartRefreshLayout);
        // A null or empty first page shows the empty view; the previous rows are not cleared in
        // this branch.
        if (data == null || data.size() == 0) {
            statefulLayout.showEmpty();
        } else {
            statefulLayout.showContent();
            dataList.clear();
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreDataSuccess(List<CoinDetailsModel> data) {
        hideLoadingRefresh(smartRefreshLayout);
        if (data == null || data.size() == 0) {
            toastNormal(NOMOREDATA);
        } else {
            dataList.addAll(data);
            // The insert start is the old size: with 10 rows and 5 new ones the size becomes 15,
            // so 5 rows are inserted from index 10.
            adapter.notifyItemRangeInserted(dataList.size() - data.size(), data.size());
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // false asks the presenter for the next page after the rows already loaded.
        presenter.getCoinDetails(false, type);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // true restarts from the first page, so loadDataSuccess replaces the list.
        presenter.getCoinDetails(true, type);
    }


    @OnClick(R.id.coin_record_activity_coin_layout)
    public void onViewClicked() {
        // Tapping the balance area opens a web page with an empty title.
        UIManager.jump2CommonWebActivity(this, "", "http://coin.example:9090/hammer/src/static/share/share.html?imt=0");
    }
}

/*
 * Lists the user's Q&A topics with pull-to-refresh, load-more, delete and a way to add a new one.
 * presenter.getAnswerList(true) loads the first page and its result replaces the list in
 * loadDataSuccess, while getAnswerList(false) asks for more and loadMoreDataSuccess appends.
 * Deletion goes from an item click through a confirm dialog to the presenter, with deletePosition
 * shared between those steps and deleteTopicSuccess. A successful return from
 * QuestionSettingActivity triggers an automatic refresh.
 */
package com.tortelin.czeducation.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MyAnswerAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IMyAnswerActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.MyAnswerActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.statefullayout.CustomStateOptions;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.ProfessionalAnswerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的答疑
 */
public class MyAnswerActivity extends BaseActivity implements OnRecyclerViewItemClickListener,
        IMyAnswerActivity<List<ProfessionalAnswerModel>>, OnRefreshLoadmoreListener {

    @BindView(R.id.activity_my_answer_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.activity_my_answer_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.activity_my_answer_smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.activity_my_answer_stateful_layout)
    StatefulLayout statefulLayout;
    private MyAnswerActivityPresenter presenter;
    private List<ProfessionalAnswerModel> dataList;
    private MyAnswerAdapter adapter;
    /**
     * Request code for QuestionSettingActivity, checked in onActivityResult.
     */
    private final int NEW_ANSWER = 1001;
    private boolean isRefresh = true;
    /**
     * Set by onItemClick and read later by the dialog's confirm button and by deleteTopicSuccess.
     */
    private int deletePosition = -1;
    /**
     * Built on first use and reused for later deletions.
     */
    private AlertDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("专业答疑");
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
        statefulLayout.showLoading();
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        presenter = new MyAnswerActivityPresenter(this, this);
        dataList = new ArrayList<>();
        // The adapter keeps this list instance, so later loads must mutate dataList rather than
        // assign a new list.
        adapter = new MyAnswerAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        presenter.getAnswerList(true);
    }

    @OnClick(R.id.activity_my_answer_add_btn)
    public void onViewClicked() {
        startActivityForResult(new Intent(this, QuestionSettingActivity.class), NEW_ANSWER);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        switch (itemView.getId()) {
            case R.id.item_my_answer_delete_text:
                // Only the delete text gets this branch; any other view ID in an item opens the
                // detail screen.
                deletePosition = position;
                deleteTopic();
                break;
            default:
                Intent intent = new Intent(this, AnswerDetailsActivity.class);
                intent.putExtra(AnswerDetailsActivity.EXTRA_ID, dataList.get(position).getId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        hideLoadingRefresh(smartRefreshLayout);
        // The retry shows the loading state and reloads the first page, even when the failure came
        // from a load-more.
        statefulLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statefulLayout.showLoading();
                presenter.getAnswerList(true);
            }
        });
    }

    @Override
    public void loadDataSuccess(List<ProfessionalAnswerModel> data) {
        hideLoadingRefresh(smartRefreshLayout);
        // An empty first page shows the custom empty state and leaves the current rows untouched.
        if (data == null || data.size() == 0) {
            statefulLayout.showCustom(new CustomStateOptions().image(R.mipmap.ask_empty).message("学生问题可以向老师提问哦"));
            return;
        }
        statefulLayout.showContent();
        // Clearing before adding turns a refresh into a full replacement of the rows.
        dataList.clear();
        dataList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreDataSuccess(List<ProfessionalAnswerModel> data) {
        hideLoadingRefresh(smartRefreshLayout);
        // An empty extra page only shows a toast; the rows already loaded stay.
        if (data == null || data.size() == 0) {
            toastNormal(NOMOREDATA);
            return;
        }
        dataList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh = false;
        presenter.getAnswerList(isRefresh);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        // Scrolls to the top first, since the refreshed rows replace everything below.
        recyclerView.smoothScrollToPosition(0);
        presenter.getAnswerList(isRefresh);
    }

    @Override
    protected void onDestroy() {
        // refreshRunable is set in its field initializer, so it is non-null whenever onDestroy
        // runs.
        if (refreshRunable != null) {
            refreshRunable.interrupt();
        }
        // Dismissed before super.onDestroy so the dialog window is not left open on a destroyed
        // activity.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void deleteTopicFailed(String errorMsg) {
        hideLoading();
        toastNormal(errorMsg);
    }

    @Override
    public void deleteTopicSuccess() {
        hideLoading();
        toastNormal("删除成功");
        dataList.remove(deletePosition);
        // notifyItemRemoved updates only the removed row instead of redrawing the whole list.
        adapter.notifyItemRemoved(deletePosition);
        // Removing the last row brings back the same empty state as an empty first page.
        if (dataList.size() == 0) {
            statefulLayout.showCustom(new CustomStateOptions().image(R.mipmap.ask_empty).message("学生问题可以向老师提问哦"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the NEW_ANSWER request leads to a refresh.
        if (requestCode != NEW_ANSWER) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // runOnUiThread calls run on the UI thread; the Thread is never started on its own.
        runOnUiThread(refreshRunable);
    }

    private Thread refreshRunable = new Thread() {
        @Override
        public void run() {
            super.run();
            // autoRefresh starts the layout's refresh state, which comes back through onRefresh to
            // reload the first page.
            smartRefreshLayout.autoRefresh();
        }
    };

    public void deleteTopic() {
        if (deleteDialog == null) {
            deleteDialog = new AlertDialog.Builder(this, R.style.dialog)
                    .setMessage("确认删除该问题?")
                    .setTitle("提示")
                    .setIcon(R.mipmap.icon)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Reads deletePosition when the button is pressed, so the one reused
                            // dialog deletes whichever row was clicked last.
                            presenter.deleteTopic(dataList.get(deletePosition).getId());
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        deleteDialog.show();
    }
}

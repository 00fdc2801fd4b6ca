/*
 * Lists the types under the parentId passed in the launching Intent in a NoScrollGridView and
 * opens MealActivity for the tapped one. onCreate binds the views, sets the toolbar from the name
 * extra and shows the loading indicator. initEvent then reads parentId, builds the adapter and
 * BaseModel and calls initType, after which initRetry wires the retry buttons. Unlike the category
 * screens, an empty result shows the 10003 view.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.adapter.NetWorkGvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 相关类型列表
 */
public class CodeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gv)
    NoScrollGridView gv;

    BaseModel baseModel;
    NetWorkGvAdapter gvAdapter;
    int parentId;
    /**
     * Passed to NetWorkGvAdapter; initType appends to it, and onItemClick indexes it by grid
     * position.
     */
    List<NetWorkBean.ResultMapBean.DataListBean> netlist = new ArrayList<>();
    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;
    Button retry, rfail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_course);
        ButterKnife.bind(this);
        // name is used only as the toolbar title, so it stays a local variable.
        String name = getIntent().getStringExtra("name");
        ToolbarHelper.setup(CodeActivity.this, name, R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        showLoading();
        initEvent();
        // Runs after initEvent and needs multiStateView, which ButterKnife.bind has already set.
        initRetry();
    }

    private void initRetry() {
        // 10003: empty state, 10004: error state
        retry = (Button) multiStateView.getView(10003).findViewById(R.id.retry);
        rfail = (Button) multiStateView.getView(10004).findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initType();
                showLoading();
            }
        });
        rfail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initType();
                showLoading();
            }
        });
    }

    @Override
    protected void initEvent() {
        // Read here rather than in onCreate, and it must be set before initType below sends it.
        parentId = getIntent().getExtras().getInt("parentId");
        gvAdapter = new NetWorkGvAdapter(this, netlist);
        gv.setAdapter(gvAdapter);
        gv.setOnItemClickListener(this);
        baseModel = new BaseModel();
        initType();
    }

    private void initType() {
        // parentId is sent as a String through the one-argument getTypeList, so 25 becomes "25".
        // The request runs on the io scheduler and the callbacks run on the main thread.
        baseModel.getAPi().getTypeList(parentId + "").compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetWorkBean>() {
                    @Override
                    public void call(NetWorkBean netWorkBean) {
                        // A non-empty result is appended and shown with state 10001. An empty one
                        // shows the 10003 view, whose retry button calls initType again.
                        if (netWorkBean.getResultMap().getDataList().size() != 0) {
                            netlist.addAll(netWorkBean.getResultMap().getDataList());
                            gvAdapter.notifyDataSetChanged();
                            multiStateView.setViewState(10001);
                        } else {
                            multiStateView.setViewState(10003);
                        }
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any error the 10004 view is shown, so its retry button can fetch
                        // again.
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                        multiStateView.setViewState(10004);
                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the tapped item's id as parentId and its typeName as name to MealActivity, and
        // forwards this screen's tag extra unchanged.
        Intent intent = new Intent(mcontext, MealActivity.class);
        intent.putExtra("parentId", netlist.get(position).getId());
        intent.putExtra("name", netlist.get(position).getTypeName());
        intent.putExtra("tag", getIntent().getStringExtra("tag"));
        startActivity(intent);
    }
}

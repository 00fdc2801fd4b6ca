/*
 * Shows a grid of skill certificate types fetched from the server for the parentId passed in the
 * intent, and opens PostCredActivity for the tapped item. onCreate binds the views, lets initView
 * read the intent and set up the toolbar, then lets initEvent build the model and adapter and fire
 * the first request. initType appends its results to the shared list that backs
 * SkillCredGvAdapter. onItemClick reads that same list by position, so the list order is the grid
 * order. Retry buttons inside two MultiStateView state views run the request again.
 */
package com.tortelin.czeducation.ui.activitys;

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
import com.tortelin.czeducation.ui.adapter.SkillCredGvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SkillCredActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gv)
    NoScrollGridView gv;

    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;
    //请求结果
    List<NetWorkBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    /**
     * Built over the list field itself, so appending to list and then calling notifyDataSetChanged
     * is how new rows reach the grid.
     */
    SkillCredGvAdapter gvAdapter;
    String name;
    int parentId;

    BaseModel baseModel;

    Button retry;
    Button rfail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_cred);
        // Must come after setContentView so the views exist, and before initView and initEvent,
        // which use gv and multiStateView.
        ButterKnife.bind(this);
        initView();
        initEvent();

    }

    private void initView() {
        name = getIntent().getStringExtra("name");
        ToolbarHelper.setup(this, "技能证书", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkillCredActivity.this.onBackPressed();
            }
        });
        // Sent as the first argument of getTypeList, so it has to be read here, before initEvent
        // starts the request.
        parentId = getIntent().getExtras().getInt("parentId");

    }

    @Override
    protected void initEvent() {
        // baseModel and gvAdapter are created before initType runs, because its request and its
        // success callback use both.
        baseModel = new BaseModel();
        gvAdapter = new SkillCredGvAdapter(this, list);
        gv.setAdapter(gvAdapter);
        gv.setOnItemClickListener(this);
        initType();
        initRetry();
    }

    /**
     * Fetches the views MultiStateView keeps for states 10003 and 10004 and finds a button with id
     * retry in each. Both buttons run initType again and show the loading indicator.
     */
    private void initRetry() {

        /**
         * viewstate 重试点击按钮事件
         */
        View errorView = multiStateView.getView(10003);
        View failView = multiStateView.getView(10004);
        retry = (Button) errorView.findViewById(R.id.retry);
        rfail = (Button) failView.findViewById(R.id.retry);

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

    private void initType() {
        // The request runs on an IO thread and its result is handled on the main thread, because
        // the callbacks touch the adapter and views.
        baseModel.getAPi().getTypeList(parentId, null).compose(this.<NetWorkBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetWorkBean>() {
                    @Override
                    public void call(NetWorkBean netWorkBean) {

                        // An empty data list leaves list and the grid unchanged, but the state
                        // still switches to 10001 and loading is hidden. Results are appended to
                        // whatever list already holds.
                        if (netWorkBean.getResultMap().getDataList().size() != 0) {
                            list.addAll(netWorkBean.getResultMap().getDataList());
                            gvAdapter.notifyDataSetChanged();
                        }

                        multiStateView.setViewState(10001);
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error switches to state 10004, whose view holds the rfail button
                        // from initRetry, so the user can trigger initType again from there.
                        multiStateView.setViewState(10004);
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly because the adapter was built over that list. The item's
        // id becomes the next screen's parentId, its type name becomes name, and flag is "1".
        Intent intent = new Intent(mcontext, PostCredActivity.class);
        intent.putExtra("parentId", list.get(position).getId());
        intent.putExtra("name", list.get(position).getTypeName());
        intent.putExtra("flag", "1");
        startActivity(intent);
    }

}

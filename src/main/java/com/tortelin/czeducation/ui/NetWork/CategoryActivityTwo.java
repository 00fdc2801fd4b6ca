/*
 * Shows the child types under the parentId passed in the launching Intent as a grid, and opens
 * CodeActivity for the tapped type. initView reads the name and parentId extras before initEvent
 * builds the adapter and BaseModel and calls initType, which needs both. A failed fetch shows the
 * 10004 view, whose retry button calls initType again, as the 10003 view's button does.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.adapter.SkillCredGvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类型选择，两级
 */
public class CategoryActivityTwo extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gv)
    GridView gv;
    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;

    SkillCredGvAdapter gvAdapter;
    BaseModel baseModel;
    /**
     * Backing list for gvAdapter: initType appends to it, and onItemClick reads the entry at the
     * tapped position.
     */
    List<NetWorkBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    Button retry, rfail;
    String name;
    int parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_cred);
        // Bound after setContentView, so title, toolbar, gv and multiStateView are set by the time
        // initEvent runs.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        name = getIntent().getStringExtra("name");
        ToolbarHelper.setup(CategoryActivityTwo.this, name, R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing parentId key reads as 0 from the Bundle and is sent to getTypeList as it is.
        parentId = getIntent().getExtras().getInt("parentId");
    }

    @Override
    protected void initEvent() {
        baseModel = new BaseModel();
        gvAdapter = new SkillCredGvAdapter(this, list);
        gv.setAdapter(gvAdapter);
        gv.setOnItemClickListener(this);
        initType();
        // Runs after gv and multiStateView are bound, because it fetches the two retry buttons
        // from the state views.
        initRetry();
    }

    private void initRetry() {
        // 10003: empty state, 10004: error state
        retry = (Button) multiStateView.getView(10003).findViewById(R.id.retry);
        // Both layouts use the same R.id.retry, so each findViewById is called on its own state
        // view.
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

    private void initType() {
        // Subscribes on the io scheduler and observes on the main thread, so the callbacks may
        // update gvAdapter and multiStateView.
        baseModel.getAPi().getTypeList(parentId, null).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetWorkBean>() {
                    @Override
                    public void call(NetWorkBean netWorkBean) {
                        // Results are added to what list already holds, and notifyDataSetChanged
                        // then redraws the grid. With 4 items held and 2 returned, list ends with
                        // 6.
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
                        // A failure switches to the 10004 view, so its retry button becomes the
                        // way to fetch again.
                        multiStateView.setViewState(10004);
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every tap goes to CodeActivity with the item's id as parentId, its typeName as the title
        // and the tag extra passed through.
        Intent intent = new Intent(mcontext, CodeActivity.class);
        intent.putExtra("parentId", list.get(position).getId());
        intent.putExtra("name", list.get(position).getTypeName());
        intent.putExtra("tag", getIntent().getStringExtra("tag"));
        startActivity(intent);
    }
}

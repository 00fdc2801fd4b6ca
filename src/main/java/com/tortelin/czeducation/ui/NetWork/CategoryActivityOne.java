/*
 * Shows the child types under the parentId passed in the launching Intent as a grid and opens a
 * further screen for the tapped type. initView reads the name, parentId and flag extras before
 * initEvent builds the adapter and BaseModel and calls initType, which needs both. initType
 * appends the fetched types to list and sets state 10001, or shows the 10004 view on failure. The
 * retry buttons in the 10003 and 10004 views call initType again.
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
 * 分类
 */
public class CategoryActivityOne extends BaseActivity implements AdapterView.OnItemClickListener {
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
     * The fetch appends to this list, and onItemClick reads the entry at the tapped grid position.
     */
    List<NetWorkBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    Button retry, rfail;
    /**
     * onItemClick compares flag to "1" to choose the next screen, and name becomes the toolbar
     * title.
     */
    String name, flag;
    int parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_cred);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        name = getIntent().getStringExtra("name");
        ToolbarHelper.setup(CategoryActivityOne.this, name, R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Bundle.getInt yields 0 when the parentId key is absent.
        parentId = getIntent().getExtras().getInt("parentId");
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    protected void initEvent() {
        showLoading();
        baseModel = new BaseModel();
        gvAdapter = new SkillCredGvAdapter(this, list);
        gv.setAdapter(gvAdapter);
        gv.setOnItemClickListener(this);
        initType();
        initRetry();
    }

    private void initRetry() {
        // 10003: empty state, 10004: error state
        retry = (Button) multiStateView.getView(10003).findViewById(R.id.retry);
        // Both state views hold a button with the same R.id.retry, so each lookup is scoped to its
        // own view to get two distinct buttons.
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
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // adapter and multiStateView may be updated; compose applies the inherited
        // bindToLifecycle() to the subscription.
        baseModel.getAPi().getTypeList(parentId, null).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetWorkBean>() {
                    @Override
                    public void call(NetWorkBean netWorkBean) {
                        // Appends rather than replaces, so items from an earlier successful call
                        // stay. An empty result skips the refresh but still reaches state 10001.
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
                        multiStateView.setViewState(10004);
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A flag of "1" opens CodeActivity and any other value opens CategoryActivityTwo. Both get
        // the tapped item's id as parentId, its typeName as name and the tag extra unchanged. For
        // example, flag "2" and a tap at position 3 send list.get(3).getId().
        if (flag.equals("1")) {
            Intent intent = new Intent(mcontext, CodeActivity.class);
            intent.putExtra("parentId", list.get(position).getId());
            intent.putExtra("name", list.get(position).getTypeName());
            intent.putExtra("tag", getIntent().getStringExtra("tag"));
            startActivity(intent);
        } else {
            Intent intent = new Intent(mcontext, CategoryActivityTwo.class);
            intent.putExtra("parentId", list.get(position).getId());
            intent.putExtra("name", list.get(position).getTypeName());
            intent.putExtra("tag", getIntent().getStringExtra("tag"));
            startActivity(intent);
        }
    }
}

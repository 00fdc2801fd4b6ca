/*
 * Lists cached group invitation notices and lets the user accept or refuse each one. initEvent
 * builds the list and adapter, creates the presenter and marks every message in the
 * "group_channel" conversation as read; loadDataFromCache then fills the list. An accept or refuse
 * tap records the row, sends that invite's cid with "1" or "0" to the presenter, and blocks more
 * taps until a result callback clears requestPending. On success the row's disposed state is set
 * to 32 or 33 both in memory and in the cache.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.HXInviteAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecommendDislikeClickListener;
import com.tortelin.czeducation.interfaceSet.OnRecommendLikeClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IHXInviteActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.HXInviteActivityPresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.model.GroupInviteModel;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HXInviteActivity extends BaseActivity implements OnRecommendLikeClickListener, OnRecommendDislikeClickListener, IHXInviteActivity {

    @BindView(R.id.activity_hx_invite_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_hx_invite_recycler)
    RecyclerView recyclerView;

    private List<GroupInviteModel> dataList;
    private HXInviteAdapter adapter;
    private HXInviteActivityPresenter presenter;

    private int optionPosition = 0;
    /**
     * Set on each accepted tap and cleared by every result callback; while it is true, further
     * accept or refuse taps are dropped.
     */
    private boolean requestPending = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_invite);
        bindbutterknife();
        initHeaderLayout();

        initEvent();
        loadDataFromCache();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        headerLayout.setTitle("通知消息");
    }

    @Override
    public void initEvent() {
        super.initEvent();

        dataList = new ArrayList<>();
        // The activity is passed twice, once as the accept listener and once as the refuse
        // listener.
        adapter = new HXInviteAdapter(this, dataList, this,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        presenter = new HXInviteActivityPresenter(this, this);

        // 将所有的通知消息标记为已读
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("group_channel");
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }

    }

    public void loadDataFromCache() {
        // Runs once from onCreate, after initEvent has created the list and adapter it fills.
        dataList.addAll(GroupInviteModel.getInviteList(this));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLikeClick(View view, int position) {
        if (requestPending) return;
        requestPending = true;
        // Only one request runs at a time. The success callbacks update the row this
        // points to when the reply arrives.
        optionPosition = position;
        presenter.loadData(dataList.get(position).getCid(), "1");
    }

    @Override
    public void onDislikeClick(View view, int position) {
        if (requestPending) return;
        requestPending = true;
        optionPosition = position;
        // Same flow as onLikeClick but sends "0"; the presenter answers through doRefuseSuccess or
        // loadDataFailed.
        presenter.loadData(dataList.get(position).getCid(), "0");
    }


    @Override
    public void loadDataFailed(String errorMsg) {
        // Clearing the guard lets the user try again; the row keeps its old state.
        requestPending = false;
        toastError(errorMsg);
    }

    @Override
    public void doConfirmSuccess(String msg) {
        requestPending = false;
        // 32：已同意
        dataList.get(optionPosition).setDisposed(32);
        adapter.notifyDataSetChanged();
        // Stores the state by cid so the cache, which this screen reloads from on open, shows the
        // invite as handled.
        GroupInviteModel.updateInviteState(this, 32, dataList.get(optionPosition).getCid());
    }

    @Override
    public void doRefuseSuccess(String msg) {
        requestPending = false;
        // 33：已拒绝
        dataList.get(optionPosition).setDisposed(33);
        adapter.notifyDataSetChanged();
        GroupInviteModel.updateInviteState(this, 33, dataList.get(optionPosition).getCid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.dispose();
    }
}

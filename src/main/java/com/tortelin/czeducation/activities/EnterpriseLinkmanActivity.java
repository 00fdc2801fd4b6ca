/*
 * Shows the enterprise contacts as an indexed list with pull-to-refresh. onCreate binds the views,
 * wires the RecyclerView, the sticky-title decoration and the side IndexBar to one shared
 * dataList, then asks the presenter to load without any parameters. The presenter answers through
 * loadDataSuccess or loadDataFailed. Each successful load empties and refills that same list with
 * the items unchanged.
 */
package com.tortelin.czeducation.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.LinkmanAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IEnterpriseLinkmanActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.EnterpriseLinkmanActivityPresenter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.IndexDividerItemDecoration;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseSingleMemberInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：企业联系人Activity
 */
public class EnterpriseLinkmanActivity extends BaseActivity
        implements OnRecyclerViewItemClickListener, IEnterpriseLinkmanActivity, OnRefreshListener {

    /**
     * These view fields are set by EnterpriseLinkmanActivity_ViewBinding and are null before
     * binding and after unbind.
     */
    @BindView(R.id.activity_enterprise_linkman_headerlayout)
    DefaultHeaderLayout headerlayout;
    @BindView(R.id.activity_enterprise_linkman_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_enterprise_linkman_indexBar)
    IndexBar indexBar;
    @BindView(R.id.activity_enterprise_linkman_sideBarHint)
    TextView sideBarHint;
    @BindView(R.id.activity_enterprise_linkman_refreshLayout)
    SmartRefreshLayout refreshLayout;
    
    private EnterpriseLinkmanActivityPresenter presenter;
    /**
     * The adapter, decoration and index bar all hold this one list, so it is only cleared and
     * refilled, never reassigned after initEvent.
     */
    private List<EnterpriseSingleMemberInfoModel> dataList;
    private LinkmanAdapter adapter;
    /**
     * The index bar is given this same layout manager, so both work on one list position.
     */
    private LinearLayoutManager linearLayoutManager;
    private SuspensionDecoration linkDecoration;

    private String[] nameArr = new String[]{"边澜", "边果果", "边佳琳",
            "边珊宇", "边思颖", "边格妮", "边格格",
            "曹震克", "曹朗栋", "曹琳朗", "曹浩宇", "曹存志", "曹彬彬", "曹博裕",
            "丁洪双", "丁子轩", "丁轩华", "丁文轩", "丁轩轩", "丁怡心", "丁鸿华",
            "范恒飞", "范鑫力", "范鸾土", "范诗晗", "范泽宇", "范君 范心怡",
            "顾一萱", "顾囵坝", "顾芸戌", "顾凰钰", "顾丹慈", "顾丹裳", "顾陇园",
            "黄奕轩", "黄天罡", "黄亦琰", "黄亦琦", "黄茂奇", "黄维君", "黄益坤",
            "江致豪", "江猛", "江鸾力", "江泽民", "江泽明", "江志强", "江嘉倪",
            "孔祥印", "孔建骅", "孔俊淇", "孔德朴", "孔佳旭", "孔睿捷", "孔祥淼"};
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_linkman);
        showLoading(true);
        // The views must be bound before initHeaderLayout and initEvent use them.
        bindbutterknife();
        initHeaderLayout();
        initEvent();
        // initEvent creates presenter, so the load must come after it.
        presenter.loadData();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headerlayout.setTitle("联系人");
        headerlayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Load-more is switched off, so only pull-to-refresh reloads the contacts.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        presenter = new EnterpriseLinkmanActivityPresenter(this, this);

        dataList = new ArrayList<>();
        adapter = new LinkmanAdapter(this, dataList, this);
        recyclerView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //创建索引条的分隔线,标题
        linkDecoration = new SuspensionDecoration(this, dataList);
        // The title height is 50dp and is scaled by density, so a screen with density 3 gives 150
        // px. The font is 16sp.
        linkDecoration.setmTitleHeight((int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xfff6f6f6)
                .setTitleFontSize((int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(ContextCompat.getColor(this, R.color.c999999));
        recyclerView.addItemDecoration(linkDecoration);
        //创建间隔线
        IndexDividerItemDecoration myDividerItemDecoration = new IndexDividerItemDecoration(this, 1, new ColorDrawable(Color.parseColor("#e5e5e5")));
        myDividerItemDecoration.setHeight(1);
        recyclerView.addItemDecoration(myDividerItemDecoration);

        //使用indexBar
        indexBar.setmPressedShowTextView(sideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(linearLayoutManager);//设置RecyclerView的LayoutManager
    }


    @Override
    public void onItemClick(View itemView, int position) {
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        // On failure the current rows stay on screen, and only the indicator is stopped and the
        // error shown.
        hideLoadingRefresh(refreshLayout);
        toastError(errorMsg);
    }

    @Override
    public void loadDataSuccess(List<EnterpriseSingleMemberInfoModel> list) {
        dataList.clear();
        // For an empty result, the index bar and decoration are left as they were. The adapter is
        // still notified, so the cleared list is drawn empty.
        if (list.size() == 0){
            toastNormal(NODATA);
        }else {
            // Items are added as they arrive, without the "GL" name prefix used for class members.
            dataList.addAll(list);
            indexBar.setmSourceDatas(dataList).invalidate();
            linkDecoration.setmDatas(dataList);
        }
        // The adapter is notified only once, after the list is fully refilled.
        adapter.notifyDataSetChanged();
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadMoreDataSuccess(List<EnterpriseSingleMemberInfoModel> list) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initEvent never ran.
        if (presenter != null){
            presenter.dispose();
        }
    }
}

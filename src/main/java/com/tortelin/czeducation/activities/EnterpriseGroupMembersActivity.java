/*
 * Shows the members of one class as an indexed list with pull-to-refresh. onCreate binds the
 * views, reads classId from the intent, and wires the RecyclerView, the sticky-title decoration
 * and the side IndexBar to one shared dataList. It then asks the presenter to load, and the
 * presenter answers through loadDataSuccess or loadDataFailed. Each successful load empties and
 * refills that same list in place, so the adapter, decoration and index bar always read the same
 * contents.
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
import com.tortelin.czeducation.adapters.recyclerviewAdapters.EnterpriseGroupMemberAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IEnterpriseGroupMembersActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.EnterpriseGroupMembersActivityPresenter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.IndexDividerItemDecoration;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseGroupMembersModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：班级成员Activity
 */
public class EnterpriseGroupMembersActivity extends BaseActivity
        implements OnRecyclerViewItemClickListener, IEnterpriseGroupMembersActivity, OnRefreshListener {

    /**
     * These five view fields are set by EnterpriseGroupMembersActivity_ViewBinding, which looks
     * each one up by id and sets it back to null on unbind.
     */
    @BindView(R.id.activity_enterprise_group_members_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_enterprise_group_members_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_enterprise_group_members_indexBar)
    IndexBar indexBar;
    @BindView(R.id.activity_enterprise_group_members_sideBarHint)
    TextView sideBarHint;
    @BindView(R.id.activity_enterprise_group_members_refreshLayout)
    SmartRefreshLayout refreshLayout;
    
    /**
     * The same layout manager is given to the RecyclerView and to the index bar, so both work on
     * one list position.
     */
    private LinearLayoutManager linearLayoutManager;
    private EnterpriseGroupMembersActivityPresenter presenter;
    /**
     * This single list instance is shared by the adapter, the SuspensionDecoration and the
     * IndexBar. It is only cleared and refilled, never reassigned after initEvent, which keeps all
     * three in step.
     */
    private List<EnterpriseGroupMembersModel> dataList;
    private EnterpriseGroupMemberAdapter adapter;
    private SuspensionDecoration linkDecoration;
    /**
     * Comes from the "classId" intent extra in initHeaderLayout and is null when the extra is
     * absent.
     */
    private String classId;
    private String classType;

    private String[] nameArr = new String[]{"GL边澜", "GL边果果", "边佳琳",
            "边珊宇", "边思颖", "边格妮", "边格格",
            "江致豪", "江猛", "江鸾力", "江泽民", "GL江泽明", "江志强", "江嘉倪",
            "丁洪双", "丁子轩", "丁轩华", "丁文轩", "丁轩轩", "丁怡心", "丁鸿华",
            "范恒飞", "范鑫力", "范鸾土", "范诗晗", "范泽宇", "范君 范心怡",
            "顾一萱", "顾囵坝", "顾芸戌", "顾凰钰", "顾丹慈", "顾丹裳", "顾陇园",
            "黄奕轩", "黄天罡", "黄亦琰", "黄亦琦", "黄茂奇", "黄维君", "黄益坤",
            "曹震克", "曹朗栋", "曹琳朗", "曹浩宇", "曹存志", "曹彬彬", "曹博裕",
            ".3曹震克", "~!朗栋", "&&朗", "$%浩宇", "@^存志", "**彬", ")..裕",
            "孔祥印", "孔建骅", "孔俊淇", "孔德朴", "孔佳旭", "孔睿捷", "孔祥淼"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_group_members);
        // The views must be bound before initHeaderLayout and initEvent use them.
        bindbutterknife();
        showLoading(false);
        // initHeaderLayout reads classId and initEvent creates presenter, so both must run before
        // the load below.
        initHeaderLayout();
        initEvent();
        // The first load passes classId as read, even when it is null.
        presenter.loadData(classId, null, null);
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        classId = getIntent().getStringExtra("classId");
        classType = getIntent().getStringExtra("classType");
        /**
         * title
         */
        headerLayout.setTitle("班级成员");

        /**
         * 返回操作
         */
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    
    @Override
    public void initEvent() {
        super.initEvent();

        // Load-more is switched off, so only pull-to-refresh (onRefresh) reloads the list.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);

        presenter = new EnterpriseGroupMembersActivityPresenter(this, this);

        dataList = new ArrayList<>();
        adapter = new EnterpriseGroupMemberAdapter(this, dataList, this);
        recyclerView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //创建索引条的分隔线,标题
        linkDecoration = new SuspensionDecoration(this, dataList);
        // The title height uses raw pixels, so it is 120 px on every screen. The font is 16sp,
        // scaled by display density, so it grows on denser screens.
        linkDecoration.setmTitleHeight((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_PX, 120, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xfff6f6f6)
                .setTitleFontSize((int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(ContextCompat.getColor(this, R.color.c999999));
        recyclerView.addItemDecoration(linkDecoration);
        
        //创建间隔线
        IndexDividerItemDecoration myDividerItemDecoration = new IndexDividerItemDecoration(this, 1, new ColorDrawable(Color.parseColor("#e5e5e5")));
        // Dividers between rows are 1 unit high in #e5e5e5.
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
        // On failure the previous rows stay on screen, and only the spinner is stopped and the
        // error shown.
        hideLoadingRefresh(refreshLayout);
        toastError(errorMsg);
    }

    @Override
    public void loadDataSuccess(List<EnterpriseGroupMembersModel> list) {
        // The list is cleared first so that a reload replaces the old rows instead of appending to
        // them.
        dataList.clear();
        // For an empty result, the index bar and decoration are not given the list again. The
        // adapter is still notified below, so the now-empty list is drawn.
        if (list.size() == 0){
            toastNormal(NODATA);
        }else {
            for (EnterpriseGroupMembersModel model : list) {
                // Admins and monitors (either flag equal to 1) get "GL" put before their name on
                // the model itself. For example, a name "X" becomes "GLX" and is shown and indexed
                // that way.
                if (model.getIsAdmin() == 1 || model.getIsMonitor() == 1){
                    model.setStudentName("GL" + model.getStudentName());
                }
                dataList.add(model);
            }
            indexBar.setmSourceDatas(dataList).invalidate();
            linkDecoration.setmDatas(dataList);
        }
        // The adapter is notified only after all changes, and then the refresh or loading
        // indicator is stopped.
        adapter.notifyDataSetChanged();
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadMoreDataSuccess(List<EnterpriseGroupMembersModel> list) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // String.valueOf turns a null classId into the text "null", whereas the first load in
        // onCreate passes null.
        presenter.loadData(String.valueOf(classId), null, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initEvent never ran, so it is disposed only when it exists.
        if (presenter != null){
            presenter.dispose();
        }
    }
}

/*
 * Shows the members of one class in a scrolling list with letter section headers and a side letter
 * index, and opens a member's detail screen when tapped. onCreate calls initEvent, which reads the
 * class id and names from the intent. It then builds the presenter, the adapter and the
 * decorations around one shared dataList, and only after that does onCreate ask the presenter for
 * the members. The presenter answers through loadDataSuccess or loadDataFailed, which refill that
 * same list in place so the adapter, header decoration and index bar all see the new rows. A
 * result code of 301 from the detail screen renames the row that was last tapped.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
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
import com.tortelin.czeducation.adapters.recyclerviewAdapters.ClassMembersAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IClassMembersActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.ClassMembersActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.customWidget.IndexDividerItemDecoration;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.ClassMembersModel;

import java.util.ArrayList;
import java.util.List;

/**
 * description:班级成员界面
 */

public class ClassMembersActivity extends BaseActivityT implements OnLoadmoreListener, OnRefreshListener, IClassMembersActivity, OnRecyclerViewItemClickListener {

    @BindView(R.id.activity_classMembers_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_classMembers_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_classMembers_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_classMembers_statefulLayout)
    StatefulLayout statefulLayout;
    @BindView(R.id.activity_classMembers_indexBar)
    IndexBar indexBar;
    @BindView(R.id.activity_classMembers_sideBarHint)
    TextView sideBarHintTv;

    /**
     * -1 is also the fallback passed to getIntExtra, so it stays -1 when the intent carries no
     * "classId".
     */
    private int classId = -1;
    /**
     * initEvent overwrites both names with getStringExtra, which yields null when the extra is
     * absent, so the empty-string start values do not survive.
     */
    private String companyName = "";
    private String className = "";

    private ClassMembersActivityPresenter presenter;

    private ClassMembersAdapter adapter;

    private List<ClassMembersModel> dataList;

    private LinearLayoutManager linearLayoutManager;
    private SuspensionDecoration linkDecoration;//字母导航的效果

    private int clickPosition = 0;//标记当前点击的是第几个

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_members);
        bindbutterknife();
        initHeaderLayout(headerLayout, "班级成员");
        initEvent();

        //进来就请求一次数据
        presenter.getClassMembers();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Intent keys must match what the launching screen puts in: "classId", "companyName" and
        // "className".
        classId = getIntent().getIntExtra("classId", -1);
        companyName = getIntent().getStringExtra("companyName");
        className =getIntent().getStringExtra("className");

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Pull-up loading is switched off, so the load-more listener registered just above does
        // not fire while this setting holds.
        refreshLayout.setEnableLoadmore(false);

        // The presenter must exist before onCreate calls getClassMembers, which is why initEvent
        // runs first there; the class id is passed in here rather than per request.
        presenter = new ClassMembersActivityPresenter(this, this, classId);

        //初始化数据
        dataList = new ArrayList<ClassMembersModel>();
        // The adapter and the header decoration are built over this one list object, so later
        // updates must clear and refill it, never replace it.
        adapter = new ClassMembersAdapter(this, dataList, this);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Title height and font size are converted from 50dp and 16sp to pixels; on a screen with
        // density 2.0 the title height becomes 100 pixels.
        linkDecoration = new SuspensionDecoration(this, dataList);
        //如果add两个，那么按照先后顺序，依次渲染。
        linkDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xfff6f6f6)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(ContextCompat.getColor(this, R.color.c999999));
        // This decoration is added before the divider, so its section titles are drawn first.
        recyclerView.addItemDecoration(linkDecoration);

        IndexDividerItemDecoration myDividerItemDecoration = new IndexDividerItemDecoration(this, 1,
                new ColorDrawable(Color.parseColor("#e5e5e5"))); //颜色可以由背景色稍微深点的颜色
        myDividerItemDecoration.setHeight(1);
        recyclerView.addItemDecoration(myDividerItemDecoration);

        // Pressing the index bar shows the touched letter in sideBarHintTv and scrolls the list
        // through the shared layout manager.
        indexBar.setmPressedShowTextView(sideBarHintTv)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(linearLayoutManager);//设置RecyclerView的LayoutManager

    }

    @Override
    public void loadDataFailed(String errorMsg) {
        // On failure the current rows are left as they are; only a toast is shown.
        toastError(errorMsg);
        hideLoadingRefresh(null);
    }

    @Override
    public void loadDataSuccess(List<ClassMembersModel> data) {
        // The list is cleared first so an empty response also empties the screen; the index bar
        // and decoration are handed the list only when it has rows.
        dataList.clear();
        if (data.size() == 0) {
            toastError(NODATA);
        } else {
            dataList.addAll(data);
            // invalidate makes the index bar redraw its letters from the new data.
            indexBar.setmSourceDatas(dataList).invalidate();
            linkDecoration.setmDatas(dataList);
        }
        // Runs in both branches, so the adapter is told about the clear even when nothing was
        // added.
        adapter.notifyDataSetChanged();
        hideLoadingRefresh(null);
    }

    @Override
    public void loadMoreDataSuccess(List<ClassMembersModel> data) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the whole member list again through the same call as the first load; the null
        // check covers a callback arriving before initEvent created the presenter.
        if (presenter != null) {
            presenter.getClassMembers();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Remembered so onActivityResult knows which row to update when the detail screen returns.
        clickPosition = position;
        // position indexes dataList directly because the adapter shows exactly this list.
        ClassMembersModel model = dataList.get(position);
        // The telephone is concatenated with an empty string to pass it on as text.
        UIManager.jump2PersonalDetailsActivity(this, classId, model.getId(),model.getUserId(), model.getPortraitUrl(), model.getTelephone() + "", companyName, model.getUserName(), model.getStudentName(),className);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Disposed after super.onDestroy; the null check covers a destroy before initEvent
            // ran.
            presenter.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; requestCode is ignored, so any screen returning 301
        // triggers the rename.
        if (resultCode == 301) {//修改成员姓名界面
            //更新被点击成员的当前名字
            dataList.get(clickPosition).setStudentName(data.getStringExtra("newName"));
            // Only the tapped row is redrawn instead of the whole list.
            adapter.notifyItemChanged(clickPosition);
        }
    }
}

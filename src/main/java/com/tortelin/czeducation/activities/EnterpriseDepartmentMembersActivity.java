/*
 * Lists a department's members with sticky section titles and a side index bar for jumping through
 * the list. initHeaderLayout reads the department id and the names from the launching Intent.
 * initEvent builds the list, decorations, index bar and presenter, and only then does onCreate ask
 * the presenter for the members of classId. Results return through loadDataSuccess or
 * loadDataFailed, and the adapter, the SuspensionDecoration and the IndexBar all read the same
 * dataList. The presenter is disposed in onDestroy.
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
import com.tortelin.czeducation.adapters.recyclerviewAdapters.LinkmanAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IEnterpriseDepartmentMembersActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.EnterpriseDepartmentMembersActivityPresenter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.IndexDividerItemDecoration;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseSingleMemberInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业部门成员
 */
public class EnterpriseDepartmentMembersActivity extends BaseActivity implements OnRecyclerViewItemClickListener, IEnterpriseDepartmentMembersActivity {

    @BindView(R.id.activity_enterprise_department_members_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_enterprise_department_members_departNameTv)
    TextView departNameTv;

    @BindView(R.id.activity_enterprise_department_members_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.aactivity_enterprise_department_members_indexBar)
    IndexBar indexBar;
    @BindView(R.id.activity_enterprise_department_members_sideBarHint)
    TextView sideBarHint;

    private List<EnterpriseSingleMemberInfoModel> dataList;
    private LinkmanAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private SuspensionDecoration linkDecoration;
    private EnterpriseDepartmentMembersActivityPresenter presenter;

    /**
     * 测试数据
     */
    private String[] nameArr = {"边澜", "边果果", "边佳琳", "边珊宇", "边思颖", "边格妮", "边格格", "曹震克", "曹朗栋", "曹琳朗", "曹浩宇", "曹存志", "曹彬彬", "曹博裕", "丁洪双", "丁子轩", "丁轩华", "丁文轩", "丁轩轩", "丁怡心", "丁鸿华", "范恒飞", "范鑫力", "范鸾土", "范诗晗", "范泽宇", "范君 范心怡", "顾一萱", "顾囵坝", "顾芸戌", "顾凰钰", "顾丹慈", "顾丹裳", "顾陇园", "黄奕轩", "黄天罡", "黄亦琰", "黄亦琦", "黄茂奇", "黄维君", "黄益坤", "江致豪", "江猛", "江鸾力", "江泽民", "江泽明", "江志强", "江嘉倪", "孔祥印", "孔建骅", "孔俊淇", "孔德朴", "孔佳旭", "孔睿捷", "孔祥淼"};
    /**
     * Stays 0 when the Intent carries no "deparmentId" extra, in which case loadData is asked for
     * "0".
     */
    private int classId = 0;//所属部门

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_department_members);

        bindbutterknife();
        showLoading(false);
        initHeaderLayout();
        initEvent();
        // classId was filled from the Intent by initHeaderLayout above, so this call must come
        // after it.
        presenter.loadData(String.valueOf(classId), null, null);
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();

        Intent intent = getIntent();
        // The extra is read under the key "deparmentId"; a caller using any other key leaves
        // classId at 0.
        classId = intent.getIntExtra("deparmentId", 0);
        // Fixed fallback titles are used when the department or enterprise name extra is absent.
        headerLayout.setTitle(intent.getStringExtra("departmentName") != null ? intent.getStringExtra("departmentName") : "部门");
        departNameTv.setText(intent.getStringExtra("enterpriseName") != null ? intent.getStringExtra("enterpriseName") : "公司");

        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // dataList is shared with the adapter here and with the decoration below, so it is cleared
        // and refilled in place rather than replaced.
        dataList = new ArrayList();
        adapter = new LinkmanAdapter(this, dataList, this);
        // The layout manager is kept in a field because the index bar is handed the same instance
        // further down.
        recyclerView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        presenter = new EnterpriseDepartmentMembersActivityPresenter(this, this);

        //标题悬停
        linkDecoration = new SuspensionDecoration(this, dataList);
        // Section titles are 50dp tall with 16sp text, converted to pixels for the current screen
        // and truncated to int; at a density of 2.0 the height becomes 100px.
        linkDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xFFf6f6f6)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(ContextCompat.getColor(this, R.color.c999999));
        recyclerView.addItemDecoration(linkDecoration);

        // A second decoration adds a grey divider with height 1 between the rows.
        final IndexDividerItemDecoration myDividerItemDecoration = new IndexDividerItemDecoration(this, LinearLayoutManager.VERTICAL, new ColorDrawable(Color.parseColor("#e5e5e5")));
        myDividerItemDecoration.setHeight(1);
        recyclerView.addItemDecoration(myDividerItemDecoration);
        //IndexBar
        indexBar.setmPressedShowTextView(sideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(linearLayoutManager);
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }

    @Override
    public void loadDataFailed(String errorMsg) {
        // Failure hides the loading view and shows the message. The list is left as it was.
        hideLoading();
        toastError(errorMsg);
    }

    @Override
    public void loadDataSuccess(List<EnterpriseSingleMemberInfoModel> list) {
        // Replaces the rows in place. With results, the index bar receives the list and is
        // redrawn, and the decoration is given the list again. An empty result clears the rows and
        // shows the no-data message without updating either of them.
        dataList.clear();
        if (list.size() == 0) {
            toastError(NODATA);
        } else {
            dataList.addAll(list);
            indexBar.setmSourceDatas(dataList).invalidate();
            linkDecoration.setmDatas(dataList);
        }
        adapter.notifyDataSetChanged();
        // This screen has no refresh layout, so null is passed.
        hideLoadingRefresh(null);
    }

    @Override
    public void loadMoreDataSuccess(List<EnterpriseSingleMemberInfoModel> list) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only set once initEvent has run, hence the null check.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}

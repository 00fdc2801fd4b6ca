/*
 * Shows the service manuals in a two-column grid with pull-to-refresh but no load-more, loaded
 * through ServiceManualListActivityPresenter, which reports back through loadDataSuccess and
 * loadDataFailed. Tapping a manual stores its position and starts a permission chain: storage and
 * phone-state permissions, then, from Android M, the write-settings permission, and only when
 * these are held does playServiceManual open CourseDetailsActivity2 for that manual's video. The
 * chain can resume in onRequestPermissionsResult or onActivityResult, so the tapped position is
 * kept in a field rather than passed along.
 */
package com.tortelin.czeducation.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.ServiceManualAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.ServiceManualListActivityPresenter;
import com.easefun.polyvsdk.PolyvBitRate;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.customWidget.CommonItemDecoration;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.ServiceManualModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用手册列表
 */
public class ServiceManualListActivity extends BaseActivityT
        implements ICommonRefreshLoadMoreCallback<List<ServiceManualModel>>, OnRefreshListener, OnRecyclerViewItemClickListener {
    @BindView(R.id.activity_service_manual_headerLayout)
    DefaultHeaderLayout headerLayout;

    @BindView(R.id.common_layout_refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.common_layout_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.common_layout_statefulLayout)
    StatefulLayout statefulLayout;

    private ServiceManualAdapter adapter;
    private List<ServiceManualModel> dataList;

    private ServiceManualListActivityPresenter presenter;

    /**
     * Request codes that tell the runtime permission result apart from the return from the
     * write-settings screen.
     */
    private final int REQUESTPERMISSION_READ_WRITING = 97;
    private final int REQUESTPERMISSION_SETTING = 98;

    /**
     * Index of the last tapped item, read by playServiceManual once the permission chain
     * completes.
     */
    private int clickPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_manual);

        bindbutterknife();


        initHeaderLayout(headerLayout, "使用手册");

        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // 显示加载界面
        statefulLayout.showLoading();

        // Load-more is off, so loadMoreDataSuccess is left empty and each refresh reloads the
        // whole list.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);

        dataList = new ArrayList<>();
        adapter = new ServiceManualAdapter(this, dataList, this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        // Items are separated by a CommonItemDecoration built with 30 and the gray background
        // colour.
        recyclerView.addItemDecoration(new CommonItemDecoration(30, ContextCompat.getColor(this, R.color.gray_background)));
        recyclerView.setAdapter(adapter);

        presenter = new ServiceManualListActivityPresenter(this, this);

        presenter.getServiceList();
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        hideLoadingRefresh(refreshLayout);
        // The retry click reloads the list and shows the loading state again; it does nothing if
        // presenter is null.
        statefulLayout.showError(DATAERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (presenter != null) {
                    presenter.getServiceList();
                    statefulLayout.showLoading();
                }
            }
        });
    }

    @Override
    public void loadDataSuccess(List<ServiceManualModel> data) {
        // The list is replaced, not appended, and the empty check reads the adapter count after
        // the new rows are in.
        dataList.clear();
        dataList.addAll(data);
        adapter.notifyDataSetChanged();

        if (adapter.getItemCount() == 0) {
            statefulLayout.showEmpty(NODATA);
        } else {
            hideLoadingRefresh(refreshLayout);
            statefulLayout.showContent();
        }
    }

    @Override
    public void loadMoreDataSuccess(List<ServiceManualModel> data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Saved before the permission check because the check may finish later in another
        // callback.
        clickPosition = position;
        checkPermission();
    }

    private void checkPermission() {
        // When checkPermission reports the three permissions held, devices from Android M also
        // need Settings.System.canWrite; without it the system write-settings screen for this
        // package opens, and its return is handled in onActivityResult.
        if (checkPermission(
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE}
        )) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(this)) {
                    playServiceManual();
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUESTPERMISSION_SETTING);
                }
            } else {
                playServiceManual();
            }
        } else {
            // The answer arrives in onRequestPermissionsResult under
            // REQUESTPERMISSION_READ_WRITING.
            requestPermissions(REQUESTPERMISSION_READ_WRITING, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUESTPERMISSION_READ_WRITING) {
            // Same write-settings step as in checkPermission once every requested permission is
            // granted; any denial only shows a toast and nothing plays.
            if (checkAllPermissionGranted(grantResults)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(this)) {
                        playServiceManual();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, REQUESTPERMISSION_SETTING);
                    }
                } else {
                    playServiceManual();
                }
            } else {
                toastNormal("请给予 小问1号 系统权限，否则视频无法正常播放");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not used; canWrite is checked again to learn whether the user granted the
        // setting.
        if (requestCode == REQUESTPERMISSION_SETTING) {
            if (Settings.System.canWrite(this)) {
                playServiceManual();
            } else {
                toastNormal("请允许 小问1号 更改部分系统设置，否则视频无法正常播放");
            }

        }
    }

    private void playServiceManual() {
        // Builds the player Intent from the manual at clickPosition, in portrait mode at
        // PolyvBitRate.chaoQing, passing its vid and header through notNull.
        Intent intent = CourseDetailsActivity2.newIntent(ServiceManualListActivity.this, CourseDetailsActivity2.PlayMode.portrait, notNull(dataList.get(clickPosition).getVid()), PolyvBitRate.chaoQing.getNum(), true, false, 52, notNull(dataList.get(clickPosition).getManualHeader()), true);
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads the list through the same presenter call as the first load.
        if(presenter!=null){
            presenter.getServiceList();
        }
    }
}

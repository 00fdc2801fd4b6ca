/*
 * Lists the directory entries of one book, identified by the "paperid" extra, and opens a tapped
 * entry in PdfShowActivity once storage permissions are held. presenter.loadData takes false for a
 * full reload, whose result replaces list, and true for a page, whose result is appended.
 * isCollect is read from the first loaded entry and changed by the add and delete callbacks. It
 * drives both the header icon and which request the header button sends. On destroy,
 * BEBookCollectActivity.instance.removeItem is called when the book ended uncollected.
 */
package com.tortelin.czeducation.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.BeDirectoryAdatper;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IBookDirectoriesActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.BookDirectoriesActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.BookDirectoryModel;

import java.util.ArrayList;
import java.util.List;

public class BookDirectoriesActivity extends BaseActivity implements OnRecyclerViewItemClickListener, IBookDirectoriesActivity,OnRefreshListener,OnLoadmoreListener {
    /**
     * Request code for the storage permission request in onItemClick; onRequestPermissionsResult
     * acts only on this code.
     */
    public static final int REQUESTCORD =10;

    @BindView(R.id.activity_be_directories_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_be_directories_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_be_directories_refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<BookDirectoryModel> list;
    private BeDirectoryAdatper adatper;
    private BookDirectoriesActivityPresenter presenter;

    /**
     * Remembers the tapped row because toPdfShowActivity may run later from
     * onRequestPermissionsResult, which has no position of its own.
     */
    private int clickPosition =0;
    /**
     * Replaced in initEvent by the "paperid" extra before any request uses it.
     */
    private String paperId ="1";
    /**
     * Starts false, so until a loaded entry says otherwise, the header button sends addCollect.
     */
    private boolean isCollect =false;//是否收藏

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_directories);
        bindbutterknife();
        // Shown before the first request; loadDataSuccess or loadDataFailed hides it.
        showLoading(false);
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        headerLayout.setTitle("目录");
        headerLayout.setRightLayoutIvBg(R.mipmap.course_collect);
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        headerLayout.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header button toggles the state: when isCollect is true it sends delCollect,
                // otherwise addCollect. The flag itself changes only in the success callbacks when
                // resultCode is 200.
                if (isCollect){
                    //取消收藏
                    presenter.delCollect(paperId);
                }else {
                    //添加收藏
                    presenter.addCollect(paperId);
                }
            }
        });
    }

    @Override
    public void initEvent() {
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        list= new ArrayList<>();
        adatper = new BeDirectoryAdatper(this,list,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adatper);

        // Read before the presenter is built, so the first loadData and every later collect
        // request use this book's id.
        paperId = getIntent().getStringExtra("paperid");
        presenter = new BookDirectoriesActivityPresenter(this,this);
        presenter.loadData(false,paperId);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Only one entry is selected at a time: all flags are cleared, the tapped one is set, and
        // the whole list is redrawn.
        for (BookDirectoryModel bean :list){
            bean.setSelected(false);
        }
        list.get(position).setSelected(true);
        adatper.notifyDataSetChanged();

        clickPosition = position;

        // Both storage permissions must already be held to open the document directly. Otherwise a
        // request is made, and the tap resumes in onRequestPermissionsResult.
        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            toPdfShowActivity();
        }else {
            requestPermissions(REQUESTCORD,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        toastError(errorMsg);
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadDataSuccess(List<BookDirectoryModel> dataList) {
        list.clear();
        // An empty first page keeps the list empty and leaves isCollect and the header icon as
        // they were.
        if (dataList.size()==0){
            toastNormal(NODATA);
        }else {
            list.addAll(dataList);
            // Collection state comes from the first entry only: 1 means collected and 0 means not
            // collected. Any other value changes neither the flag nor the icon.
            if (list.get(0).getIsCollect()==1){
                isCollect = true;
                headerLayout.setRightLayoutIvBg(R.mipmap.course_collect_pre);
            }else if (list.get(0).getIsCollect()==0){
                isCollect = false;
                headerLayout.setRightLayoutIvBg(R.mipmap.course_collect);
            }
        }
        adatper.notifyDataSetChanged();
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadMoreDataSuccess(List<BookDirectoryModel> dataList) {
        // Appends without clearing and leaves isCollect alone, since only a full reload sets it.
        if (dataList.size()==0){
            toastNormal(NOMOREDATA);
        }else {
            list.addAll(dataList);
            adatper.notifyDataSetChanged();
        }
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void doCollectSuccess(int resultCode) {
        // Only resultCode 200 counts as success. Any other code shows the error toast and keeps
        // isCollect and the icon unchanged.
        if (resultCode==200){
            isCollect = true;
            headerLayout.setRightLayoutIvBg(R.mipmap.course_collect_pre);
            toastSuccess("收藏成功");
        }else {
            toastError("收藏失败，请检查网络连接后重试");
        }
    }

    @Override
    public void delCollectSuccess(int resultCode) {
        // Follows the same 200 rule as doCollectSuccess, but here sets isCollect to false and
        // restores the plain icon.
        if (resultCode==200){
            isCollect = false;
            headerLayout.setRightLayoutIvBg(R.mipmap.course_collect);
            toastNormal("取消收藏成功");
        }else {
            toastError("收藏失败，请检查网络连接后重试");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.dispose();
        }
        // Runs only when the collection screen's static instance exists and the book ended
        // uncollected, for example after the user removed it here.
        if (BEBookCollectActivity.instance != null && !isCollect){
            BEBookCollectActivity.instance.removeItem();
        }
    }

    /**
     * 跳转到pdf显示页面
     */
    private void toPdfShowActivity(){
        // Uses the position saved in onItemClick, so list must still hold that entry when the
        // permission result arrives.
        BookDirectoryModel bean = list.get(clickPosition);

        Intent intent = new Intent(this,PdfShowActivity.class);
        intent.putExtra("directoryName",bean.getDirectoryName());
        intent.putExtra("directoryUrl",bean.getDirectoryUrl());
        // The file name is the part of the URL after its last "/": "docs/ch1/intro.pdf" gives
        // "intro.pdf". With no "/", lastIndexOf returns -1, the start becomes 0, and the whole
        // string is used.
        intent.putExtra("fileName",bean.getDirectoryUrl().substring(bean.getDirectoryUrl().lastIndexOf("/")+1));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            //存储权限被拒绝 进行跳转到系统设置
            case REQUESTCORD:
                // On a grant, opens the entry saved in clickPosition, resuming the tap that
                // triggered the request.
                if (checkAllPermissionGranted(grantResults)){
                    toPdfShowActivity();
                }else {
                    toastError("请打开手机 存储 权限，否则无法查阅文档");
                    //跳转到系统应用界面
                    startAppDetailsSettingActivity();
                }
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // True requests the next page for the same paperId; onRefresh passes false for a full
        // reload.
        presenter.loadData(true,paperId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadData(false,paperId);
    }
}

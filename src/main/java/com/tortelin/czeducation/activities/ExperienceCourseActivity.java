/*
 * Lists experience courses with pull-to-refresh and load-more, filling a shared list through a
 * presenter whose results arrive in loadDataSuccess, loadMoreDataSuccess, loadDataFailed and
 * noHobbySelected. The presenter is created in initEvent and disposed in onDestroy, and each call
 * site checks it for null first. Two clickable views lead either to a share web page or to the
 * interest picker. Returning from the picker with request code 10 triggers a refresh.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.ExerienceCourseAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IExperienceCourseActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.ExperienceCourseActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.CommonItemDecoration;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.ExperienceCourseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：课程体验
 */
public class ExperienceCourseActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener, OnRecyclerViewItemClickListener, IExperienceCourseActivity {
    @BindView(R.id.activity_experience_course_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.common_layout_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.common_layout_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_layout_statefulLayout)
    StatefulLayout statefulLayout;
    @BindView(R.id.activity_experience_course_noHobbyLayout)
    LinearLayout noHobbyLayout;

    private ExerienceCourseAdapter adapter;
    private List<ExperienceCourseModel> list;

    private ExperienceCourseActivityPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_course);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headerLayout.setTitle("课程体验");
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
        // Load-more and refresh use separate listeners here, and this activity implements both.
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        presenter = new ExperienceCourseActivityPresenter(this, this);

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonItemDecoration(45, ContextCompat.getColor(this, R.color.gray_background)));
        // The adapter receives the same list instance and this activity as its item click
        // listener, so positions in onItemClick index list.
        adapter = new ExerienceCourseAdapter(this, list, this);
        recyclerView.setAdapter(adapter);

        // getCourses takes true only for load-more; the first load, refresh and retry all pass
        // false.
        presenter.getCourses(false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (presenter != null) {
            presenter.getCourses(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (presenter != null) {
            presenter.getCourses(false);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Reads the clicked row's id and image URL from list, which the adapter shares, and passes
        // a fixed 50 alongside them.
        UIManager.jump2Course(this, list.get(position).getId(), 50, list.get(position).getImageUrl());
    }

    @Override
    public void loadDataFailed(String message) {
        hideLoadingRefresh(refreshLayout);
        // The message "noHobby" shows no error view, leaving noHobbySelected to reveal the
        // no-hobby layout; any other message gets an error view whose retry reloads the first
        // page.
        if (!message.equals("noHobby")) {
            statefulLayout.showError(message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (presenter != null) {
                        presenter.getCourses(false);
                    }
                }
            });
        }
    }

    @Override
    public void noHobbySelected() {
        noHobbyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadDataSuccess(List<ExperienceCourseModel> data) {
        // The list is replaced rather than merged, and the adapter is notified before the empty
        // check so a refresh that returns nothing also removes old rows.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            hideLoadingRefresh(refreshLayout);
            statefulLayout.showEmpty(NODATA);
        } else {
            hideLoadingRefresh(refreshLayout);
            statefulLayout.showContent();
        }
    }

    @Override
    public void loadMoreDataSuccess(List<ExperienceCourseModel> data) {
        // An empty load-more page keeps the current rows and shows a toast; the loading indicator
        // is hidden on both paths.
        if (data.size() == 0) {
            toastNormal(NOMOREDATA);
        } else {
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is disposed only if it was created.
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @OnClick({R.id.activity_experience_course_goHobby, R.id.activity_experience_course_headBgIv})
    public void onViewClicked(View view) {
        // The binding class wires both ids to this method, so the clicked view's id picks the
        // action.
        switch (view.getId()) {
            case R.id.activity_experience_course_headBgIv:
                UIManager.jump2ShareWebActivity(this);
                break;
            case R.id.activity_experience_course_goHobby:
                // Request code 10 is the one onActivityResult checks to reload courses after the
                // interest picker closes.
                startActivityForResult(new Intent(this, MyInterestActivity.class), 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers a refresh when the request code is 10.
        if (requestCode == 10) {
            onRefresh(refreshLayout);
        }
    }
}

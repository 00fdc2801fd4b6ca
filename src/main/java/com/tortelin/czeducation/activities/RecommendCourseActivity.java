/*
 * Shows a pull-to-refresh, load-more list of courses for one recommendation type read from the
 * launching Intent, and titles the header by that type. onCreate binds the views, then
 * initHeaderLayout reads the type, then initEvent builds the list and asks
 * RecommendCourseActivityPresenter for the first page. Results come back through loadDataSuccess,
 * loadMoreDataSuccess and loadDataFailed. The isRefresh flag, set by each gesture, decides whether
 * a failure replaces the screen with an error view or only shows a toast. Tapping a row opens that
 * course, and the presenter is disposed with the screen.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CourseCenterAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.customWidget.MyDecoration;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.RecommendCourseActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendCourseActivity extends BaseActivity
        implements OnRecyclerViewItemClickListener,
        ICommonRefreshLoadMoreCallback<List<CourseInfoModel>>,
        OnRefreshLoadmoreListener{
    /**
     * Intent extra key holding the recommendation type as an int; a missing extra is read as 1.
     */
    public static String EXTRA_RECOMMEND_TYPE = "extra_recommend_type";


    @BindView(R.id.activity_recommend_course_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;

    @BindView(R.id.activity_recommend_course_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.activity_recommend_course_stateful_layout)
    StatefulLayout statefulLayout;

    @BindView(R.id.activity_recommend_course_smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    private CourseCenterAdapter adapter;

    private List<CourseInfoModel> dataList;

    private RecommendCourseActivityPresenter presenter;

    /**
     * Recommendation type sent with every request; cases 1 to 4 pick the header title, and any
     * other value keeps the layout's own title.
     */
    private int recommendType = 1;

    /**
     * True while the latest request is a refresh (including the first load), false after a
     * load-more; it is passed to the presenter and read back in loadDataFailed.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_course);


        // Views must be bound before initHeaderLayout and initEvent, which use the bound fields;
        // initHeaderLayout must also run first because it sets recommendType for the first
        // request.
        bindbutterknife();

        initHeaderLayout();
        initEvent();
    }


    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();

        recommendType = getIntent().getIntExtra(EXTRA_RECOMMEND_TYPE, 1);
        switch (recommendType) {
            case 1:
                defaultHeaderLayout.setTitle("折扣课程");
                break;
            case 2:
                defaultHeaderLayout.setTitle("精品课程");
                break;
            case 3:
                defaultHeaderLayout.setTitle("名师精选");
                break;
            case 4:
                defaultHeaderLayout.setTitle("热销课程");
                break;
            default:
                break;
        }

        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendCourseActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // The loading state stays until a callback switches to content, empty or error.
        statefulLayout.showLoading();

        smartRefreshLayout.setOnRefreshLoadmoreListener(this);

        presenter = new RecommendCourseActivityPresenter(this, this);

        dataList = new ArrayList<>();
        adapter = new CourseCenterAdapter(this, dataList, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setAdapter(adapter);

        // The first request goes out with isRefresh true, so a failure here shows the full error
        // view.
        presenter.loadMoreRecommendCourse(isRefresh, recommendType);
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
        // position is used as an index into dataList, the list handed to the adapter when it was
        // built.
        UIManager.jump2Course(this, dataList.get(position).getId(), 50, notNull(dataList.get(position).getImageUrl()));
    }


    @Override
    public void loadDataFailed(String errorMsg) {
        hideLoadingRefresh(smartRefreshLayout);

        // A failed refresh shows the error view, whose retry click shows loading and repeats the
        // refresh; a failed load-more keeps the current rows and only toasts.
        if (isRefresh) {
            statefulLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statefulLayout.showLoading();
                    presenter.loadMoreRecommendCourse(isRefresh, recommendType);
                }
            });
        } else {
            toastError(errorMsg);
        }
    }

    @Override
    public void loadDataSuccess(List<CourseInfoModel> data) {
        // Cleared first so a refresh replaces the rows instead of appending; with an empty result
        // the empty state is shown and the adapter is not notified.
        dataList.clear();

        hideLoadingRefresh(smartRefreshLayout);

        if (data.size() == 0) {
            statefulLayout.showEmpty();
        } else {
            statefulLayout.showContent();
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreDataSuccess(List<CourseInfoModel> data) {
        hideLoadingRefresh(smartRefreshLayout);
        // An empty page means there is no more data: the rows stay and a toast tells the user.
        if (data.size() == 0) {
            toastNormal(NOMOREDATA);
        } else {
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The flag is set before the request so loadDataFailed sees which kind of load failed.
        isRefresh = false;
        presenter.loadMoreRecommendCourse(isRefresh, recommendType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        presenter.loadMoreRecommendCourse(isRefresh, recommendType);
    }
}

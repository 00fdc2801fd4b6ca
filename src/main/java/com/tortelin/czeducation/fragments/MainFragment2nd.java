/*
 * Runs a home-page tab with three sections: a three-column grid of practicing requirements, a
 * horizontal list of hot courses, and a two-column recommend grid split into three titled groups.
 * initEvent gives each adapter a list that this fragment owns, then creates the presenter and
 * calls getAllData. getAllData fires five presenter loads, and each reply comes back through an
 * IMainFragment2nd callback that refills one list or slot and notifies its adapter.
 * Pull-to-refresh empties the recommend slots and repeats the same five loads. Clicks on section
 * titles and items open course screens, and item clicks are routed by the id of the RecyclerView
 * that holds the item.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.CourseCenterActivity;
import com.tortelin.czeducation.activities.RecommendCourseActivity;
import com.tortelin.czeducation.adapters.itemDecorations.CourseRecommendDecoration;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CourseRecommendAdapter;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.InstituteHotCourseAdapter;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.PractingRequirementAdapter;
import com.tortelin.czeducation.customWidget.NoScrollGridLayoutManager;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IMainFragment2nd;
import com.tortelin.czeducation.netServiceManage.presenterManage.MainFragment2ndPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.PracticingRequirementModel;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Description : 首页2nd
 */

public class MainFragment2nd extends BaseFragment implements OnRecyclerViewItemClickListener, IMainFragment2nd, OnRefreshListener {
    /**
     * These views are bound by ButterKnife from fragment_main_2nd, so they are only usable after
     * the binding has run, as in initEvent.
     */
    @BindView(R.id.fragment_2nd_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_2nd_model_course_stateful_layout)
    StatefulLayout statefulLayout;
    @BindView(R.id.fragment_2nd_hotCourse_recyclerView)
    RecyclerView hotCourseRecyclerView;
    @BindView(R.id.fragment_2nd_practicing_requirements_recyclerView)
    RecyclerView practicingRequirementsRecyclerView;
    @BindView(R.id.fragment_2nd_recommend_course_recycler_view)
    RecyclerView recommendCourseRecyclerView;

    /**
     * Each load started here answers through one of this fragment's IMainFragment2nd methods, so
     * those lists must already exist when a load is started.
     */
    private MainFragment2ndPresenter presenter;
    /**
     * This list is created once in initEvent and then refilled in place with clear/addAll, never
     * reassigned, so the adapter built over it and the position lookups in onItemClick use the
     * same object.
     */
    private List<PracticingRequirementModel> pracRequirementList;
    private PractingRequirementAdapter practingRequirementAdapter;
    private InstituteHotCourseAdapter hotCourseAdapter;
    private List<CourseInfoModel> saleCourseList;
    /**
     * Slots 0, 1 and 2 hold the excellent, teacher-selection and selling groups. A slot is null
     * until its reply arrives, and onItemClick indexes this list by the adapter's real group
     * position.
     */
    private List<List<CourseInfoModel>> courseRecommendList;
    private CourseRecommendAdapter courseRecommendAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_2nd;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        // Load-more is off, so pull-to-refresh through onRefresh is the only gesture this layout
        // reacts to.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        //实训要求
        pracRequirementList = new ArrayList<>();
        practingRequirementAdapter = new PractingRequirementAdapter(this.getContext(), pracRequirementList, this);
        practicingRequirementsRecyclerView.setLayoutManager(new NoScrollGridLayoutManager(getContext(), 3));
        practicingRequirementsRecyclerView.setAdapter(practingRequirementAdapter);
        //热销服务
        saleCourseList = new ArrayList<>();
        hotCourseAdapter = new InstituteHotCourseAdapter(this.getContext(), saleCourseList, this);
        hotCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        hotCourseRecyclerView.setAdapter(hotCourseAdapter);
        //课程推荐
        // One slot per group, in title order (精品课程, 名师精选, 热销课程), filled by its own reply.
        courseRecommendList = new ArrayList<>(Arrays.asList(null, null, null));
        courseRecommendAdapter = new CourseRecommendAdapter(courseRecommendList, this);
        GridLayoutManager excellentCourseGridLayoutManager = new GridLayoutManager(getContext(), 2);
        excellentCourseGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 is a group title and spans both columns, while course items take one
                // span each. For example, a title at position 0 fills row one and positions 1 and
                // 2 share row two.
                return courseRecommendAdapter.getItemViewType(position) == 0 ? 2 : 1;
            }
        });
        recommendCourseRecyclerView.setLayoutManager(excellentCourseGridLayoutManager);
        recommendCourseRecyclerView.setAdapter(courseRecommendAdapter);
        recommendCourseRecyclerView.addItemDecoration(new CourseRecommendDecoration());
        recommendCourseRecyclerView.setNestedScrollingEnabled(false);
        //presenter
        presenter = new MainFragment2ndPresenter(getContext(), this);
        // This runs after every list and adapter is created, because replies to getAllData write
        // into them straight away.
        showLoading(true);
        getAllData();
    }


    /**
     * The five requests are not chained, so replies can arrive in any order and each one updates
     * only its own section. The loading view ends on the practicing-requirement reply or on any
     * failure.
     */
    private void getAllData() {
        presenter.loadPracRequirement();
        presenter.loadHotCourse();
        presenter.loadExcellentCourse();
        presenter.loadSellingCourse();
        presenter.loadTeacherSelection();
    }

    /**
     * Nothing is deferred here; all loading starts in initEvent.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * The hot-course title opens RecommendCourseActivity with type 1, and the practicing title
     * opens CourseCenterActivity with no filter extras.
     */
    @OnClick({R.id.fragment_2nd_hotCourse_titleLayout, R.id.fragment_2nd_practicing_requirements_cardView_titleLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_2nd_hotCourse_titleLayout:
                Intent intent2 = new Intent(getActivity(), RecommendCourseActivity.class);
                intent2.putExtra(RecommendCourseActivity.EXTRA_RECOMMEND_TYPE, 1);
                startActivity(intent2);
                break;
            case R.id.fragment_2nd_practicing_requirements_cardView_titleLayout:
                Intent intent = new Intent(getActivity(), CourseCenterActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The cast assumes the clicked item view is a direct child of one of the three
        // RecyclerViews. An id not listed below is ignored.
        switch (((RecyclerView) itemView.getParent()).getId()) {
            case R.id.fragment_2nd_practicing_requirements_recyclerView:
                Intent intent = new Intent(getActivity(), CourseCenterActivity.class);
                // The requirement's id is passed as a string under screenType, with isChildType
                // true, so the course center opens filtered, unlike the unfiltered title click.
                intent.putExtra("screenType", String.valueOf(pracRequirementList.get(position).getId()));
                intent.putExtra("isChildType", true);
                startActivity(intent);
                break;
            case R.id.fragment_2nd_hotCourse_recyclerView:
                UIManager.jump2Course(getActivity(), saleCourseList.get(position).getId(), 50, saleCourseList.get(position).getImageUrl());
                break;
            case R.id.fragment_2nd_recommend_course_recycler_view:
                switch (courseRecommendAdapter.getItemViewType(position)) {
                    // group title
                    case 0:
                        Intent intent2 = new Intent(getActivity(), RecommendCourseActivity.class);
                        // The recommend type is the group index plus 2, so groups 0, 1 and 2 open
                        // types 2, 3 and 4, following the hot-course title's type 1.
                        intent2.putExtra(RecommendCourseActivity.EXTRA_RECOMMEND_TYPE, courseRecommendAdapter.getRealGroupPosition(position) + 2);
                        startActivity(intent2);
                        break;
                    // course item
                    case 1:
                        // The adapter turns the flat position into a group index and an index
                        // inside that group. Both are then used against courseRecommendList to
                        // find the clicked course.
                        UIManager.jump2Course(getActivity(), courseRecommendList.get(courseRecommendAdapter.getRealGroupPosition(position)).get(courseRecommendAdapter.getRealContentPosition(position)).getId(),
                                50,
                                courseRecommendList.get(courseRecommendAdapter.getRealGroupPosition(position)).get(courseRecommendAdapter.getRealContentPosition(position)).getImageUrl()
                        );
                        break;
                }
                break;
        }
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        // Every failed request ends the loading and refresh state and shows the message, and
        // sections that already loaded keep their data.
        hideLoadingRefresh(refreshLayout);
        toastError(errorMsg);
    }

    @Override
    public void loadPracRequirementSuccess(List<PracticingRequirementModel> practicingRequirementModelList) {
        // Of the success callbacks, only this one ends the loading view and the refresh animation.
        hideLoadingRefresh(refreshLayout);
        pracRequirementList.clear();
        pracRequirementList.addAll(practicingRequirementModelList);
        practingRequirementAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadHotCourseSuccess(List<CourseInfoModel> hotCourseList) {
        saleCourseList.clear();
        saleCourseList.addAll(hotCourseList);
        recommendCourseRecyclerView.smoothScrollToPosition(0);
        hotCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadExcellentCourseSuccess(List<CourseInfoModel> excellentCourseList) {
        // The reply list itself is stored in slot 0 rather than copied in, unlike the clear/addAll
        // used for the other two sections.
        courseRecommendList.set(0, excellentCourseList);
        courseRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadTeacherSelectionSuccess(List<CourseInfoModel> teacherSelectionList) {
        courseRecommendList.set(1, teacherSelectionList);
        courseRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadSellingCourseSuccess(List<CourseInfoModel> SellingCourseList) {
        courseRecommendList.set(2, SellingCourseList);
        courseRecommendAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Each recommend group's slot is emptied until its reply fills it again. The other two
        // lists are cleared in their own callbacks.
        Collections.fill(courseRecommendList, null);
        courseRecommendAdapter.notifyDataSetChanged();
        // The full-page loading view is not shown again on refresh; only the refresh header stays
        // active until the practicing reply or a failure ends it.
        getAllData();
    }
}

/*
 * Fills the brief tab of a course detail screen. It reads the course id from the host activity's
 * intent, asks the presenter for the course introduction, and writes the title, price, buyer count
 * and description into its views. It also sends the collect state, the buy button state and the
 * background image to CourseDetailsActivity2, so it must be hosted by that activity. refreshData
 * reloads with the same id, and the two getters return the id and the image URL from the last
 * load.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.CourseDetailsActivity2;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.CourseDetailBriefFragmentPresenter;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.CourseIntroModel;

public class CourseDetailBriefFragment extends BaseFragment implements ICommonCallback<CourseIntroModel> {

    @BindView(R.id.fragment_course_detail_brief_title_tv)
    TextView titleTv;//课程标题
    @BindView(R.id.fragment_course_detail_brief_price_tv)
    TextView priceTv;//价格
    @BindView(R.id.fragment_course_detail_brief_baught_num_tv)
    TextView baughtNumTv;//购买总人数
    @BindView(R.id.fragment_course_detail_brief_content_tv)
    TextView contentTv;//正文
    @BindView(R.id.fragment_course_detail_brief_nestedScrollView)
    NestedScrollView nestedScrollView;

    private CourseDetailBriefFragmentPresenter presenter;
    /**
     * Replaced in initEvent by the "courseId" intent extra, which is null if the intent lacks that
     * extra.
     */
    private String courseId = "";
    /**
     * Null until the first successful load, then set to the image URL passed through notNull.
     */
    private String courseImg=null;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_course_detail_brief;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        // Loading is hidden only at the end of loadDataSucceed; a failure shows a toast instead.
        showLoading(false);
        courseId = getActivity().getIntent().getStringExtra("courseId");
        presenter = new CourseDetailBriefFragmentPresenter(getContext(), this);
        presenter.loadData(courseId);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadDataSucceed(CourseIntroModel courseIntroModel) {
        //课程标题
        titleTv.setText(notNull(courseIntroModel.getCourseName()));
        //课程价格,锤币或者钱（如果没有价格就不显示）
        if (courseIntroModel.getPrice() != 0d) {
            // For a nonzero price, isExperience 0 puts the currency sign in front, and any other
            // value puts the unit text after the number, so 99.0 with isExperience 1 shows
            // "99.0锤币". A zero price leaves priceTv unchanged.
            priceTv.setText(courseIntroModel.getIsExperience() == 0 ? "￥" + courseIntroModel.getPrice() : courseIntroModel.getPrice() + "锤币");
        }
        //购买总人数
        baughtNumTv.setText("购买人数：" + notNull(courseIntroModel.getPurchaseCount()));
        //课程介绍
        contentTv.setText(notNull(courseIntroModel.getDescribe()));
        //修改是否收藏图标
        if (courseIntroModel.getIsCollect() == 1) {
            ((CourseDetailsActivity2) getActivity()).changeCollectState(true);
        }
        //修改购买按钮的显示
        ((CourseDetailsActivity2) getActivity()).changeBuyIcon(courseIntroModel.getIsExperience(), courseIntroModel.getIsBuy(), courseIntroModel.getPrice());
        //刷新背景图
        if (legalString(courseIntroModel.getImageUrl())){
            ((CourseDetailsActivity2) getActivity()).showBackImg(courseIntroModel.getImageUrl());
        }
        // Stored even when the URL is not legal, whereas showBackImg above runs only for a legal
        // one.
        courseImg=notNull(courseIntroModel.getImageUrl());
        //隐藏加载
        hideLoading();
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        // Shows the error message only; no view or state is changed.
        toastError(errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    public String getCourseId() {
        // Holds the value read in initEvent, so it is "" before then.
        return courseId;
    }

    public String getCourseImg() {
        // Returns null until a load has succeeded.
        return courseImg;
    }

    /**
     * Does nothing before initEvent has created the presenter; reloads reuse the courseId read at
     * that point.
     */
    public void refreshData() {
        if (presenter != null) {
            presenter.loadData(courseId);
        }
    }


}

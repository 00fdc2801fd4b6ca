/*
 * Exercise tab of the course page: a presenter loads question banks grouped by category into a
 * list shared with an expandable adapter, and every group is expanded after each load. A click on
 * a bank opens payment through the host when the course is unpaid; otherwise it records the
 * clicked position, highlights it and opens the exercise screen. The exercise screen reaches this
 * fragment through the static instance and calls setExercisePlan, which writes the progress into
 * the bank recorded at the last click.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.CourseDetailsActivity2;
import com.tortelin.czeducation.activities.ExerciseActivity;
import com.tortelin.czeducation.adapters.expandableListViewAdapter.CourseDetailExerciseAdapter;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.CourseDetailExerciseFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.CourseExerciseModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情-课后练习：按分类列出本课程的题库，点击进入练习（课程未购买时提示购买）。
 * 练习界面关闭时通过 instance 回传完成进度。宿主必须是 CourseDetailsActivity2。
 */
public class CourseDetailExerciseFragment extends BaseFragment implements ICommonCallback<List<CourseExerciseModel>>,
        ExpandableListView.OnChildClickListener {
    /**
     * Set in initEvent and cleared in onDestroy only while it still points at this fragment, so a
     * newer fragment's reference is kept.
     */
    public static CourseDetailExerciseFragment instance = null;

    @BindView(R.id.fragment_course_detail_exercise_expandableListView)
    ExpandableListView expandableListView;

    private CourseDetailExerciseFragmentPresenter presenter;
    private CourseDetailExerciseAdapter adapter;
    private List<CourseExerciseModel> dataList = new ArrayList<>();
    private String courseId = "";
    //最后点击进入练习的题库
    private int clickGroupPosition = -1, clickChildPosition = -1;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_course_detail_exercise;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        instance = this;
        courseId = getActivity().getIntent().getStringExtra("courseId");
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnChildClickListener(this);
        adapter = new CourseDetailExerciseAdapter(getContext(), dataList);
        expandableListView.setAdapter(adapter);

        presenter = new CourseDetailExerciseFragmentPresenter(getContext(), this);
        presenter.loadData(courseId);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 支付成功后刷新
     */
    public void refreshData() {
        if (presenter != null) {
            presenter.loadData(courseId);
        }
    }

    @Override
    public void loadDataSucceed(List<CourseExerciseModel> datas) {
        dataList.clear();
        dataList.addAll(datas);
        adapter.notifyDataSetChanged();
        for (int i = 0; i < dataList.size(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    public void loadDataFailed(String msg) {
        toastError(msg);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return true;
        }
        CourseDetailsActivity2 activity = (CourseDetailsActivity2) getActivity();
        // Unpaid course: payment opens with argument 1, and no click position is recorded.
        if (activity.getIsBuy() != CourseDetailsActivity2.COURSE_ISBUY) {
            activity.startPay(1);
            return true;
        }
        // Recorded before leaving, so setExercisePlan knows which row to update when the exercise
        // screen closes.
        clickGroupPosition = groupPosition;
        clickChildPosition = childPosition;
        adapter.setClickPosition(groupPosition, childPosition);
        adapter.notifyDataSetChanged();
        CourseExerciseModel.QuestionsBean bean = dataList.get(groupPosition).getQuestions().get(childPosition);
        UIManager.jump2Exercise(getContext(), bean.getQuestionId(), ExerciseActivity.COMMON_EXERCISE);
        return true;
    }

    /**
     * 练习界面关闭时回传的完成进度（0~1），更新最后进入的题库
     */
    public void setExercisePlan(double plan) {
        // The list may have reloaded since the click, so the recorded group is checked against the
        // current size, and a NaN plan is ignored.
        if (clickGroupPosition < 0 || clickGroupPosition >= dataList.size() || Double.isNaN(plan)) {
            return;
        }
        List<CourseExerciseModel.QuestionsBean> questions = dataList.get(clickGroupPosition).getQuestions();
        if (questions == null || clickChildPosition < 0 || clickChildPosition >= questions.size()) {
            return;
        }
        // The new plan overwrites the old one, even if it is lower.
        questions.get(clickChildPosition).setPlan(plan);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Another fragment may have replaced instance already; only this fragment's own reference
        // is cleared.
        if (instance == this) {
            instance = null;
        }
        if (presenter != null) {
            presenter.dispose();
        }
    }
}

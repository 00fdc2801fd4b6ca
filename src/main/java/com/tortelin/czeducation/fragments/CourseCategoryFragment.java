/*
 * Shows a two-pane category browser. The left list holds the top-level categories fetched through
 * the presenter, and the right list shows the children of the selected left entry. initEvent gives
 * each adapter a list field that lasts as long as the fragment, so every later update clears and
 * refills the same list and then notifies its adapter. Results arrive through loadDataSucceed or
 * loadDataFailed, which switch the stateful layout between loading, empty, error and content. Both
 * adapters report taps to the one onItemClick handler, which tells the two lists apart by the id
 * of the tapped row's parent RecyclerView.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.CourseCenter2Activity;
import com.tortelin.czeducation.activities.CoursePassedActivity;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CourseCategoryLeftAdapter;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CourseCategoryRightAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.CategoryActivityPresenter;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;

import java.util.ArrayList;
import java.util.List;

public class CourseCategoryFragment extends BaseFragment implements ICommonCallback<List<QuestionBankTypeModel>>, OnRecyclerViewItemClickListener {

    @BindView(R.id.fragment_course_category_right_recycler_view)
    RecyclerView rightRecyclerView;
    @BindView(R.id.fragment_course_category_left_recycler_view)
    RecyclerView leftRecyclerView;
    @BindView(R.id.fragment_course_category_stateful_layout)
    StatefulLayout statefulLayout;

    /**
     * Created in initEvent and released in onDestroy, which checks it for null in case the
     * fragment is destroyed before initEvent runs.
     */
    private CategoryActivityPresenter presenter;
    private CourseCategoryLeftAdapter leftAdapter;
    private List<QuestionBankTypeModel> leftDataList;
    private CourseCategoryRightAdapter rightAdapter;
    private List<QuestionBankTypeModel.ChildrenBean> rightDataList;
    /**
     * Index into leftDataList that decides which children fill the right list after a load, and
     * which category id the two fixed right-hand entries send.
     */
    private int leftPosition = 0;//左侧分类选中的position

    @Override
    public int getContentViewId() {
        return R.layout.fragment_course_category;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        presenter = new CategoryActivityPresenter(getContext(), this);
        //左侧类名
        leftDataList = new ArrayList<>();
        leftAdapter = new CourseCategoryLeftAdapter(this, leftDataList);
        leftRecyclerView.setAdapter(leftAdapter);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //右侧子分类
        rightDataList = new ArrayList<>();
        rightAdapter = new CourseCategoryRightAdapter(this, rightDataList);
        rightRecyclerView.setAdapter(rightAdapter);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //加载数据
        statefulLayout.showLoading();
        presenter.getAllCategory();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadDataSucceed(List<QuestionBankTypeModel> dataList) {
        // Both lists are emptied first, so a reload replaces the old rows instead of adding to
        // them.
        leftDataList.clear();
        rightDataList.clear();
        if (dataList == null || dataList.isEmpty()) {
            statefulLayout.showEmpty();
        } else {
            statefulLayout.showContent();
            leftDataList.addAll(dataList);
            // Only the entry at leftPosition is marked here: on the first load that is index 0,
            // and after a left tap it is the last tapped index, so a reload keeps that category
            // selected.
            leftDataList.get(leftPosition).setSelected(true);
            leftAdapter.notifyDataSetChanged();
            rightDataList.addAll(dataList.get(leftPosition).getChildren());
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        // The retry listener repeats the first request and shows loading again, so the same two
        // callbacks decide the next state.
        statefulLayout.showError(errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statefulLayout.showLoading();
                presenter.getAllCategory();
            }
        });
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The tapped row's parent is cast to RecyclerView, so rows must sit directly in one of the
        // two lists; that list's id picks the branch.
        switch (((RecyclerView) itemView.getParent()).getId()) {
            case (R.id.fragment_course_category_left_recycler_view):
                //点击左侧的
                rightDataList.clear();
                rightDataList.addAll(leftDataList.get(position).getChildren());
                rightAdapter.notifyDataSetChanged();
                //左侧显示
                for (QuestionBankTypeModel model : leftDataList) {
                    model.setSelected(false);
                }
                leftDataList.get(position).setSelected(true);
                leftAdapter.notifyDataSetChanged();
                // Stored so that later taps on right positions 0 and 1 send this category's id.
                leftPosition = position;
                break;
            case (R.id.fragment_course_category_right_recycler_view):
                //点击右侧的
                if (position == 0) {
                    //必过课件
                    Intent courseIntent = new Intent(getContext(), CoursePassedActivity.class);
                    // Both fixed entries open CoursePassedActivity with the selected left
                    // category's raw id and the same label; only the title extra differs.
                    courseIntent.putExtra("typeID", leftDataList.get(leftPosition).getId());
                    courseIntent.putExtra("title", "必过课件");
                    courseIntent.putExtra("label", "必过");
                    startActivity(courseIntent);
                } else if (position == 1) {
                    //必会课程
                    Intent exerciseIntent = new Intent(getContext(), CoursePassedActivity.class);
                    exerciseIntent.putExtra("typeID", leftDataList.get(leftPosition).getId());
                    exerciseIntent.putExtra("title", "必会课程");
                    exerciseIntent.putExtra("label", "必过");
                    startActivity(exerciseIntent);
                } else {
                    //子分类
                    Intent intent = new Intent(getActivity(), CourseCenter2Activity.class);
                    // Unlike the fixed entries, this branch converts the child's id to a String
                    // before putting it in the typeID extra.
                    intent.putExtra("typeID", String.valueOf(rightDataList.get(position - 2).getId()));
                    intent.putExtra("typeName", rightDataList.get(position - 2).getTypeName());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }
}

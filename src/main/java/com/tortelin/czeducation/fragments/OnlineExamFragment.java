/*
 * Lists online exams in a vertical list with refresh, load-more and a loading, empty or error
 * state, and handles taps on parts of a row according to the exam's status. The type, title, exam
 * type and class id are kept in the arguments and read back in onCreate. initEvent builds the list
 * and starts the first load at once, so lazyLoad has nothing to do. getData chooses the normal or
 * class-based request by examType. The presenter answers through loadDataSuccess,
 * loadMoreDataSuccess or loadDataFailed, which share isLoadMore with the refresh callbacks, and a
 * submitted exam reloads the list through onActivityResult.
 */
package com.tortelin.czeducation.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.CommonWebActivity;
import com.tortelin.czeducation.activities.ExamActivity;
import com.tortelin.czeducation.activities.OnlineExamActivity;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.OnlineExamAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.OnlineExamFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.ExamInfoModel;

import java.util.ArrayList;
import java.util.List;

public class OnlineExamFragment extends BaseFragment implements OnRecyclerViewItemClickListener, ICommonRefreshLoadMoreCallback<List<ExamInfoModel>>, OnRefreshLoadmoreListener {


    @BindView(R.id.fragment_onlineExam_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_onlineExam_stateful_layout)
    StatefulLayout statefulLayout;
    @BindView(R.id.fragment_onlineExam_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private OnlineExamAdapter onlineExamAdapter;

    //在线考试列表
    private List<ExamInfoModel> dataList;
    private OnlineExamFragmentPresenter presenter;
    /**
     * False for a first load or refresh, true for load-more; the failure handler reads it to
     * choose between a toast and the error state.
     */
    private boolean isLoadMore = false;
    /**
     * With the value 7, a tap on the row's main layout acts like the join button; the adapter also
     * receives this value.
     */
    private Integer type;
    private String title;
    /**
     * Compared with OnlineExamActivity.EXAMTYPE_NORMAL in getData to choose between the two
     * presenter requests.
     */
    private int examType;
    /**
     * Sent only with the class-based request; the no-argument constructor uses -1.
     */
    private int classId;

    /**
     * Arguments are also kept in the fragment's arguments bundle, which the system hands to the
     * fragment that it rebuilds through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public OnlineExamFragment(Integer type, String title, int examType, int classId) {
        this.type = type;
        this.title = title;
        this.examType = examType;
        this.classId = classId;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("title", title);
        args.putInt("examType", examType);
        args.putInt("classId", classId);
        setArguments(args);
    }

    public OnlineExamFragment() {
        // Defaults are type 7, a fixed title, the normal exam type and class id -1.
        this(Integer.valueOf(7), "在线模考", OnlineExamActivity.EXAMTYPE_NORMAL, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle values replace the fields, so a fragment the system rebuilt gets the settings
        // it was created with.
        type = getArguments().getInt("type");
        title = getArguments().getString("title");
        examType = getArguments().getInt("examType");
        classId = getArguments().getInt("classId");
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_online_exam;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        dataList = new ArrayList<>();
        onlineExamAdapter = new OnlineExamAdapter(getActivity(), dataList, this, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(onlineExamAdapter);
        presenter = new OnlineExamFragmentPresenter(getContext(), this);
        // Shows the loading state and requests the first page right away, while isLoadMore is
        // still false.
        statefulLayout.showLoading();
        getData(isLoadMore);
    }

    /**
     * Left empty because initEvent already starts the first load.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onItemClick(View itemView, int position) {
        switch (itemView.getId()) {
            case R.id.item_online_exam_mainLayout:
                // Only type 7 reacts to a tap on the row itself, with the same status rules as the
                // join button; other types ignore the tap.
                if (type == 7) {
                    // Status 0 shows a not-started toast, 1 opens the exam with request code 21
                    // for onActivityResult, and 2 shows a toast refusing entry; any other status
                    // does nothing.
                    switch (dataList.get(position).getStatus()) {
                        case 0:
                            toastNormal("考试还未开始，请耐心等待");
                            break;
                        case 1:
                            Intent intent = new Intent(getContext(), ExamActivity.class);
                            intent.putExtra("questionId", dataList.get(position).getQuestionId());
                            intent.putExtra("qType", 7);
                            startActivityForResult(intent, 21);
                            break;
                        case 2:
                            toastNormal("考试开考半小时后不得进入考试");
                            break;
                    }
                }
                break;
            case R.id.item_online_exam_start:
                // Review button: status 2 asks the user to wait, and status 3 opens the exercise
                // screen for the exam's question id with type "8". Other statuses do nothing.
                switch (dataList.get(position).getStatus()) {
                    case 2:
                        toastNormal("考试尚未结束，请等考试时间结束后来回顾您的试卷");
                        break;
                    case 3:
                        UIManager.jump2Exercise(getActivity(), dataList.get(position).getQuestionId(), String.valueOf("8"));
                        break;
                }
                break;
            case R.id.item_online_exam_singleBtn: // 参加考试，进入考卷
                switch (dataList.get(position).getStatus()) {
                    case 0:
                        toastNormal("考试还未开始，请耐心等待");
                        break;
                    case 1:
                        Intent intent = new Intent(getContext(), ExamActivity.class);
                        intent.putExtra("questionId", dataList.get(position).getQuestionId());
                        intent.putExtra("qType", 7);
                        startActivityForResult(intent, 21);
                        break;
                    case 2:
                        toastNormal("考试开考半小时后不得进入考试");
                        break;
                }
                break;
            case R.id.item_online_exam_ready: // 查看考试成绩
                switch (dataList.get(position).getStatus()) {
                    case 2:
                        toastNormal("考试尚未结束，请等考试时间结束后来查看您的成绩");
                        break;
                    case 3:
                        // The grade page opens only when legalString accepts its url; otherwise a
                        // toast says grades are still being counted.
                        if (legalString(dataList.get(position).getGradeUrl())) {
                            Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                            intent.putExtra("title", dataList.get(position).getQuestionName());
                            intent.putExtra("url", dataList.get(position).getGradeUrl());
                            startActivity(intent);
                        } else {
                            toastNormal("成绩正在统计，请耐心等待");
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDataSuccess(List<ExamInfoModel> data) {
        // The list is cleared before the check, so an empty answer also drops the old rows while
        // the empty state shows.
        dataList.clear();
        hideLoadingRefresh(smartRefreshLayout);
        if (data == null || data.size() == 0) {
            statefulLayout.showEmpty();
        } else {
            statefulLayout.showContent();
            dataList.addAll(data);
            onlineExamAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void loadMoreDataSuccess(List<ExamInfoModel> data) {
        // An empty page shows the no-more-data toast and keeps the rows; the indicator stops
        // afterwards in both cases.
        if (data.size() == 0) {
            toastNormal(NOMOREDATA);
        } else {
            dataList.addAll(data);
            onlineExamAdapter.notifyDataSetChanged();
        }
        hideLoadingRefresh(smartRefreshLayout);
    }

    @Override
    public void loadDataFailed(String message) {
        hideLoadingRefresh(smartRefreshLayout);
        // A failed load-more keeps the rows already shown and only shows a toast; a failed first
        // load or refresh shows the error state.
        if (isLoadMore) {
            toastNormal(SERVER_ERROR);
        } else {
            statefulLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry repeats the request with the current isLoadMore value, which is false
                    // when this error state is shown.
                    statefulLayout.showLoading();
                    getData(isLoadMore);

                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is disposed when the fragment itself is destroyed, not when its view is.
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The flag is set before the request, so the failure handler knows which kind of load
        // failed.
        isLoadMore = true;
        getData(isLoadMore);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        getData(isLoadMore);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must be 21 and the result EXAM_COMMIT_SUCCESS before the list reloads
        // from the first page.
        if (requestCode == 21 && resultCode == ExamActivity.EXAM_COMMIT_SUCCESS) {
            onRefresh(smartRefreshLayout);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the Umeng page record opened in onResume; both use the full class name as the
        // key.
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    private void getData(boolean isLoadMore) {
        // Normal exams are requested by type alone; any other exam type also sends classId.
        if (examType == OnlineExamActivity.EXAMTYPE_NORMAL) {
            presenter.loadExams(isLoadMore, type);
        } else {
            presenter.loadCompanyExams(isLoadMore, type, classId);
        }

    }
}

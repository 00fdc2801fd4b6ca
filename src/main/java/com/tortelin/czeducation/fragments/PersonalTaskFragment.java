/*
 * Shows a user's task list, loaded from a presenter that is built from the fragment arguments,
 * with pull-to-refresh and load-more. The first load, lazyLoad, refresh and onResume all call
 * loadTask(false), and load-more calls loadTask(true). The callbacks loadDataSuccess and
 * loadMoreDataSuccess then replace or append the contents of dataList. dataList is the same list
 * object the adapter displays, so every update changes it in place and then notifies the adapter.
 * Tapping a task opens the course or exercise page only for the logged-in matching user, and it
 * sets needRefresh so the list reloads when the user comes back.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.SingleTaskAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IPersonalTaskFragment;
import com.tortelin.czeducation.netServiceManage.presenterManage.PersonalTaskFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.TaskModel;
import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

public class PersonalTaskFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, OnRecyclerViewItemClickListener, IPersonalTaskFragment {
    private int studentId = 0;
    private int userId = 0;
    private int isOver = 0;
    private int classId = 0;
    /**
     * Defaults to 50 when the argument is missing. It is passed both to the adapter and to
     * jump2Course.
     */
    private int startType = 50;//从哪进入详情页，详情页要展示不同的结果

    private boolean needRefresh = false;
    private List<TaskModel> dataList;
    private SingleTaskAdapter adapter;
    private PersonalTaskFragmentPresenter presenter;
    @BindView(R.id.fragment_personal_task_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_personal_task_recyclerView)
    RecyclerView recyclerView;


    /**
     * Puts every value into the arguments Bundle so onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static PersonalTaskFragment newInstance(int studentId, int userId, int classId, int isOver, int startType) {
        Bundle bundle = new Bundle();
        bundle.putInt("studentId", studentId);
        bundle.putInt("userId", userId);
        bundle.putInt("studentId", studentId);
        bundle.putInt("classId", classId);
        bundle.putInt("isOver", isOver);
        bundle.putInt("startType", startType);
        PersonalTaskFragment fragment = new PersonalTaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created through newInstance
        // or given arguments first. Each default matches the field's initial value.
        studentId = getArguments().getInt("studentId", 0);
        userId = getArguments().getInt("userId", 0);
        classId = getArguments().getInt("classId", 0);
        isOver = getArguments().getInt("isOver", 0);
        startType = getArguments().getInt("startType", 50);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_personal_task;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        //任务列表
        dataList = new ArrayList<>();
        // The adapter is given dataList itself, so later clear and addAll calls followed by
        // notifyDataSetChanged update the screen without a new adapter.
        adapter = new SingleTaskAdapter(getContext(), dataList, this, startType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // A studentId of -1 sends a null student filter. Any other value, including the default 0,
        // is sent as text, for example 7 becomes "7". classId and isOver are always sent as
        // strings.
        presenter = new PersonalTaskFragmentPresenter(getContext(), this, (studentId == -1) ? null : String.valueOf(studentId), String.valueOf(classId), String.valueOf(isOver));
        // The first page is requested as soon as the views and presenter exist.
        presenter.loadTask(false);
    }

    /**
     * 只有数据为空时才重新加载
     */
    @Override
    protected void lazyLoad() {
        ShowLog.I("lazyLoad", "---- lazyLoad" + isOver);
        // Reloads only while the list is empty, so a list that already has data is not fetched
        // again. The null checks keep this from running before initEvent has created dataList and
        // presenter.
        if (dataList != null && dataList.size() == 0 && presenter != null) {
            showLoading(false);
            presenter.loadTask(false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // true asks for the next page, which loadMoreDataSuccess appends.
        presenter.loadTask(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // false asks for the first page again, which loadDataSuccess uses to replace the list.
        presenter.loadTask(false);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Acts only when the stored login flag is set and the stored user id equals this list's
        // userId. Otherwise the tap does nothing.
        if ((userId == Integer.valueOf(SP.getUserId(getContext()))) && SP.getLogin(getContext())) {
            // Adapter positions are one ahead of dataList indexes, so position 1 reads
            // dataList[0]. A taskType of 0 opens a course, and any other value opens an exercise.
            if (dataList.get(position - 1).getTaskType() == 0) {//课程
                UIManager.jump2Course(getContext(), dataList.get(position - 1).getCourseId(), startType, notNull(dataList.get(position - 1).getImageUrl()));
                // Makes onResume reload the list when the user returns from the opened page.
                needRefresh = true;
            } else {
                UIManager.jump2Exercise(getContext(), dataList.get(position - 1).getCourseId(),"1");
                needRefresh = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ShowLog.E("onResume", "---- onResume" + isOver);
        if (needRefresh) {
            // The flag is cleared before reloading, so one return from a detail page triggers
            // exactly one refresh.
            needRefresh = false;
            if (refreshLayout != null && presenter != null)
                onRefresh(refreshLayout);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the presenter together with the view so its work does not call back into a view
        // that is gone.
        if (presenter != null)
            presenter.dispose();
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        // Stops the refresh or load-more indicator and leaves dataList as it was.
        hideLoadingRefresh(refreshLayout);
        toastError(errorMsg);
    }

    @Override
    public void loadDataSuccess(List<TaskModel> list) {
        // The list is cleared first so a refresh replaces the old rows instead of adding to them.
        // An empty result leaves the list empty, and the no-data toast appears only while the
        // fragment is visible.
        dataList.clear();

        if (list.size() == 0) {
            if (isVisible) {
                toastNormal(NODATA);
            }
        } else {
            dataList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadMoreDataSuccess(List<TaskModel> list) {
        // An empty page keeps the current rows and only reports that there is no more data.
        if (list.size() == 0) {
            toastNormal(NOMOREDATA);
        } else {
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        hideLoadingRefresh(refreshLayout);
    }
}

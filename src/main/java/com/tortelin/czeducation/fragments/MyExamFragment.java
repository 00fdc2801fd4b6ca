/*
 * Lists the user's mock exams in a vertical list, grouped under pinned headers by update time, and
 * opens the exercise screen for a tapped exam. initEvent creates the presenter, the adapter over
 * the shared dataList and the decoration. lazyLoad requests the exams while the list is empty, and
 * the presenter calls back into loadDataSucceed or loadDataFailed. onDestroyView empties the list
 * and disposes the presenter, so the next view fetches the exams again.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.itemDecorations.PinnedSectionDecoration;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MyExamAdapter;
import com.tortelin.czeducation.interfaceSet.DecorationCallback;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.MyExamFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.QuestionListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 我的模拟考试
 */

public class MyExamFragment extends BaseFragment implements OnRecyclerViewItemClickListener, ICommonCallback<List<QuestionListModel>> {
	private final String TAG = getClass().getSimpleName();

	@BindView(R.id.fragment_my_exam_recyclerview)
	RecyclerView recyclerview;

	@BindView(R.id.fragment_my_exam_smart_refresh_layout)
	SmartRefreshLayout smartRefreshLayout;

	private MyExamAdapter myExamAdapter;

	private MyExamFragmentPresenter presenter;
	private List<QuestionListModel> dataList;

	@Override
	public int getContentViewId() {
		return R.layout.fragment_my_exam;
	}

	@Override
	protected void initEvent(Bundle savedInstanceState) {
		dataList = new ArrayList<>();

		// Made here, not in lazyLoad, so lazyLoad can call it right away.
		presenter = new MyExamFragmentPresenter(getContext(), this);

		myExamAdapter = new MyExamAdapter(getActivity(), dataList, this);
		recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		recyclerview.setAdapter(myExamAdapter);
		recyclerview.addItemDecoration(new PinnedSectionDecoration(getActivity(), new DecorationCallback() {
			// Counter owned by this decoration, starting at 0, and raised each time an item's
			// update time differs from the one before it.
			long groupId = 0;

			@Override
			public long getGroupId(int position) {
				if (position == 0) {
					return groupId;
				} else {
					// Any exception, such as a null update time, leaves the counter unchanged, so
					// that item stays in the previous item's group.
					try {
						if (!dataList.get(position).getUpdateTime().equalsIgnoreCase(dataList.get(position - 1).getUpdateTime())) {
							groupId++;
						}
					} catch (Exception e) {
					}
				}
				return groupId;
			}

			@Override
			public String getGroupFirstLine(int position) {
				// The header text is a fixed label followed by the update time at that position.
				return "最近学习：" + dataList.get(position).getUpdateTime();
			}
		}));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Emptying the list makes lazyLoad's empty check pass again once the view is rebuilt.
		dataList.clear();

		if (presenter != null) {
			presenter.dispose();
		}
	}

	@Override
	protected void lazyLoad() {
		if (dataList == null || dataList.size() == 0) {

			presenter.getOnlineExam();
		}
	}

	@Override
	public void onItemClick(View itemView, int position) {
		// Opens the exercise screen for the tapped exam's question id.
		UIManager.jump2Exercise(getActivity(), dataList.get(position).getQuestionId(), "8");
	}

	@Override
	public void loadDataSucceed(List<QuestionListModel> data) {
		if (data != null && data.size() != 0) {
			// Results are appended to what is already listed and are not swapped in.
			dataList.addAll(data);
			myExamAdapter.notifyDataSetChanged();
		} else {
			toastNormal(getString(R.string.no_data));
		}
	}

	@Override
	public void loadDataFailed(String message) {
		toastError(message);
	}
}

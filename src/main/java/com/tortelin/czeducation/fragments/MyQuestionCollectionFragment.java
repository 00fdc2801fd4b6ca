/*
 * Shows the user's collected questions in a vertical list with pull-to-refresh and pull-up
 * load-more, grouped under pinned headers by update time. initEvent registers the listeners and
 * creates the presenter, adapter and decoration around the shared dataList. lazyLoad requests the
 * first page while the list is empty, and the presenter answers through loadDataSuccess,
 * loadMoreDataSuccess or loadDataFailed, each of which hides the refresh indicator. The static
 * instance lets outside code call removeItem with a new count for the question last tapped.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.itemDecorations.PinnedSectionDecoration;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MyQuestionCollectionAdapter;
import com.tortelin.czeducation.interfaceSet.DecorationCallback;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IMyQuestionCollectionFragment;
import com.tortelin.czeducation.netServiceManage.presenterManage.MyQuestionCollectionFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.QuestionCollectionModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 我的收藏：试题收藏
 */

public class MyQuestionCollectionFragment extends BaseFragment implements IMyQuestionCollectionFragment
		, OnRecyclerViewItemClickListener, OnRefreshListener, OnLoadmoreListener {
	private final String TAG = getClass().getSimpleName();

	@BindView(R.id.fragment_my_question_collection_smart_refresh_layout)
	SmartRefreshLayout refreshLayout;

	@BindView(R.id.fragment_my_question_collection_recyclerview)
	RecyclerView recyclerview;

	private MyQuestionCollectionAdapter myQuestionCollectionAdapter;
	private MyQuestionCollectionFragmentPresenter presenter;
	private List<QuestionCollectionModel> dataList;

	public static MyQuestionCollectionFragment instance = null;

	@Override
	public int getContentViewId() {
		return R.layout.fragment_my_question_collection;
	}

	@Override
	protected void initEvent(Bundle savedInstanceState) {
		// Gives outside code this fragment for removeItem calls. onDestroyView clears it again.
		instance = this;

		refreshLayout.setEnableAutoLoadmore(false);
		refreshLayout.setOnLoadmoreListener(this);
		refreshLayout.setOnRefreshListener(this);

		dataList = new ArrayList<>();

		// Creating the presenter here lets refresh and load-more work even before lazyLoad runs.
		presenter = new MyQuestionCollectionFragmentPresenter(getContext(), "3", this);

		myQuestionCollectionAdapter = new MyQuestionCollectionAdapter(getActivity(), dataList, this);
		recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		recyclerview.setAdapter(myQuestionCollectionAdapter);
		recyclerview.addItemDecoration(new PinnedSectionDecoration(getActivity(), new DecorationCallback() {
			@Override
			public long getGroupId(int position) {
				// Position 0 keeps the current counter. A later item bumps it when its update time
				// differs from the previous one's, ignoring case. For example, times A, B, B read
				// from the top give ids 0, 1, 1.
				if (position == 0) {
					return groupId;
				} else {
					if (!dataList.get(position).getUpdateTime().equalsIgnoreCase(dataList.get(position - 1).getUpdateTime())) {
						groupId++;
					}
				}
				return groupId;
			}

			@Override
			public String getGroupFirstLine(int position) {
				return "最近学习：" + dataList.get(position).getUpdateTime();
			}
		}));
	}

	/**
	 * Running counter shared by every getGroupId call, starting at 0.
	 */
	private long groupId = 0;

	@Override
	protected void lazyLoad() {
		// Fetches only while the list exists and is empty, so returning to the page keeps the
		// loaded items.
		if (dataList != null && dataList.size() == 0) {
			// false asks for the first page, and onLoadmore passes true for the next one.
			presenter.getMyCollectQuestion(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (presenter != null) {
			presenter.dispose();
		}

		// Clears the static reference only if it still points to this fragment, so a newer
		// fragment that has already registered itself stays registered.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void loadDataFailed(String message) {
		ShowLog.I(TAG, "loadDataFailed..." + message);

		toastError(message);

		hideLoadingRefresh(refreshLayout);
	}

	@Override
	public void loadDataSuccess(List<QuestionCollectionModel> list) {
		// A refresh replaces the list, so an empty result leaves no rows and shows the no-data
		// toast.
		dataList.clear();

		if (list.size() == 0) {
			toastNormal(NODATA);
		} else {
			dataList.addAll(list);
		}

		myQuestionCollectionAdapter.notifyDataSetChanged();

		hideLoadingRefresh(refreshLayout);
	}

	@Override
	public void loadMoreDataSuccess(List<QuestionCollectionModel> list) {
		// An empty page leaves the list as it is and only shows the no-more-data toast.
		if (list.size() == 0) {
			toastNormal(NOMOREDATA);
		} else {
			dataList.addAll(list);
			myQuestionCollectionAdapter.notifyDataSetChanged();
		}

		hideLoadingRefresh(refreshLayout);
	}

	private int requestPosition = -1;

	@Override
	public void onItemClick(View itemView, int position) {
		// Remembered so a later removeItem call updates this row.
		requestPosition = position;
		// Opens the exercise screen for the tapped question's id.
		UIManager.jump2Exercise(getActivity(), dataList.get(position).getQid(), "4");
	}

	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		presenter.getMyCollectQuestion(true);
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		presenter.getMyCollectQuestion(false);
	}

	//移除item
	public void removeItem(int count) {
		if (requestPosition != -1) {
			if (dataList.size() != 0) {
				// A count of 0 removes the row. Any other count is stored on the item, so with
				// count 2 the row stays and shows 2.
				if (count == 0) {
					dataList.remove(requestPosition);
				} else {
					dataList.get(requestPosition).setCount(count);
				}

				myQuestionCollectionAdapter.notifyDataSetChanged();
			}
		}
	}
}

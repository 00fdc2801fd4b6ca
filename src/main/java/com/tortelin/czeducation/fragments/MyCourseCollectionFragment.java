/*
 * Shows the user's collected courses in a vertical list with pull-to-refresh and pull-up
 * load-more, grouped under pinned headers by update time. initEvent registers the fragment as both
 * refresh listeners and builds the adapter and decoration over the shared dataList. lazyLoad
 * creates the presenter and asks for the first page while the list is empty. The presenter answers
 * through loadDataSuccess, loadMoreDataSuccess or loadDataFailed, and each of these hides the
 * refresh indicator. The static instance lets outside code call removeItem to drop the course that
 * was last tapped.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.itemDecorations.PinnedSectionDecoration;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MyCourseCollectionAdapter;
import com.tortelin.czeducation.interfaceSet.DecorationCallback;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IMyCourseCollectionFragment;
import com.tortelin.czeducation.netServiceManage.presenterManage.MyCourseCollectionFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.CourseCollectionModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 我的收藏：课程收藏
 */

public class MyCourseCollectionFragment extends BaseFragment implements IMyCourseCollectionFragment
		, OnRecyclerViewItemClickListener, OnLoadmoreListener, OnRefreshListener {
	private final String TAG = getClass().getSimpleName();

	@BindView(R.id.fragment_my_course_collection_smart_refresh_layout)
	SmartRefreshLayout refreshLayout;

	@BindView(R.id.fragment_my_course_collection_recyclerview)
	RecyclerView recyclerview;

	private MyCourseCollectionAdapter myCourseCollectionAdapter;
	private MyCourseCollectionFragmentPresenter presenter;
	private List<CourseCollectionModel> dataList;

	/**
	 * Set in initEvent and nulled in onDestroyView, so it refers to this fragment only while its
	 * view exists.
	 */
	public static MyCourseCollectionFragment instance = null;

	@Override
	public int getContentViewId() {
		return R.layout.fragment_my_course_collection;
	}

	@Override
	protected void initEvent(Bundle savedInstanceState) {
		instance = this;

		// More items load only when the user pulls up, not on reaching the end of the list.
		refreshLayout.setEnableAutoLoadmore(false);
		refreshLayout.setOnLoadmoreListener(this);
		refreshLayout.setOnRefreshListener(this);

		dataList = new ArrayList<>();
		// The adapter holds this same list object, so changing dataList and calling
		// notifyDataSetChanged updates the rows.
		myCourseCollectionAdapter = new MyCourseCollectionAdapter(getActivity(), dataList, this);
		recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		recyclerview.setAdapter(myCourseCollectionAdapter);

		recyclerview.addItemDecoration(new PinnedSectionDecoration(getActivity(), new DecorationCallback() {
			@Override
			public long getGroupId(int position) {
				// Position 0 keeps the current counter. A later position bumps it when its update
				// time differs from the previous item's, ignoring case. For example, times A, A, B
				// read from the top give ids 0, 0, 1.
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
				// The header text is a fixed label followed by the update time of the item at that
				// position.
				return "最近学习：" + dataList.get(position).getUpdateTime();
			}
		}));
	}

	/**
	 * Running counter kept across getGroupId calls and used as the group id of the pinned headers,
	 * starting at 0.
	 */
	private long groupId = 0;

	@Override
	protected void lazyLoad() {
		// Fetches only when nothing is shown yet, so making the page visible again with data
		// loaded sends no new request.
		if (dataList == null || dataList.size() == 0) {

			// The presenter exists only after this line runs, so onRefresh and onLoadmore rely on
			// lazyLoad having been called first.
			presenter = new MyCourseCollectionFragmentPresenter(getContext(), "4", this);

			// false asks for the first page, and onLoadmore passes true to ask for the next one.
			presenter.getMyCollectCourse(false);
		}
	}

	@Override
	public void loadDataFailed(String message) {
		ShowLog.I(TAG, "loadDataFailed..." + message);

		toastError(message);

		hideLoadingRefresh(refreshLayout);
	}

	@Override
	public void loadDataSuccess(List<CourseCollectionModel> list) {
		// A null or empty result leaves the current list as it is, shows a toast and hides the
		// indicator.
		if (list != null && list.size() != 0) {
			dataList.clear();
			dataList.addAll(list);
			myCourseCollectionAdapter.notifyDataSetChanged();
			hideLoadingRefresh(refreshLayout);
		} else {
			toastNormal(getString(R.string.no_data));
			hideLoadingRefresh(refreshLayout);
		}
	}

	@Override
	public void loadMoreDataSuccess(List<CourseCollectionModel> list) {
		// An empty page shows the no-more-data toast, and the addAll below then adds nothing.
		if (list.size() == 0) {
			toastNormal(NOMOREDATA);
		}

		dataList.addAll(list);

		myCourseCollectionAdapter.notifyDataSetChanged();

		hideLoadingRefresh(refreshLayout);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (presenter != null) {
			presenter.dispose();
		}

		instance = null;
	}

	private int requestPosition = -1;

	@Override
	public void onItemClick(View itemView, int position) {
		// Remembered so that a later removeItem call knows which row to remove.
		requestPosition = position;

		// Opens the course by the item's id, with its image URL passed through notNull.
		UIManager.jump2Course(getActivity(), dataList.get(position).getId(), 50, notNull(dataList.get(position).getImageUrl()));
	}

	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		presenter.getMyCollectCourse(true);
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		presenter.getMyCollectCourse(false);
	}

	//移除item
	public void removeItem() {
		// -1 means no item has been tapped yet, so there is nothing to remove.
		if (requestPosition != -1) {
			if (dataList.size() != 0) {
				dataList.remove(requestPosition);

				myCourseCollectionAdapter.notifyDataSetChanged();
			}
		}
	}
}

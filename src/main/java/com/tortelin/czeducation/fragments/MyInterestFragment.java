/*
 * Shows the user's interest items, which are handed in through the constructor, in a list laid out
 * by a custom layout manager. Nothing is fetched, so lazyLoad is empty.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.layoutManager.MyInterestLayoutManager;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MyInterestAdapter;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.UserInterestClassModel;

import java.util.List;

/**
 * <p>
 * 我的感兴趣的课程
 */

public class MyInterestFragment extends BaseFragment {

	private List<UserInterestClassModel.UserInterestModel> dataList;

	public MyInterestFragment(List<UserInterestClassModel.UserInterestModel> dataList) {
		// Keeps the given list, which initEvent later hands to the adapter.
		this.dataList = dataList;
	}

	@Override
	public int getContentViewId() {
		return R.layout.fragment_my_interest;
	}

	@BindView(R.id.fragment_my_interest_recycler_view)
	RecyclerView recyclerView;

	@Override
	protected void initEvent(Bundle savedInstanceState) {
		recyclerView.setAdapter(new MyInterestAdapter(dataList));
		recyclerView.setLayoutManager(new MyInterestLayoutManager(getActivity()));
	}

	/**
	 * Nothing is loaded lazily, because the data arrives through the constructor.
	 */
	@Override
	protected void lazyLoad() {
	}
}

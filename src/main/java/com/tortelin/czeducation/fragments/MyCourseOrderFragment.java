/*
 * Lists the user's course orders in a vertical list and opens the matching course when an order is
 * tapped. initEvent builds the adapter over the shared dataList. lazyLoad creates the presenter
 * and requests the orders while the list is empty. The presenter reports back through
 * loadDataSucceed or loadDataFailed. The refresh layout is bound, but this class gives it no
 * listeners.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MyCourseOrderAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.MyCourseOrderFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.CourseOrderModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 我的订单
 */

public class MyCourseOrderFragment extends BaseFragment implements ICommonCallback<List<CourseOrderModel>>
		, OnRecyclerViewItemClickListener {
	private final String TAG = getClass().getSimpleName();

	@BindView(R.id.fragment_my_course_order_smartrefreshlayout)
	SmartRefreshLayout smartrefreshlayout;

	@BindView(R.id.fragment_my_course_order_recyclerview)
	RecyclerView recyclerview;

	private MyCourseOrderAdapter myCourseOrderAdapter;

	private List<CourseOrderModel> dataList;

	private MyCourseOrderFragmentPresenter presenter;

	@Override
	public int getContentViewId() {
		return R.layout.fragment_my_course_order;
	}

	@Override
	protected void initEvent(Bundle savedInstanceState) {
		dataList = new ArrayList<>();
		// The adapter shares dataList, so adding to the list and calling notifyDataSetChanged
		// refreshes the rows.
		myCourseOrderAdapter = new MyCourseOrderAdapter(getActivity(), dataList, this);
		recyclerview.setAdapter(myCourseOrderAdapter);
		recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
	}

	@Override
	protected void lazyLoad() {
		// Skips the request when orders are already shown, so visiting the page again does not
		// append a second copy.
		if (dataList == null || dataList.size() == 0) {

			presenter = new MyCourseOrderFragmentPresenter(getContext(), this);

			presenter.getMyCourseOrder();
		}
	}

	@Override
	public void loadDataSucceed(List<CourseOrderModel> data) {
		if (data != null && data.size() != 0) {
			// Results are appended, not swapped in, so only lazyLoad's empty check prevents
			// duplicates.
			dataList.addAll(data);
			myCourseOrderAdapter.notifyDataSetChanged();
		} else {
			toastNormal(getString(R.string.no_data));
		}
	}

	@Override
	public void loadDataFailed(String message) {
		ShowLog.I(TAG, "loadDataFailed..." + message);
		toastError(message);
	}

	@Override
	public void onItemClick(View itemView, int position) {
		// Opens the course by the order's goods id, using that order's image URL.
		UIManager.jump2Course(getActivity(), dataList.get(position).getGoodsId(), 50, dataList.get(position).getImageUrl());
	}
}
